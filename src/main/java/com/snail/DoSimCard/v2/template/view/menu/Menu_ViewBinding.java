/*
 * Assigns a Menu's menuTitle and menuIcon from the views with ids menu_title and menu_icon under a
 * source view, and nulls them again on unbind. findRequiredViewAsType is expected to throw when a
 * view is absent or has another type.
 */
package com.snail.DoSimCard.v2.template.view.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class Menu_ViewBinding<T extends Menu> implements Unbinder {
  protected T target;

  @UiThread
  public Menu_ViewBinding(T target, View source) {
    this.target = target;

    target.menuTitle = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'menuTitle'", TextView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menuIcon'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException, because target is cleared at the end of the first
   * call.
   */
  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.menuTitle = null;
    target.menuIcon = null;

    this.target = null;
  }
}
