/*
 * Wires RemitAccountConfirmActivity's annotated fields and click handlers to views found under a
 * root view. The constructor looks up each required id, casts the view and stores it on the
 * target. It also attaches debounced listeners that forward taps on the commit button and the rule
 * text to onCommitClick and onRuleClick. unbind undoes this by nulling every view field, removing
 * both listeners and dropping the target, so it can run only once.
 */
package com.snail.DoSimCard.ui.activity.newaddmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class RemitAccountConfirmActivity_ViewBinding<T extends RemitAccountConfirmActivity> implements Unbinder {
  /**
   * unbind clears this; a null target means the binding has already been released.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listeners set in the constructor.
   */
  private View mCommitView;
  private View mRuleView;

  @UiThread
  public RemitAccountConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws with this description if the id is missing from the layout, so a
    // layout change that removes one of these views fails at bind time.
    View view = Utils.findRequiredView(source, R.id.btn_commit_phone, "field 'mBtnCommit' and method 'onCommitClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit_phone, "field 'mBtnCommit'", Button.class);
    mCommitView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // double tap calls onCommitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_rule, "field 'mTextRule' and method 'onRuleClick'");
    target.mTextRule = Utils.castView(view, R.id.text_rule, "field 'mTextRule'", TextView.class);
    mRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick();
      }
    });
    target.mTextTutubi = Utils.findRequiredViewAsType(source, R.id.text_tutubi, "field 'mTextTutubi'", TextView.class);
    target.mTextGiveAmounts = Utils.findRequiredViewAsType(source, R.id.text_give_amounts, "field 'mTextGiveAmounts'", TextView.class);
    target.mTextCoupons = Utils.findRequiredViewAsType(source, R.id.text_coupons, "field 'mTextCoupons'", TextView.class);
    target.mTextCallPkgs = Utils.findRequiredViewAsType(source, R.id.text_call_pkg, "field 'mTextCallPkgs'", TextView.class);
    target.mTextView_PhoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'mTextView_PhoneNum'", TextView.class);
    target.mTextView_RechargePrice = Utils.findRequiredViewAsType(source, R.id.rechargePrice, "field 'mTextView_RechargePrice'", TextView.class);
    target.mTextView_SendMoney = Utils.findRequiredViewAsType(source, R.id.sendMoney, "field 'mTextView_SendMoney'", TextView.class);
    target.mRelativeLayout_SendMoney = Utils.findRequiredViewAsType(source, R.id.layout_sendMoney, "field 'mRelativeLayout_SendMoney'", RelativeLayout.class);
    // Returned as a plain View with no cast, matching the field's View type.
    target.mDivide_SendMoney = Utils.findRequiredView(source, R.id.divide_sendMoney, "field 'mDivide_SendMoney'");
    target.mTextView_Name = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTextView_Name'", TextView.class);
    target.mTextView_City = Utils.findRequiredViewAsType(source, R.id.city, "field 'mTextView_City'", TextView.class);
    target.mTextView_Reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTextView_Reward'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnCommit = null;
    target.mTextRule = null;
    target.mTextTutubi = null;
    target.mTextGiveAmounts = null;
    target.mTextCoupons = null;
    target.mTextCallPkgs = null;
    target.mTextView_PhoneNum = null;
    target.mTextView_RechargePrice = null;
    target.mTextView_SendMoney = null;
    target.mRelativeLayout_SendMoney = null;
    target.mDivide_SendMoney = null;
    target.mTextView_Name = null;
    target.mTextView_City = null;
    target.mTextView_Reward = null;

    // The listeners are removed so the views no longer hold handlers that reach the released
    // target.
    mCommitView.setOnClickListener(null);
    mCommitView = null;
    mRuleView.setOnClickListener(null);
    mRuleView = null;

    this.target = null;
  }
}
