/*
 * Stores the info text, the upload button and the push id field of a LogFileManageActivity into
 * its fields, and clears them on unbind.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class LogFileManageActivity_ViewBinding<T extends LogFileManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LogFileManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong widget type makes this throw at bind time, with the field named in
    // the message.
    target.mTextView_Info = Utils.findRequiredViewAsType(source, R.id.info, "field 'mTextView_Info'", TextView.class);
    target.mButton_Upload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'mButton_Upload'", Button.class);
    target.mEditText_PushCid = Utils.findRequiredViewAsType(source, R.id.push_cid, "field 'mEditText_PushCid'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears the target at its end, so any call after the first one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView_Info = null;
    target.mButton_Upload = null;
    target.mEditText_PushCid = null;

    this.target = null;
  }
}
