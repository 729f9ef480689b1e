/*
 * Connects an ActMoneyDoorShopDetailActivity to its layout. The constructor looks up four views in
 * the source view by resource id and stores each one, cast to its expected type, in a field of the
 * target. unbind then clears those fields and the stored target, so the constructor must run
 * first, and a second unbind throws.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class ActMoneyDoorShopDetailActivity_ViewBinding<T extends ActMoneyDoorShopDetailActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; unbind treats null as bindings already cleared.
   */
  protected T target;

  @UiThread
  public ActMoneyDoorShopDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error that is raised when the view is missing or has
    // another type.
    target.mLinearLayout_Progress = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mLinearLayout_Progress'", LinearLayout.class);
    target.mHorizontalScrollView_All = Utils.findRequiredViewAsType(source, R.id.allActivity, "field 'mHorizontalScrollView_All'", HorizontalScrollView.class);
    target.mUltimateRecyclerview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mUltimateRecyclerview'", UltimateRecyclerView.class);
    target.mLinearLayout_Title = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'mLinearLayout_Title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLinearLayout_Progress = null;
    target.mHorizontalScrollView_All = null;
    target.mUltimateRecyclerview = null;
    target.mLinearLayout_Title = null;

    this.target = null;
  }
}
