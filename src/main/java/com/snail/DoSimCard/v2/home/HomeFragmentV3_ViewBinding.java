/*
 * Binds HomeFragmentV3 to its layout by looking up the list view, toolbar and refresh layout by id
 * and storing them in the fragment's fields. Any required view that is missing or of the wrong
 * type fails at bind time. unbind nulls those fields and can run only once.
 */
package com.snail.DoSimCard.v2.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.template.view.TemplatesView;
import com.snail.DoSimCard.v2.view.toolbar.AlphaToolBar;

public class HomeFragmentV3_ViewBinding<T extends HomeFragmentV3> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragmentV3_ViewBinding(T target, View source) {
    this.target = target;

    target.homeView = Utils.findRequiredViewAsType(source, R.id.home_view, "field 'homeView'", TemplatesView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", AlphaToolBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeView = null;
    target.toolBar = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
