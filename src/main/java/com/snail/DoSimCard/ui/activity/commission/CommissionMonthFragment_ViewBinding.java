/*
 * Copies eight views of a CommissionMonthFragment from its inflated layout into the fragment's
 * fields and clears them again. The constructor looks up every id against the given root view and
 * keeps the fragment as the target. unbind() nulls the fields and then the target, so it may be
 * called only once.
 */
package com.snail.DoSimCard.ui.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class CommissionMonthFragment_ViewBinding<T extends CommissionMonthFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as released.
   */
  protected T target;

  @UiThread
  public CommissionMonthFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from the source view or the view is not of the given class; the
    // quoted name appears only in that error.
    target.mTabLayout_Title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTabLayout_Title'", TabLayout.class);
    target.mRelativeLayout_NoMessage = Utils.findRequiredViewAsType(source, R.id.daily_nomessage, "field 'mRelativeLayout_NoMessage'", RelativeLayout.class);
    target.mLinearLayout_MonthInterface = Utils.findRequiredViewAsType(source, R.id.month_interface, "field 'mLinearLayout_MonthInterface'", LinearLayout.class);
    target.mTextView_CommissionMoney = Utils.findRequiredViewAsType(source, R.id.commission_money, "field 'mTextView_CommissionMoney'", TextView.class);
    target.mTextView_PenaltyMoney = Utils.findRequiredViewAsType(source, R.id.regulatory_fines, "field 'mTextView_PenaltyMoney'", TextView.class);
    target.mTextView_OweMoney = Utils.findRequiredViewAsType(source, R.id.freeCard_arrears, "field 'mTextView_OweMoney'", TextView.class);
    target.mTextView_ComplaintsClaims = Utils.findRequiredViewAsType(source, R.id.complaints_claims, "field 'mTextView_ComplaintsClaims'", TextView.class);
    target.mTextView_MonthMoney = Utils.findRequiredViewAsType(source, R.id.month_money, "field 'mTextView_MonthMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes a repeated unbind() fail loudly instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout_Title = null;
    target.mRelativeLayout_NoMessage = null;
    target.mLinearLayout_MonthInterface = null;
    target.mTextView_CommissionMoney = null;
    target.mTextView_PenaltyMoney = null;
    target.mTextView_OweMoney = null;
    target.mTextView_ComplaintsClaims = null;
    target.mTextView_MonthMoney = null;

    // Cleared last so that any later unbind() call hits the check above.
    this.target = null;
  }
}
