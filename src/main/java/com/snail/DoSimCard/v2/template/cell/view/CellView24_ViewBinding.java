/*
 * Binds four image fields of a CellView24, image0 through image3, to views of the same ids under
 * the source view. unbind nulls all four and then its stored target.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class CellView24_ViewBinding<T extends CellView24> implements Unbinder {
  protected T target;

  @UiThread
  public CellView24_ViewBinding(T target, View source) {
    this.target = target;

    // Each id must be present and must be an ImageView, or the lookup throws.
    target.image0 = Utils.findRequiredViewAsType(source, R.id.image0, "field 'image0'", ImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image0 = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;

    // With target null, a repeated unbind throws rather than passing silently.
    this.target = null;
  }
}
