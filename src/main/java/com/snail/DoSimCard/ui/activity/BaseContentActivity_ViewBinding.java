/*
 * Binds BaseContentActivity's two required views. The constructor looks each one up in source by
 * id and type and assigns it to the target's field. unbind clears those fields and the target.
 */
package com.snail.DoSimCard.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class BaseContentActivity_ViewBinding<T extends BaseContentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseContentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressBarLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mProgressBarLayout = null;

    this.target = null;
  }
}
