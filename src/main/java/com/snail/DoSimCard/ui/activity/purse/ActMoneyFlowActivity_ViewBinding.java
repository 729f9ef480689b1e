/*
 * Connects an ActMoneyFlowActivity to its layout. The constructor stores three required views in
 * the target's fields and makes clicks on the question view call the target's onClick. unbind
 * clears the fields, removes that click listener and drops the target. The clicked view is kept in
 * a field so that unbind can detach its listener.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class ActMoneyFlowActivity_ViewBinding<T extends ActMoneyFlowActivity> implements Unbinder {
  protected T target;

  private View view2131362918;

  @UiThread
  public ActMoneyFlowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTextView_Balance = Utils.findRequiredViewAsType(source, R.id.flow_balance, "field 'mTextView_Balance'", TextView.class);
    target.mLinearLayout_Progress = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mLinearLayout_Progress'", LinearLayout.class);
    target.mUltimateRecyclerview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mUltimateRecyclerview'", UltimateRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.question, "method 'onClick'");
    view2131362918 = view;
    // DebouncingOnClickListener hands clicks to doClick and ignores a click that comes too soon
    // after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView_Balance = null;
    target.mLinearLayout_Progress = null;
    target.mUltimateRecyclerview = null;

    // Detaching the listener stops later clicks from reaching the unbound target.
    view2131362918.setOnClickListener(null);
    view2131362918 = null;

    this.target = null;
  }
}
