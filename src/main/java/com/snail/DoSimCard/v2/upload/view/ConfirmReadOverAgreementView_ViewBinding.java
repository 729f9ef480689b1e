/*
 * Connects ConfirmReadOverAgreementView to its layout. The constructor finds the title and
 * checkbox by id, stores them in the view's fields and attaches listeners that call the view's
 * handler methods. unbind reverses all of this. The binder keeps its own references to both views
 * so it can detach the listeners later, and it can be unbound only once.
 */
package com.snail.DoSimCard.v2.upload.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class ConfirmReadOverAgreementView_ViewBinding<T extends ConfirmReadOverAgreementView> implements Unbinder {
  protected T target;

  private View agreementTitleView;

  private View confirmCheckBoxView;

  @UiThread
  public ConfirmReadOverAgreementView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if source lacks this id; the text names the field and method that
    // need it, for the error message.
    view = Utils.findRequiredView(source, R.id.agreementTitle, "field 'agreementTitle' and method 'onClickAgreementTitle'");
    target.agreementTitle = Utils.castView(view, R.id.agreementTitle, "field 'agreementTitle'", TextView.class);
    agreementTitleView = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap does not call
    // onClickAgreementTitle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgreementTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_checkbox, "field 'confirmCheckBox' and method 'onCheckBoxChanged'");
    target.confirmCheckBox = Utils.castView(view, R.id.confirm_checkbox, "field 'confirmCheckBox'", CheckBox.class);
    confirmCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The new checked state is not passed on, since onCheckBoxChanged takes no arguments.
        target.onCheckBoxChanged();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.agreementTitle = null;
    target.confirmCheckBox = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released target.
    agreementTitleView.setOnClickListener(null);
    agreementTitleView = null;
    ((CompoundButton) confirmCheckBoxView).setOnCheckedChangeListener(null);
    confirmCheckBoxView = null;

    this.target = null;
  }
}
