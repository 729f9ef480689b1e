/*
 * Wires the header holder of WaitNumsDetailAdapter to its views. The constructor finds
 * text_nums_count and text_total in the source view and stores them in the holder's fields, and
 * unbind clears both fields and the target. ButterKnife.bind in HeadViewHoder reaches this class.
 * A second unbind throws IllegalStateException because target is already null.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class WaitNumsDetailAdapter$HeadViewHoder_ViewBinding<T extends WaitNumsDetailAdapter.HeadViewHoder> implements Unbinder {
  protected T target;

  @UiThread
  public WaitNumsDetailAdapter$HeadViewHoder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextSectionCount = Utils.findRequiredViewAsType(source, R.id.text_nums_count, "field 'mTextSectionCount'", TextView.class);
    target.mTextTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'mTextTotal'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextSectionCount = null;
    target.mTextTotal = null;

    this.target = null;
  }
}
