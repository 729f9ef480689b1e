/*
 * Wires a detail row holder of WaitNumsDetailAdapter to three text views found by id in the row
 * view. ButterKnife's required lookup fails when one of them is missing or has another type.
 * unbind nulls the three fields and the target, so it may run only once: a second call throws
 * IllegalStateException.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class WaitNumsDetailAdapter$ViewHolder_ViewBinding<T extends WaitNumsDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WaitNumsDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextPhoneNum = Utils.findRequiredViewAsType(source, R.id.text_phone_num, "field 'mTextPhoneNum'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mTextAddress'", TextView.class);
    target.mTextTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'mTextTotal'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextPhoneNum = null;
    target.mTextAddress = null;
    target.mTextTotal = null;

    this.target = null;
  }
}
