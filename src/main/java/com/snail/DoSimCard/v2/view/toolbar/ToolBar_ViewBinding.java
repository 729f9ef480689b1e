/*
 * Binds ToolBar's title, left and right views from the inflated layout. Taps on both icons go
 * through ButterKnife's debounced click listener to ToolBar.onClick. The two view fields keep the
 * clickable views so that unbind can remove their listeners, and unbind may run only once.
 */
package com.snail.DoSimCard.v2.view.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class ToolBar_ViewBinding<T extends ToolBar> implements Unbinder {
  protected T target;

  private View view2131362629;

  private View view2131363043;

  @UiThread
  public ToolBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: binding fails when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.left_menu, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.left_menu, "field 'left'", ImageView.class);
    view2131362629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_menu, "field 'right' and method 'onClick'");
    target.right = Utils.castView(view, R.id.right_menu, "field 'right'", ImageView.class);
    view2131363043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.right = null;
    target.title = null;

    view2131362629.setOnClickListener(null);
    view2131362629 = null;
    view2131363043.setOnClickListener(null);
    view2131363043 = null;

    this.target = null;
  }
}
