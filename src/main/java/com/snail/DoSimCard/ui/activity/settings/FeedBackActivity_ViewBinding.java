/*
 * Sets a FeedBackActivity's two input fields, counter text and submit view from ids found under
 * the source view. A click on the submit view goes through a debouncing listener to the activity's
 * onClick. unbind clears the four fields, removes that listener and then clears the target, so a
 * second call throws IllegalStateException.
 */
package com.snail.DoSimCard.ui.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Submit view kept so unbind can still remove its listener after the activity's field has been
   * set to null.
   */
  private View view2131363378;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdit_FeedBack = Utils.findRequiredViewAsType(source, R.id.feed_back_edit, "field 'mEdit_FeedBack'", EditText.class);
    target.mTextView_TextNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'mTextView_TextNumber'", TextView.class);
    // One lookup gives both the field and the click target; the description names both for the
    // error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.submit_feed, "field 'mTextView_Submit' and method 'onClick'");
    target.mTextView_Submit = Utils.castView(view, R.id.submit_feed, "field 'mTextView_Submit'", TextView.class);
    view2131363378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mEdtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'mEdtContact'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdit_FeedBack = null;
    target.mTextView_TextNumber = null;
    target.mTextView_Submit = null;
    target.mEdtContact = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // listener and calling onClick after unbind.
    view2131363378.setOnClickListener(null);
    view2131363378 = null;

    this.target = null;
  }
}
