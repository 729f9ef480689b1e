/*
 * ButterKnife binding for MainActivityV2. The constructor writes the three @BindView fields from
 * the source view. unbind nulls them and drops the target, so a second unbind throws.
 */
package com.snail.DoSimCard.v2.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.main.view.NavTabLayout;

public class MainActivityV2_ViewBinding<T extends MainActivityV2> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivityV2_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing or the view is not of the expected type. The
    // quoted string names the field in that error.
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", NavTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'viewPager'", ViewPager.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeated call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomNavigation = null;
    target.viewPager = null;
    target.rootView = null;

    this.target = null;
  }
}
