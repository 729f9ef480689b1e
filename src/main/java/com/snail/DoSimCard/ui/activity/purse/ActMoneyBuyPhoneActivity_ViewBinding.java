/*
 * Connects ActMoneyBuyPhoneActivity to its inflated layout. The constructor assigns the four
 * TextView fields. For each of select_month, question, dlp_title and div_title, it keeps the view
 * in a field of its own and sets a listener that forwards to target.onClick. onClick then picks
 * its action by the view id. The stored views exist only so that unbind can remove exactly those
 * listeners.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

/**
 * Binds the month and figure texts of ActMoneyBuyPhoneActivity and routes four click targets to
 * its onClick. unbind undoes each of these steps.
 */
public class ActMoneyBuyPhoneActivity_ViewBinding<T extends ActMoneyBuyPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the click listener set on this view.
   */
  private View view2131363126;

  private View view2131362918;

  private View view2131362170;

  private View view2131362171;

  @UiThread
  public ActMoneyBuyPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the four click targets in turn.
    View view;
    target.mTextView_Time = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTextView_Time'", TextView.class);
    target.mTextView_Unarrearage = Utils.findRequiredViewAsType(source, R.id.unarrearage, "field 'mTextView_Unarrearage'", TextView.class);
    target.mTextView_Arrearage = Utils.findRequiredViewAsType(source, R.id.arrearage, "field 'mTextView_Arrearage'", TextView.class);
    target.mTextView_Commission = Utils.findRequiredViewAsType(source, R.id.commission_money, "field 'mTextView_Commission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_month, "method 'onClick'");
    view2131363126 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not open two
    // dialogs or two detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which tells them apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question, "method 'onClick'");
    view2131362918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dlp_title, "method 'onClick'");
    view2131362170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.div_title, "method 'onClick'");
    view2131362171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView_Time = null;
    target.mTextView_Unarrearage = null;
    target.mTextView_Arrearage = null;
    target.mTextView_Commission = null;

    // Removes the listeners before dropping the views. After unbind, a click on these views no
    // longer reaches the activity.
    view2131363126.setOnClickListener(null);
    view2131363126 = null;
    view2131362918.setOnClickListener(null);
    view2131362918 = null;
    view2131362170.setOnClickListener(null);
    view2131362170 = null;
    view2131362171.setOnClickListener(null);
    view2131362171 = null;

    // Clearing the target is what makes a second unbind hit the check above.
    this.target = null;
  }
}
