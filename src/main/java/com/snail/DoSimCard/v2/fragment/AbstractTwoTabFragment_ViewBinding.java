/*
 * Wires an AbstractTwoTabFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and routes page selections to onViewPageSelect
 * and title clicks to onClickTab. unbind undoes all of this exactly once: it clears the fragment's
 * fields and detaches the listeners, so the views no longer reach the fragment.
 */
package com.snail.DoSimCard.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.view.toolbar.ToolBar;

public class AbstractTwoTabFragment_ViewBinding<T extends AbstractTwoTabFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener and the click handlers from the same views they
   * were added to.
   */
  private View pagerView;
  private ViewPager.OnPageChangeListener pagerPageChangeListener;
  private View leftTitleView;
  private View rightTitleView;

  @UiThread
  public AbstractTwoTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onViewPageSelect'");
    target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    pagerView = view;
    // Only onPageSelected is forwarded; scroll progress and scroll-state changes are ignored.
    pagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        target.onViewPageSelect(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pagerPageChangeListener);
    view = Utils.findRequiredView(source, R.id.left_title, "field 'leftTitle' and method 'onClickTab'");
    target.leftTitle = Utils.castView(view, R.id.left_title, "field 'leftTitle'", TextView.class);
    leftTitleView = view;
    // Both titles share onClickTab, which tells them apart by view id; the debouncing listener
    // filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClickTab'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTab(clicked);
      }
    });
    // The toolbar gets no listener, so unbind only has to null its field.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.leftTitle = null;
    target.rightTitle = null;
    target.toolBar = null;

    ((ViewPager) pagerView).removeOnPageChangeListener(pagerPageChangeListener);
    pagerPageChangeListener = null;
    pagerView = null;
    leftTitleView.setOnClickListener(null);
    leftTitleView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;

    this.target = null;
  }
}
