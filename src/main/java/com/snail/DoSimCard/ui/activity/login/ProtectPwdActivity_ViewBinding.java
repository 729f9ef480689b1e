package com.snail.DoSimCard.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

/**
 * Binds the view of ProtectPwdActivity by id. Each id is required, so a missing view or one of
 * another type throws at bind time.
 */
public class ProtectPwdActivity_ViewBinding<T extends ProtectPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProtectPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextBindPhone = Utils.findRequiredViewAsType(source, R.id.text_bind_phone, "field 'mTextBindPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextBindPhone = null;

    this.target = null;
  }
}
