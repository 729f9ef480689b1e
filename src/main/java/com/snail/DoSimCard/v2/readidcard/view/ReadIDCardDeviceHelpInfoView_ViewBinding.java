package com.snail.DoSimCard.v2.readidcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

/**
 * Binds the view of ReadIDCardDeviceHelpInfoView by id. Each id is required, so a missing view or
 * one of another type throws at bind time.
 */
public class ReadIDCardDeviceHelpInfoView_ViewBinding<T extends ReadIDCardDeviceHelpInfoView> implements Unbinder {
  protected T target;

  @UiThread
  public ReadIDCardDeviceHelpInfoView_ViewBinding(T target, View source) {
    this.target = target;

    target.tips = Utils.findRequiredViewAsType(source, R.id.read_id_card_device_help_tips, "field 'tips'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tips = null;

    this.target = null;
  }
}
