/*
 * Butter Knife view binding for DoCardChoiceMethodAdapter.ViewHolder. The constructor assigns the
 * icon and name views found in the row view to the holder's fields, and unbind clears them again;
 * unbind can run only once per binding.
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

public class DoCardChoiceMethodAdapter$ViewHolder_ViewBinding<T extends DoCardChoiceMethodAdapter.ViewHolder>
        implements Unbinder {
  protected T target;

  @UiThread
  public DoCardChoiceMethodAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_device_icon, "field 'mImageIcon'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTextName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageIcon = null;
    target.mTextName = null;

    this.target = null;
  }
}
