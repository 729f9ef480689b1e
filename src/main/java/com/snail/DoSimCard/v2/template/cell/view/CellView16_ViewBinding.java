package com.snail.DoSimCard.v2.template.cell.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

/**
 * Binds the view of CellView16 by id. Each id is required, so a missing view or one of another
 * type throws at bind time.
 */
public class CellView16_ViewBinding<T extends CellView16> implements Unbinder {
  protected T target;

  @UiThread
  public CellView16_ViewBinding(T target, View source) {
    this.target = target;

    target.image0 = Utils.findRequiredViewAsType(source, R.id.image0, "field 'image0'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image0 = null;

    this.target = null;
  }
}
