/*
 * Connects LoginActivity's layout to its fields and handlers: the constructor looks up each
 * required view, fills the five annotated fields and attaches listeners that forward to the
 * activity's methods. Each view that gets a listener is kept in its own field so that unbind can
 * detach the listener and clear the reference. Click listeners use DebouncingOnClickListener,
 * which suppresses rapid repeat clicks. unbind may run only once per binding.
 */
package com.snail.DoSimCard.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Views kept only so that unbind can remove their listeners.
   */
  private View view2131362035;

  private View view2131362187;

  private View view2131362071;

  private View view2131362007;

  private View view2131361973;

  private View view2131362008;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mInputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'mInputName'", EditText.class);
    target.mInputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mInputPassword'", EditText.class);
    // The submit button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mButtonSubmit' and method 'clickSubmit'");
    target.mButtonSubmit = Utils.castView(view, R.id.button_submit, "field 'mButtonSubmit'", Button.class);
    view2131362035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.dropdown, "field 'mCb_NamesDropdown' and method 'clickDropdown'");
    target.mCb_NamesDropdown = Utils.castView(view, R.id.dropdown, "field 'mCb_NamesDropdown'", CheckBox.class);
    view2131362187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDropdown();
      }
    });
    target.mCbRememberPwd = Utils.findRequiredViewAsType(source, R.id.cb_remember_pwd, "field 'mCbRememberPwd'", CheckBox.class);
    // The show/hide toggle has no field; it is looked up only to attach a checked-change listener,
    // which is not debounced.
    view = Utils.findRequiredView(source, R.id.cb_hide_or_show, "method 'checkedStateChanged'");
    view2131362071 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.checkedStateChanged(p1);
        }
      });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'clickRegister'");
    view2131362007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agent, "method 'clickAgent'");
    view2131361973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'clickReset'");
    view2131362008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInputName = null;
    target.mInputPassword = null;
    target.mButtonSubmit = null;
    target.mCb_NamesDropdown = null;
    target.mCbRememberPwd = null;

    // Detaching the listeners stops these views from holding the activity through them.
    view2131362035.setOnClickListener(null);
    view2131362035 = null;
    view2131362187.setOnClickListener(null);
    view2131362187 = null;
    ((CompoundButton) view2131362071).setOnCheckedChangeListener(null);
    view2131362071 = null;
    view2131362007.setOnClickListener(null);
    view2131362007 = null;
    view2131361973.setOnClickListener(null);
    view2131361973 = null;
    view2131362008.setOnClickListener(null);
    view2131362008 = null;

    this.target = null;
  }
}
