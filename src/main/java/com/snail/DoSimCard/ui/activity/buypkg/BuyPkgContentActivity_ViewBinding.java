package com.snail.DoSimCard.ui.activity.buypkg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

/**
 * Binds the view of BuyPkgContentActivity by id. Each id is required, so a missing view or one of
 * another type throws at bind time.
 */
public class BuyPkgContentActivity_ViewBinding<T extends BuyPkgContentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuyPkgContentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mActionbarMenuText = Utils.findRequiredViewAsType(source, R.id.actionbar_menu_text, "field 'mActionbarMenuText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionbarMenuText = null;

    this.target = null;
  }
}
