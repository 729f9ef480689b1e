/*
 * Connects UploadPhotoFragmentV2's annotated fields and its commit click handler to views in the
 * fragment's layout, and disconnects them in unbind. The constructor looks up each view by id and
 * fails with a message naming the field if the view is absent or of the wrong type. It also wires
 * the commit button to onClickSubmitBtn through a debouncing listener. unbind clears the fields
 * and the listener, and may run only once.
 */
package com.snail.DoSimCard.v2.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.upload.view.ConfirmReadOverAgreementView;

public class UploadPhotoFragmentV2_ViewBinding<T extends UploadPhotoFragmentV2> implements Unbinder {
  protected T target;

  /**
   * Holds the commit button so unbind can remove its click listener.
   */
  private View view2131362027;

  @UiThread
  public UploadPhotoFragmentV2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.uploadListContainer = Utils.findRequiredViewAsType(source, R.id.upload_list_container, "field 'uploadListContainer'", LinearLayout.class);
    target.headerTips = Utils.findRequiredViewAsType(source, R.id.upload_photo_header_tips, "field 'headerTips'", TextView.class);
    target.confirmReadOverAgreementView = Utils.findRequiredViewAsType(source, R.id.confirm_agreement, "field 'confirmReadOverAgreementView'", ConfirmReadOverAgreementView.class);
    view = Utils.findRequiredView(source, R.id.button_commit, "field 'commitBtn' and method 'onClickSubmitBtn'");
    target.commitBtn = Utils.castView(view, R.id.button_commit, "field 'commitBtn'", Button.class);
    view2131362027 = view;
    // The debouncing listener drops a click that follows another in quick succession, so one tap
    // cannot trigger two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uploadListContainer = null;
    target.headerTips = null;
    target.confirmReadOverAgreementView = null;
    target.commitBtn = null;

    view2131362027.setOnClickListener(null);
    view2131362027 = null;

    this.target = null;
  }
}
