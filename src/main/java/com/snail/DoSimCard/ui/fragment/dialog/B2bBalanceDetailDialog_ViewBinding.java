/*
 * Assigns the dialog's five row views and its close view from a view tree, and nulls them again in
 * unbind. The constructor fails when any required id is absent from the source view.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class B2bBalanceDetailDialog_ViewBinding<T extends B2bBalanceDetailDialog> implements Unbinder {
  protected T target;

  @UiThread
  public B2bBalanceDetailDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutType = Utils.findRequiredView(source, R.id.balance_detail_layout_type, "field 'layoutType'");
    target.layoutSerial = Utils.findRequiredView(source, R.id.balance_detail_layout_serial, "field 'layoutSerial'");
    target.layoutItem = Utils.findRequiredView(source, R.id.balance_detail_layout_item, "field 'layoutItem'");
    target.layoutTime = Utils.findRequiredView(source, R.id.balance_detail_layout_time, "field 'layoutTime'");
    // The order-id row is looked up like the others, so its layout must carry this id.
    target.layoutOrderId = Utils.findRequiredView(source, R.id.balance_detail_layout_order_id, "field 'layoutOrderId'");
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
    target.layoutTime = null;
    target.layoutOrderId = null;
    target.viewClose = null;

    this.target = null;
  }
}
