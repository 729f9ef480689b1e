/*
 * Binds the two rows of an IncomeEstimateActivity and makes taps on either row call the activity's
 * onClick. The constructor keeps each row view in a field so that unbind can detach its listener.
 * unbind then clears the activity fields and the target, and it throws if it is called a second
 * time.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class IncomeEstimateActivity_ViewBinding<T extends IncomeEstimateActivity> implements Unbinder {
  protected T target;

  /**
   * This is kept only so unbind can remove the click listener from this view.
   */
  private View activityGoldView;

  private View freecardMoneyView;

  @UiThread
  public IncomeEstimateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are done in two steps, so the uncast view can also receive a
    // listener. The description string names both the field and the method, so an error message
    // covers both uses.
    view = Utils.findRequiredView(source, R.id.personal_activity_gold, "field 'mRelative_ActivityGold' and method 'onClick'");
    target.mRelative_ActivityGold = Utils.castView(view, R.id.personal_activity_gold, "field 'mRelative_ActivityGold'", RelativeLayout.class);
    activityGoldView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can capture it. Through that capture, the
        // listener keeps the activity reachable until unbind removes it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_freecard_money, "field 'mRelative_FreecardMoney' and method 'onClick'");
    target.mRelative_FreecardMoney = Utils.castView(view, R.id.personal_freecard_money, "field 'mRelative_FreecardMoney'", RelativeLayout.class);
    freecardMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRelative_ActivityGold = null;
    target.mRelative_FreecardMoney = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the activity is
    // no longer referenced from its views.
    activityGoldView.setOnClickListener(null);
    activityGoldView = null;
    freecardMoneyView.setOnClickListener(null);
    freecardMoneyView = null;

    this.target = null;
  }
}
