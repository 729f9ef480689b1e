/*
 * Connects MsgValidateDialog to its layout: the constructor fetches the code input, the send-code
 * button and the tip view into the dialog's fields, and wires btn_send_code, btn_cancel and
 * btn_confirm to onBtnSendCodeClick, onBtnCancelClick and onBtnConfirm through debouncing
 * listeners. unbind clears the three fields and the three listeners and can run only once, as a
 * second call throws.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class MsgValidateDialog_ViewBinding<T extends MsgValidateDialog> implements Unbinder {
  protected T target;

  private View view2131362014;

  private View view2131361981;

  private View view2131361987;

  @UiThread
  public MsgValidateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdtValidateCode = Utils.findRequiredViewAsType(source, R.id.edt_validate_code, "field 'mEdtValidateCode'", EditText.class);
    // One lookup serves both the mBtnSendCode field and its click handler; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mBtnSendCode' and method 'onBtnSendCodeClick'");
    target.mBtnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'mBtnSendCode'", TextView.class);
    // Each clicked view is kept in its own field so unbind can detach its listener.
    view2131362014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSendCodeClick();
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClick'");
    view2131361981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onBtnConfirm'");
    view2131361987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirm();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails at once instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtValidateCode = null;
    target.mBtnSendCode = null;
    target.mTvTips = null;

    view2131362014.setOnClickListener(null);
    view2131362014 = null;
    view2131361981.setOnClickListener(null);
    view2131361981 = null;
    view2131361987.setOnClickListener(null);
    view2131361987 = null;

    this.target = null;
  }
}
