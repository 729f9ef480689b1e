/*
 * Wires ActMoneyBoleActivity to its layout. The constructor looks up each required view in source,
 * stores it in the activity's fields and sends clicks on the select_month and question views to
 * the activity's onClick. unbind reverses this by nulling the fields and removing the listeners,
 * and it may run only once per binding.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class ActMoneyBoleActivity_ViewBinding<T extends ActMoneyBoleActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the select_month view so unbind can later remove its click listener.
   */
  private View view2131363126;

  /**
   * Holds the question view for the same reason.
   */
  private View view2131362918;

  @UiThread
  public ActMoneyBoleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTextView_BoleMoney = Utils.findRequiredViewAsType(source, R.id.bole_money, "field 'mTextView_BoleMoney'", TextView.class);
    target.mTextView_BoleTime = Utils.findRequiredViewAsType(source, R.id.bole_time, "field 'mTextView_BoleTime'", TextView.class);
    target.mTextView_BoleAllPay = Utils.findRequiredViewAsType(source, R.id.allPay, "field 'mTextView_BoleAllPay'", TextView.class);
    target.mTextView_BoleArrears = Utils.findRequiredViewAsType(source, R.id.arrears, "field 'mTextView_BoleArrears'", TextView.class);
    target.mTextView_BolePhoneMoney = Utils.findRequiredViewAsType(source, R.id.actphone_money, "field 'mTextView_BolePhoneMoney'", TextView.class);
    target.mLinearLayout_All = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'mLinearLayout_All'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_month, "method 'onClick'");
    view2131363126 = view;
    // The debouncing listener filters out repeat clicks that arrive in quick succession, so a
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a second call is treated as an error rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView_BoleMoney = null;
    target.mTextView_BoleTime = null;
    target.mTextView_BoleAllPay = null;
    target.mTextView_BoleArrears = null;
    target.mTextView_BolePhoneMoney = null;
    target.mLinearLayout_All = null;

    // Each listener is removed before its reference is dropped, so the view no longer points back
    // at the activity.
    view2131363126.setOnClickListener(null);
    view2131363126 = null;
    view2131362918.setOnClickListener(null);
    view2131362918 = null;

    this.target = null;
  }
}
