/*
 * Binds ActMoneyListActivity's four annotated fields to views found by id in the given source, and
 * unbind sets them back to null. No click listeners are attached, so unbind only clears fields and
 * the target reference.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class ActMoneyListActivity_ViewBinding<T extends ActMoneyListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActMoneyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or has another type.
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressBarLayout'", LinearLayout.class);
    target.mRecyclerActMoney = Utils.findRequiredViewAsType(source, R.id.recycler_act_money, "field 'mRecyclerActMoney'", UltimateRecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
    target.loadingImage = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'loadingImage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBarLayout = null;
    target.mRecyclerActMoney = null;
    target.mContent = null;
    target.loadingImage = null;

    this.target = null;
  }
}
