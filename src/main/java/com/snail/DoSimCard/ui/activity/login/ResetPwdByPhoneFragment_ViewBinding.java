/*
 * Binds the views of ResetPwdByPhoneFragment's layout to its fields and wires the send-code and
 * submit clicks to onSendCodeClick and onButtonSubmitClick. The constructor finds each view by id
 * and fails if a required view is missing or has the wrong type. unbind clears the fields and
 * click listeners, and it may run only once.
 */
package com.snail.DoSimCard.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class ResetPwdByPhoneFragment_ViewBinding<T extends ResetPwdByPhoneFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the send-code view.
   */
  private View view2131362014;

  /**
   * Kept so unbind can remove the listener from the submit view.
   */
  private View view2131362035;

  @UiThread
  public ResetPwdByPhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'mEdtAccount'", EditText.class);
    target.mEdtValidateCode = Utils.findRequiredViewAsType(source, R.id.edt_validate_code, "field 'mEdtValidateCode'", EditText.class);
    // One lookup serves both the field and the click listener, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mBtnSendCode' and method 'onSendCodeClick'");
    target.mBtnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'mBtnSendCode'", TextView.class);
    view2131362014 = view;
    // DebouncingOnClickListener forwards clicks to doClick while filtering rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCodeClick();
      }
    });
    target.mEdtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'mEdtNewPwd'", EditText.class);
    target.mEdtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edt_confirm_pwd, "field 'mEdtConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mButtonSubmit' and method 'onButtonSubmitClick'");
    target.mButtonSubmit = Utils.castView(view, R.id.button_submit, "field 'mButtonSubmit'", Button.class);
    view2131362035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtAccount = null;
    target.mEdtValidateCode = null;
    target.mBtnSendCode = null;
    target.mEdtNewPwd = null;
    target.mEdtConfirmPwd = null;
    target.mButtonSubmit = null;

    // Removing the listeners drops the references to target held by the anonymous click handlers.
    view2131362014.setOnClickListener(null);
    view2131362014 = null;
    view2131362035.setOnClickListener(null);
    view2131362035 = null;

    this.target = null;
  }
}
