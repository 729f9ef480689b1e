/*
 * Binds BuyPkgValidatePhoneNumFragment's phone field and next button, and sends button clicks to
 * onBtnNextClick. unbind clears those references and the listener. The next button is found once
 * and serves both as the mBtnNext field and as the click source.
 */
package com.snail.DoSimCard.ui.activity.buypkg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.widget.NumberFormatEditText;

public class BuyPkgValidatePhoneNumFragment_ViewBinding<T extends BuyPkgValidatePhoneNumFragment> implements Unbinder {
  protected T target;

  private View view2131361999;

  @UiThread
  public BuyPkgValidatePhoneNumFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'mEdtPhoneNum'", NumberFormatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onBtnNextClick'");
    // castView checks that the view already found is a Button, so one lookup fills the field and
    // also carries the listener.
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view2131361999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can be called only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtPhoneNum = null;
    target.mBtnNext = null;

    view2131361999.setOnClickListener(null);
    view2131361999 = null;

    this.target = null;
  }
}
