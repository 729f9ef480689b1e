/*
 * Wires three image fields of a CellView21 to views looked up by id in the source view; unbind
 * reverses this and drops the target reference.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class CellView21_ViewBinding<T extends CellView21> implements Unbinder {
  protected T target;

  @UiThread
  public CellView21_ViewBinding(T target, View source) {
    this.target = target;

    target.image0 = Utils.findRequiredViewAsType(source, R.id.image0, "field 'image0'", ImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image0 = null;
    target.image1 = null;
    target.image2 = null;

    // Clearing the target last makes any later unbind call throw at the check above.
    this.target = null;
  }
}
