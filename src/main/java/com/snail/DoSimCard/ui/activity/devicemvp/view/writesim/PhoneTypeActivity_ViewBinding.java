/*
 * Connects PhoneTypeActivity's two view fields to views found by id in a source view, and undoes
 * this. The constructor assigns each field with a typed lookup of a view that must be present.
 * unbind nulls the fields and forgets the target, so a second unbind throws IllegalStateException.
 */
package com.snail.DoSimCard.ui.activity.devicemvp.view.writesim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class PhoneTypeActivity_ViewBinding<T extends PhoneTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mUltimateRecyclerview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mUltimateRecyclerview'", UltimateRecyclerView.class);
    target.mLinearLayout_Progress = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mLinearLayout_Progress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end, which makes this check reject a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUltimateRecyclerview = null;
    target.mLinearLayout_Progress = null;

    this.target = null;
  }
}
