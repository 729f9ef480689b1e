/*
 * Binds the activity's two @BindView fields to the views with matching ids when constructed, and
 * sets them to null on unbind. findRequiredViewAsType looks each view up in source and casts it to
 * the field's type. unbind may run only once: a second call finds target already cleared and
 * throws IllegalStateException.
 */
package com.snail.DoSimCard.ui.activity.images;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class ImageFullScreenActivity_ViewBinding<T extends ImageFullScreenActivity> implements Unbinder {
  protected T target;

  @UiThread public ImageFullScreenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPagerImage = Utils.findRequiredViewAsType(source, R.id.viewPagerImage, "field 'viewPagerImage'", ViewPager.class);
    target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'layoutDots'", LinearLayout.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPagerImage = null;
    target.layoutDots = null;

    this.target = null;
  }
}
