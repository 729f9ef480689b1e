/*
 * Binds the recharge activity's fragment container view by id and clears the field again on
 * unbind.
 */
package com.snail.DoSimCard.v2.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView fails at bind time if the layout lacks this id, instead of leaving the
    // field null.
    target.rechargeFragmentContainer = Utils.findRequiredView(source, R.id.recharge_container, "field 'rechargeFragmentContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rechargeFragmentContainer = null;

    this.target = null;
  }
}
