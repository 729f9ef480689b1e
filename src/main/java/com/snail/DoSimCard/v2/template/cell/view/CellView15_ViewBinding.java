/*
 * Binds and clears CellView15's menu container by resource ID. The constructor requires the menus
 * view to exist as a MenusContainer and stores it in the target; unbind nulls the field and the
 * target, and a repeat call throws IllegalStateException.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.template.view.menu.MenusContainer;

public class CellView15_ViewBinding<T extends CellView15> implements Unbinder {
  protected T target;

  @UiThread
  public CellView15_ViewBinding(T target, View source) {
    this.target = target;

    target.menusContainer = Utils.findRequiredViewAsType(source, R.id.menus, "field 'menusContainer'", MenusContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.menusContainer = null;

    this.target = null;
  }
}
