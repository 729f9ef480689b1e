package com.snail.DoSimCard.v2.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

/**
 * Binds the view of UploadPhotoActivityV2 by id. Each id is required, so a missing view or one of
 * another type throws at bind time.
 */
public class UploadPhotoActivityV2_ViewBinding<T extends UploadPhotoActivityV2> implements Unbinder {
  protected T target;

  @UiThread
  public UploadPhotoActivityV2_ViewBinding(T target, View source) {
    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentContainer = null;

    this.target = null;
  }
}
