/*
 * Binds the activity's toolbar title, device control view and help view from the source view, and
 * sends back-button clicks to onClickGoBack. unbind undoes each binding and clears the target.
 */
package com.snail.DoSimCard.v2.readidcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.readidcard.view.ReadIDCardDeviceControlView;
import com.snail.DoSimCard.v2.readidcard.view.ReadIDCardDeviceHelpInfoView;

public class AbstractReadIDCardByBluetoothActivity_ViewBinding<T extends AbstractReadIDCardByBluetoothActivity> implements Unbinder {
  protected T target;

  /**
   * The back-button view is kept so that unbind can detach its click listener.
   */
  private View view2131361838;

  @UiThread
  public AbstractReadIDCardByBluetoothActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.deviceControlView = Utils.findRequiredViewAsType(source, R.id.read_id_card_device_control_view, "field 'deviceControlView'", ReadIDCardDeviceControlView.class);
    target.helpInfoView = Utils.findRequiredViewAsType(source, R.id.read_id_card_device_help_view, "field 'helpInfoView'", ReadIDCardDeviceHelpInfoView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'onClickGoBack'");
    view2131361838 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps does
    // not call onClickGoBack several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickGoBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call sets the target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceControlView = null;
    target.helpInfoView = null;
    target.toolbarTitle = null;

    // Detaching the listener releases the reference it holds to the activity.
    view2131361838.setOnClickListener(null);
    view2131361838 = null;

    this.target = null;
  }
}
