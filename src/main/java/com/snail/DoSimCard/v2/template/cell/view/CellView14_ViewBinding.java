/*
 * Looks up image0 and image1 in source, each required to exist as an ImageView, and writes them
 * into CellView14's fields, which the base class then reads by reflection. unbind nulls both
 * fields and the target and throws IllegalStateException if the bindings were already cleared.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class CellView14_ViewBinding<T extends CellView14> implements Unbinder {
  protected T target;

  @UiThread
  public CellView14_ViewBinding(T target, View source) {
    this.target = target;

    target.image0 = Utils.findRequiredViewAsType(source, R.id.image0, "field 'image0'", ImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image0 = null;
    target.image1 = null;

    this.target = null;
  }
}
