/*
 * Binds and clears CellView13's left image and view flipper by resource ID. Each lookup in source
 * requires the view to exist with the given type; unbind nulls both fields and then the target, so
 * calling it a second time throws IllegalStateException.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class CellView13_ViewBinding<T extends CellView13> implements Unbinder {
  protected T target;

  @UiThread
  public CellView13_ViewBinding(T target, View source) {
    this.target = target;

    target.leftImg = Utils.findRequiredViewAsType(source, R.id.news_left_img, "field 'leftImg'", ImageView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftImg = null;
    target.viewFlipper = null;

    this.target = null;
  }
}
