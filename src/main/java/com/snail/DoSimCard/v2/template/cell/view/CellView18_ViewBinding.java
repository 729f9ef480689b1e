/*
 * Assigns a CellView18's two image fields from views found under a source view, and later clears
 * them. Each lookup is required, so a layout lacking image0 or image1 makes construction fail.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class CellView18_ViewBinding<T extends CellView18> implements Unbinder {
  protected T target;

  @UiThread
  public CellView18_ViewBinding(T target, View source) {
    this.target = target;

    target.image0 = Utils.findRequiredViewAsType(source, R.id.image0, "field 'image0'", ImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind nulls the target, so a second call lands here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image0 = null;
    target.image1 = null;

    this.target = null;
  }
}
