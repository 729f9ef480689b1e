/*
 * Connects ElectronicProtocolDialog to its layout: the constructor looks up the required text and
 * checkbox views, stores them in the dialog's fields, and routes clicks on text_agree to
 * onAgreeClick through a debouncing listener. unbind reverses this by clearing the fields and the
 * listener, and can run only once because a second call throws.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class ElectronicProtocolDialog_ViewBinding<T extends ElectronicProtocolDialog> implements Unbinder {
  protected T target;

  private View view2131363411;

  @UiThread
  public ElectronicProtocolDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.text_agree, "method 'onAgreeClick'");
    // Kept so unbind can remove the listener installed here.
    view2131363411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextContent = null;
    target.mCb = null;

    view2131363411.setOnClickListener(null);
    view2131363411 = null;

    this.target = null;
  }
}
