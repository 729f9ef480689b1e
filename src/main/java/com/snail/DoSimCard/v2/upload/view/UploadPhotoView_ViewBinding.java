/*
 * Binds UploadPhotoView's three child views by id and routes clicks on the left image to
 * onClickChooseUploadPhoto. unbind clears the fields and that listener. Only the left image gets a
 * listener, so it is the only view kept in a binder field.
 */
package com.snail.DoSimCard.v2.upload.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class UploadPhotoView_ViewBinding<T extends UploadPhotoView> implements Unbinder {
  protected T target;

  private View uploadItemLeftView;

  @UiThread
  public UploadPhotoView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.upload_item_left, "field 'uploadItemLeft' and method 'onClickChooseUploadPhoto'");
    target.uploadItemLeft = Utils.castView(view, R.id.upload_item_left, "field 'uploadItemLeft'", ImageView.class);
    uploadItemLeftView = view;
    // Debouncing filters rapid repeated taps, so the chooser callback is not fired twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseUploadPhoto();
      }
    });
    // These two views need no listener, so they are looked up and cast in one step and no binder
    // reference is kept.
    target.uploadItemRight = Utils.findRequiredViewAsType(source, R.id.upload_item_right, "field 'uploadItemRight'", ImageView.class);
    target.uploadItemDesc = Utils.findRequiredViewAsType(source, R.id.upload_item_desc, "field 'uploadItemDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uploadItemLeft = null;
    target.uploadItemRight = null;
    target.uploadItemDesc = null;

    // Detaches the click listener so later taps do not reach the released target.
    uploadItemLeftView.setOnClickListener(null);
    uploadItemLeftView = null;

    this.target = null;
  }
}
