/*
 * Sets a RemitAccountRecordActivity's progress layout and recycler view from the ids found under
 * the source view, and throws if either is missing. unbind sets both fields to null and then
 * clears the target, so calling unbind a second time throws IllegalStateException.
 */
package com.snail.DoSimCard.ui.activity.remit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class RemitAccountRecordActivity_ViewBinding<T extends RemitAccountRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RemitAccountRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressBarLayout'", LinearLayout.class);
    target.mHuaZhangRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_zifei, "field 'mHuaZhangRecyclerView'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBarLayout = null;
    target.mHuaZhangRecyclerView = null;

    this.target = null;
  }
}
