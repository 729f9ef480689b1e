package com.snail.DoSimCard.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

/**
 * Binds the view of NoNetworkActivity by id. Each id is required, so a missing view or one of
 * another type throws at bind time.
 */
public class NoNetworkActivity_ViewBinding<T extends NoNetworkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoNetworkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh = null;

    this.target = null;
  }
}
