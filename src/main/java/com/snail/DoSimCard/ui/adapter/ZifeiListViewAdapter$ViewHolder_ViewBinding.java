/*
 * Binds the six views of one list row to a ZifeiListViewAdapter.ViewHolder and clears them again.
 * The constructor looks up each view by id inside the source row. Each lookup is required, so a
 * missing id or a view of the wrong type fails at construction. unbind nulls every bound field and
 * the target, so a second unbind throws IllegalStateException.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class ZifeiListViewAdapter$ViewHolder_ViewBinding<T extends ZifeiListViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ZifeiListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.statusCharge = Utils.findRequiredViewAsType(source, R.id.status_charge, "field 'statusCharge'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.statusSubscribe = Utils.findRequiredViewAsType(source, R.id.status_subscribe, "field 'statusSubscribe'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice is treated as an error and
    // nothing is cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.createTime = null;
    target.cost = null;
    target.statusCharge = null;
    target.name = null;
    target.statusSubscribe = null;

    this.target = null;
  }
}
