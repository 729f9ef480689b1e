/*
 * Binds a CellView20's image0, image1 and image2 fields to the views with those ids under source.
 * unbind sets all three, and then the stored target, back to null.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class CellView20_ViewBinding<T extends CellView20> implements Unbinder {
  protected T target;

  @UiThread
  public CellView20_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the source view holds no view with this id.
    target.image0 = Utils.findRequiredViewAsType(source, R.id.image0, "field 'image0'", ImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so this binding cannot be reused afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image0 = null;
    target.image1 = null;
    target.image2 = null;

    this.target = null;
  }
}
