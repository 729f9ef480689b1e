/*
 * Binds the content and confirm views of a SafeAddressDialog and sends confirm clicks to
 * clickConfirm. unbind clears both fields and detaches the listener from the stored confirm view.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class SafeAddressDialog_ViewBinding<T extends SafeAddressDialog> implements Unbinder {
  protected T target;

  private View view2131362109;

  @UiThread
  public SafeAddressDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTextView_Content = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTextView_Content'", TextView.class);
    // The confirm view is looked up once and used for both the field and the click listener; the
    // same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mTextView_Confirm' and method 'clickConfirm'");
    target.mTextView_Confirm = Utils.castView(view, R.id.confirm, "field 'mTextView_Confirm'", TextView.class);
    view2131362109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView_Content = null;
    target.mTextView_Confirm = null;

    // Detaching the listener stops later clicks from reaching a dialog that has been unbound.
    view2131362109.setOnClickListener(null);
    view2131362109 = null;

    this.target = null;
  }
}
