package com.snail.DoSimCard.ui.activity.buypkg.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

/**
 * Binds the views of BuyPkgRecordActivity by id. Each id is required, so a missing view or one of
 * another type throws at bind time.
 */
public class BuyPkgRecordActivity_ViewBinding<T extends BuyPkgRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuyPkgRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.radioTab = Utils.findRequiredViewAsType(source, R.id.radio_tab, "field 'radioTab'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioTab = null;
    target.viewPager = null;

    this.target = null;
  }
}
