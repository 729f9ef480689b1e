/*
 * Assigns the dialog's six row views and its close view from a view tree, and nulls them again in
 * unbind. The constructor fails when any required id is absent, so dialog_balance_detail must
 * contain every id looked up here.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class BalanceDetailDialog_ViewBinding<T extends BalanceDetailDialog> implements Unbinder {
  protected T target;

  @UiThread
  public BalanceDetailDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutType = Utils.findRequiredView(source, R.id.balance_detail_layout_type, "field 'layoutType'");
    target.layoutSerial = Utils.findRequiredView(source, R.id.balance_detail_layout_serial, "field 'layoutSerial'");
    target.layoutItem = Utils.findRequiredView(source, R.id.balance_detail_layout_item, "field 'layoutItem'");
    target.layoutWay = Utils.findRequiredView(source, R.id.balance_detail_layout_way, "field 'layoutWay'");
    target.layoutRemark = Utils.findRequiredView(source, R.id.balance_detail_layout_remark, "field 'layoutRemark'");
    target.layoutTime = Utils.findRequiredView(source, R.id.balance_detail_layout_time, "field 'layoutTime'");
    target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutType = null;
    target.layoutSerial = null;
    target.layoutItem = null;
    target.layoutWay = null;
    target.layoutRemark = null;
    target.layoutTime = null;
    target.viewClose = null;

    this.target = null;
  }
}
