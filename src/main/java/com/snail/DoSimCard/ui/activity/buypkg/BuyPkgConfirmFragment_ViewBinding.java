/*
 * Binds the views of the package confirm screen to the fragment's fields, and wires the buy button
 * to the fragment's onBtnBuyClick handler through a debouncing click listener. The constructor
 * looks up each view by id inside the source view, and fails if an id is missing or the view has
 * another type. unbind later clears every field and detaches the click listener. Between those two
 * calls the instance holds both the target and the button view, so unbind must follow construction
 * and run only once.
 */
package com.snail.DoSimCard.ui.activity.buypkg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.widget.CountView;

public class BuyPkgConfirmFragment_ViewBinding<T extends BuyPkgConfirmFragment> implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the listener it set on the buy button.
   */
  private View view2131361979;

  @UiThread
  public BuyPkgConfirmFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvCountName = Utils.findRequiredViewAsType(source, R.id.tv_count_name, "field 'mTvCountName'", TextView.class);
    target.mViewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'mViewCount'", CountView.class);
    target.mLayoutCount = Utils.findRequiredViewAsType(source, R.id.layout_count, "field 'mLayoutCount'", RelativeLayout.class);
    target.mRgEffectiveFunc = Utils.findRequiredViewAsType(source, R.id.rg_effective_func, "field 'mRgEffectiveFunc'", RadioGroup.class);
    target.mLayoutEffectiveFunc = Utils.findRequiredViewAsType(source, R.id.layout_effective_func, "field 'mLayoutEffectiveFunc'", RelativeLayout.class);
    target.mRbEffectNow = Utils.findRequiredViewAsType(source, R.id.rb_effective_now, "field 'mRbEffectNow'", RadioButton.class);
    target.mRbEffectNextMonth = Utils.findRequiredViewAsType(source, R.id.rb_effective_next_month, "field 'mRbEffectNextMonth'", RadioButton.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvRemains = Utils.findRequiredViewAsType(source, R.id.tv_remains, "field 'mTvRemains'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvCustomName = Utils.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'mTvCustomName'", TextView.class);
    target.mTvExplanation = Utils.findRequiredViewAsType(source, R.id.tv_explanation, "field 'mTvExplanation'", TextView.class);
    // The buy button is found once as a plain View and then cast, so one reference serves both the
    // field assignment and the listener registration.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onBtnBuyClick'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    view2131361979 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one it already passed
    // on, so a fast double tap calls onBtnBuyClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBuyClick();
      }
    });
    target.mRgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'mRgPayType'", RadioGroup.class);
    target.mLayoutPayType = Utils.findRequiredViewAsType(source, R.id.layout_pay_type, "field 'mLayoutPayType'", RelativeLayout.class);
    target.mRbAgentBalance = Utils.findRequiredViewAsType(source, R.id.rb_agent_balance, "field 'mRbAgentBalance'", RadioButton.class);
    target.mRbUserBalance = Utils.findRequiredViewAsType(source, R.id.rb_user_balance, "field 'mRbUserBalance'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing here stops it from clearing fields a second
    // time or touching a listener it already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mTvCountName = null;
    target.mViewCount = null;
    target.mLayoutCount = null;
    target.mRgEffectiveFunc = null;
    target.mLayoutEffectiveFunc = null;
    target.mRbEffectNow = null;
    target.mRbEffectNextMonth = null;
    target.mTvPayMoney = null;
    target.mTvRemains = null;
    target.mTvPhoneNum = null;
    target.mTvCustomName = null;
    target.mTvExplanation = null;
    target.mBtnBuy = null;
    target.mRgPayType = null;
    target.mLayoutPayType = null;
    target.mRbAgentBalance = null;
    target.mRbUserBalance = null;

    // Clearing the listener drops the anonymous class, which holds the fragment, so the button no
    // longer keeps the fragment reachable.
    view2131361979.setOnClickListener(null);
    view2131361979 = null;

    this.target = null;
  }
}
