/*
 * Wires a ResetPwdByPwdFragment to its layout with Butterknife: the constructor fills the
 * fragment's four EditText fields and sends clicks on the submit button to onCommitClick. unbind
 * undoes both steps. The constructor must get the fragment's inflated view on the UI thread.
 * unbind works only once, because it nulls target and a second call throws IllegalStateException.
 */
package com.snail.DoSimCard.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

/**
 * @description 旧密码修改
 **/

public class ResetPwdByPwdFragment_ViewBinding<T extends ResetPwdByPwdFragment> implements Unbinder {
  protected T target;

  private View view2131362035;

  @UiThread
  public ResetPwdByPwdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'mEdtAccount'", EditText.class);
    target.mEdtOldPwd = Utils.findRequiredViewAsType(source, R.id.edt_old_pwd, "field 'mEdtOldPwd'", EditText.class);
    target.mEdtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'mEdtNewPwd'", EditText.class);
    target.mEdtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edt_confirm_pwd, "field 'mEdtConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'onCommitClick'");
    view2131362035 = view;
    // DebouncingOnClickListener drops clicks that come in while an earlier one is still being
    // handled, so a quick double tap normally calls onCommitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtAccount = null;
    target.mEdtOldPwd = null;
    target.mEdtNewPwd = null;
    target.mEdtConfirmPwd = null;

    // Removing the listener drops the anonymous listener's hold on target, so the button no longer
    // keeps the fragment reachable.
    view2131362035.setOnClickListener(null);
    view2131362035 = null;

    this.target = null;
  }
}
