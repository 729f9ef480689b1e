/*
 * Copies eleven views of a CommissionDayFragment from its inflated layout into the fragment's
 * fields, and later clears them. The constructor does all lookups at once against the given root
 * view and stores the fragment as the target. unbind() nulls every bound field and then the
 * target, so the binding can be released only once.
 */
package com.snail.DoSimCard.ui.activity.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class CommissionDayFragment_ViewBinding<T extends CommissionDayFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here means the bindings were already
   * released.
   */
  protected T target;

  @UiThread
  public CommissionDayFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the given
    // class; the quoted field name is used only in that error message.
    target.mTabLayout_Title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTabLayout_Title'", TabLayout.class);
    target.mTextView_Daily = Utils.findRequiredViewAsType(source, R.id.freecard_daily, "field 'mTextView_Daily'", TextView.class);
    target.mTextView_Month = Utils.findRequiredViewAsType(source, R.id.freecard_month, "field 'mTextView_Month'", TextView.class);
    target.mTextView_CommissionMoney = Utils.findRequiredViewAsType(source, R.id.commission_money, "field 'mTextView_CommissionMoney'", TextView.class);
    target.mTextView_PenaltyMoney = Utils.findRequiredViewAsType(source, R.id.regulatory_fines, "field 'mTextView_PenaltyMoney'", TextView.class);
    target.mTextView_ComplainMoney = Utils.findRequiredViewAsType(source, R.id.freeCard_arrears, "field 'mTextView_ComplainMoney'", TextView.class);
    target.mTextView_ComplainNum = Utils.findRequiredViewAsType(source, R.id.delinquent_customers, "field 'mTextView_ComplainNum'", TextView.class);
    target.mTextView_OweMoney = Utils.findRequiredViewAsType(source, R.id.complaints_claims, "field 'mTextView_OweMoney'", TextView.class);
    target.mTextView_OweNum = Utils.findRequiredViewAsType(source, R.id.complaintsClaims_user, "field 'mTextView_OweNum'", TextView.class);
    target.mRelativeLayout_NoMessage = Utils.findRequiredViewAsType(source, R.id.daily_nomessage, "field 'mRelativeLayout_NoMessage'", RelativeLayout.class);
    target.mScrollViewDailyInterface = Utils.findRequiredViewAsType(source, R.id.daily_interface, "field 'mScrollViewDailyInterface'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call reaches this check and throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the destroyed view tree so those views
    // are not kept alive after the fragment's view is gone.
    target.mTabLayout_Title = null;
    target.mTextView_Daily = null;
    target.mTextView_Month = null;
    target.mTextView_CommissionMoney = null;
    target.mTextView_PenaltyMoney = null;
    target.mTextView_ComplainMoney = null;
    target.mTextView_ComplainNum = null;
    target.mTextView_OweMoney = null;
    target.mTextView_OweNum = null;
    target.mRelativeLayout_NoMessage = null;
    target.mScrollViewDailyInterface = null;

    // Clearing the target last is what makes the guard above fire on any later call.
    this.target = null;
  }
}
