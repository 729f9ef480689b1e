/*
 * Binds the five views of a SectionAllotDialog from a root view into the dialog's fields and
 * clears them again on unbind. The constructor looks up each view by id, requires it to exist and
 * casts it to the field's type. unbind nulls those fields and then the target, so a second call
 * fails.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.widget.AutoScrollTextView;

public class SectionAllotDialog_ViewBinding<T extends SectionAllotDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SectionAllotDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout without any of these ids fails at bind time.
    target.mFrameLight1 = Utils.findRequiredViewAsType(source, R.id.frame_light_1, "field 'mFrameLight1'", ImageView.class);
    target.mFrameLight2 = Utils.findRequiredViewAsType(source, R.id.frame_light_2, "field 'mFrameLight2'", ImageView.class);
    target.mAutoScrollTextView1 = Utils.findRequiredViewAsType(source, R.id.autoScrollTextView1, "field 'mAutoScrollTextView1'", AutoScrollTextView.class);
    target.mAutoScrollTextView3 = Utils.findRequiredViewAsType(source, R.id.autoScrollTextView3, "field 'mAutoScrollTextView3'", AutoScrollTextView.class);
    target.mAutoScrollTextView2 = Utils.findRequiredViewAsType(source, R.id.autoScrollTextView2, "field 'mAutoScrollTextView2'", AutoScrollTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so calling unbind twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFrameLight1 = null;
    target.mFrameLight2 = null;
    target.mAutoScrollTextView1 = null;
    target.mAutoScrollTextView3 = null;
    target.mAutoScrollTextView2 = null;

    this.target = null;
  }
}
