/*
 * Connects a RequestPermissionDialog to its inflated layout. It stores the five views in the
 * dialog's fields and routes clicks on the cancel and confirm views to onCancleClick and
 * onConfirmlick. It keeps references to the two clickable views so that unbind can remove their
 * listeners as well as clear the fields.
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

public class RequestPermissionDialog_ViewBinding<T extends RequestPermissionDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the cancel listener; the confirm view is held below for the same
   * reason.
   */
  private View view2131363426;

  private View view2131363436;

  @UiThread
  public RequestPermissionDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContent'", TextView.class);
    // findRequiredView plus castView gives the view both to the field and to the click wiring, and
    // fails with the quoted message if the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.text_cancle, "field 'mTextCancle' and method 'onCancleClick'");
    target.mTextCancle = Utils.castView(view, R.id.text_cancle, "field 'mTextCancle'", TextView.class);
    view2131363426 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_confirm, "field 'mTextConfirm' and method 'onConfirmlick'");
    target.mTextConfirm = Utils.castView(view, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
    view2131363436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmlick();
      }
    });
    target.mViewBottomDivider = Utils.findRequiredView(source, R.id.bottom_btn_divider, "field 'mViewBottomDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextTitle = null;
    target.mTextContent = null;
    target.mTextCancle = null;
    target.mTextConfirm = null;
    target.mViewBottomDivider = null;

    // Listeners are removed so the views no longer call into the dialog after unbinding.
    view2131363426.setOnClickListener(null);
    view2131363426 = null;
    view2131363436.setOnClickListener(null);
    view2131363436 = null;

    this.target = null;
  }
}
