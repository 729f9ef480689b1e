/*
 * Connects the @BindView fields of ActMoneyMonthDetailActivity to views under a layout root and
 * wires the rule button, then releases them again. The constructor looks up each id under source;
 * ButterKnife's findRequired methods throw if a view is missing or has the wrong type, and the
 * quoted field description appears in that error. The rule button also gets a click listener that
 * calls clickRule. unbind nulls every field, detaches the listener and clears target, so a second
 * call throws.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

/**
 * Declared generic so that the same binding serves the activity and any subclass of it.
 */
public class ActMoneyMonthDetailActivity_ViewBinding<T extends ActMoneyMonthDetailActivity> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it attached.
   */
  private View mBtnRuleView;

  @UiThread
  public ActMoneyMonthDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvRewardMonth1 = Utils.findRequiredViewAsType(source, R.id.tv_reward_month1, "field 'mTvRewardMonth1'", TextView.class);
    target.mTvReward1 = Utils.findRequiredViewAsType(source, R.id.tv_reward1, "field 'mTvReward1'", TextView.class);
    target.mTvRewardMonth2 = Utils.findRequiredViewAsType(source, R.id.tv_reward_month2, "field 'mTvRewardMonth2'", TextView.class);
    target.mTvReward2 = Utils.findRequiredViewAsType(source, R.id.tv_reward2, "field 'mTvReward2'", TextView.class);
    target.mTvRewardMonth3 = Utils.findRequiredViewAsType(source, R.id.tv_reward_month3, "field 'mTvRewardMonth3'", TextView.class);
    target.mTvReward3 = Utils.findRequiredViewAsType(source, R.id.tv_reward3, "field 'mTvReward3'", TextView.class);
    target.mTvCountMonth1 = Utils.findRequiredViewAsType(source, R.id.tv_count_month1, "field 'mTvCountMonth1'", TextView.class);
    target.mTvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'mTvCount1'", TextView.class);
    target.mTvCountMonth2 = Utils.findRequiredViewAsType(source, R.id.tv_count_month2, "field 'mTvCountMonth2'", TextView.class);
    target.mTvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'mTvCount2'", TextView.class);
    target.mTvCountMonth3 = Utils.findRequiredViewAsType(source, R.id.tv_count_month3, "field 'mTvCountMonth3'", TextView.class);
    target.mTvCount3 = Utils.findRequiredViewAsType(source, R.id.tv_count3, "field 'mTvCount3'", TextView.class);
    // Fetched as a plain View first because it serves both the field and the click listener;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_rule, "field 'mBtnRule' and method 'clickRule'");
    target.mBtnRule = Utils.castView(view, R.id.btn_rule, "field 'mBtnRule'", TextView.class);
    mBtnRuleView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has
    // finished dispatching, so the rule dialog is not opened twice by one tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRule();
      }
    });
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressBarLayout'", LinearLayout.class);
    target.loadingImage = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'loadingImage'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mTvRuleShort = Utils.findRequiredViewAsType(source, R.id.tv_rule_short, "field 'mTvRuleShort'", TextView.class);
    // Divider lines are bound as plain View, since no narrower type is needed.
    target.mLineReward1 = Utils.findRequiredView(source, R.id.line_reward1, "field 'mLineReward1'");
    target.mLinearReward2 = Utils.findRequiredViewAsType(source, R.id.linear_reward2, "field 'mLinearReward2'", LinearLayout.class);
    target.mLineReward2 = Utils.findRequiredView(source, R.id.line_reward2, "field 'mLineReward2'");
    target.mLinearReward3 = Utils.findRequiredViewAsType(source, R.id.linear_reward3, "field 'mLinearReward3'", LinearLayout.class);
    target.mLinearReward1 = Utils.findRequiredViewAsType(source, R.id.linear_reward1, "field 'mLinearReward1'", LinearLayout.class);
    target.mLinearCount1 = Utils.findRequiredViewAsType(source, R.id.linear_count1, "field 'mLinearCount1'", LinearLayout.class);
    target.mLineCount1 = Utils.findRequiredView(source, R.id.line_count1, "field 'mLineCount1'");
    target.mLinearCount2 = Utils.findRequiredViewAsType(source, R.id.linear_count2, "field 'mLinearCount2'", LinearLayout.class);
    target.mLineCount2 = Utils.findRequiredView(source, R.id.line_count2, "field 'mLineCount2'");
    target.mLinearCount3 = Utils.findRequiredViewAsType(source, R.id.linear_count3, "field 'mLinearCount3'", LinearLayout.class);
    target.mTvTitleReward = Utils.findRequiredViewAsType(source, R.id.tv_title_reward, "field 'mTvTitleReward'", TextView.class);
    target.mTvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'mTvTitleCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.mTvRewardMonth1 = null;
    target.mTvReward1 = null;
    target.mTvRewardMonth2 = null;
    target.mTvReward2 = null;
    target.mTvRewardMonth3 = null;
    target.mTvReward3 = null;
    target.mTvCountMonth1 = null;
    target.mTvCount1 = null;
    target.mTvCountMonth2 = null;
    target.mTvCount2 = null;
    target.mTvCountMonth3 = null;
    target.mTvCount3 = null;
    target.mBtnRule = null;
    target.mProgressBarLayout = null;
    target.loadingImage = null;
    target.mContent = null;
    target.mTvRuleShort = null;
    target.mLineReward1 = null;
    target.mLinearReward2 = null;
    target.mLineReward2 = null;
    target.mLinearReward3 = null;
    target.mLinearReward1 = null;
    target.mLinearCount1 = null;
    target.mLineCount1 = null;
    target.mLinearCount2 = null;
    target.mLineCount2 = null;
    target.mLinearCount3 = null;
    target.mTvTitleReward = null;
    target.mTvTitleCount = null;

    // The anonymous listener captures target, so detaching it breaks the button's reference back
    // to the activity.
    mBtnRuleView.setOnClickListener(null);
    mBtnRuleView = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
