/*
 * Binds and clears CellView12's banner pager by resource ID. The constructor looks up
 * cell_banner_one in source, requiring it to exist and be an UltraViewPager, and stores it in the
 * target; unbind nulls that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class CellView12_ViewBinding<T extends CellView12> implements Unbinder {
  protected T target;

  @UiThread
  public CellView12_ViewBinding(T target, View source) {
    this.target = target;

    target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.cell_banner_one, "field 'ultraViewPager'", UltraViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ultraViewPager = null;

    this.target = null;
  }
}
