/*
 * Connects ReadIDCardDeviceControlView to its layout. The constructor looks up the name text view
 * and the scan button, failing if either is absent, and routes debounced clicks to
 * onClickReadDevice. unbind clears both links and may run only once.
 */
package com.snail.DoSimCard.v2.readidcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class ReadIDCardDeviceControlView_ViewBinding<T extends ReadIDCardDeviceControlView> implements Unbinder {
  protected T target;

  private View view2131363097;

  @UiThread
  public ReadIDCardDeviceControlView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.deviceNameView = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceNameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_id_card, "method 'onClickReadDevice'");
    view2131363097 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a burst
    // of taps starts a single read.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickReadDevice(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceNameView = null;

    // Removing the listener keeps clicks from reaching a target that has been unbound.
    view2131363097.setOnClickListener(null);
    view2131363097 = null;

    this.target = null;
  }
}
