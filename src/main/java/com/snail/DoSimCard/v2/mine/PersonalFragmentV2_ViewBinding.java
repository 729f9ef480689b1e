/*
 * Binds PersonalFragmentV2's views with ButterKnife. The constructor looks up each view in source
 * by id, assigns it to the fragment's fields, and attaches debouncing click listeners that call
 * the fragment's three click handlers. The three clickable views are also kept in fields so unbind
 * can detach their listeners. unbind nulls every bound field, removes the listeners and clears
 * target, so calling it a second time throws IllegalStateException.
 */
package com.snail.DoSimCard.v2.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.view.toolbar.ToolBar;

public class PersonalFragmentV2_ViewBinding<T extends PersonalFragmentV2> implements Unbinder {
  protected T target;

  /**
   * Holds the statistics layout so unbind can remove its click listener.
   */
  private View view2131362615;

  /**
   * Holds the income-estimate layout for the same reason.
   */
  private View view2131362571;

  /**
   * Holds the settings layout, which has no fragment field, only a click handler.
   */
  private View view2131362611;

  @UiThread
  public PersonalFragmentV2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mImagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'mImagePhoto'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mTextPhone'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mTextAddress'", TextView.class);
    target.mTextAgentType = Utils.findRequiredViewAsType(source, R.id.text_agent_type, "field 'mTextAgentType'", TextView.class);
    target.mnNameAuthenticationState = Utils.findRequiredViewAsType(source, R.id.name_authentication_state, "field 'mnNameAuthenticationState'", TextView.class);
    target.mShopAuthenticationState = Utils.findRequiredViewAsType(source, R.id.shop_authentication_state, "field 'mShopAuthenticationState'", TextView.class);
    target.mTextBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'mTextBalance'", TextView.class);
    target.mTextTransactionCash = Utils.findRequiredViewAsType(source, R.id.text_transaction_cash, "field 'mTextTransactionCash'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that it is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_statistics, "field 'mLayoutStatistics' and method 'onStatisticsClick'");
    target.mLayoutStatistics = Utils.castView(view, R.id.layout_statistics, "field 'mLayoutStatistics'", RelativeLayout.class);
    view2131362615 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatisticsClick();
      }
    });
    target.mDivierStatistics = Utils.findRequiredView(source, R.id.divier_statistics, "field 'mDivierStatistics'");
    view = Utils.findRequiredView(source, R.id.layout_income_estimate, "field 'mLinearLayout_IncomeEstimate' and method 'onIncomeEstimateClick'");
    // No cast is needed because the fragment declares this field as a plain View.
    target.mLinearLayout_IncomeEstimate = view;
    view2131362571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncomeEstimateClick();
      }
    });
    target.mDividerIncome = Utils.findRequiredView(source, R.id.divier_income, "field 'mDividerIncome'");
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", ToolBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The settings row is looked up only to attach its click handler; no field receives it.
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onSettingClick'");
    view2131362611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImagePhoto = null;
    target.mTextName = null;
    target.mTextPhone = null;
    target.mTextAddress = null;
    target.mTextAgentType = null;
    target.mnNameAuthenticationState = null;
    target.mShopAuthenticationState = null;
    target.mTextBalance = null;
    target.mTextTransactionCash = null;
    target.mLayoutStatistics = null;
    target.mDivierStatistics = null;
    target.mLinearLayout_IncomeEstimate = null;
    target.mDividerIncome = null;
    target.toolBar = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into the fragment.
    view2131362615.setOnClickListener(null);
    view2131362615 = null;
    view2131362571.setOnClickListener(null);
    view2131362571 = null;
    view2131362611.setOnClickListener(null);
    view2131362611 = null;

    // Clearing target makes any later unbind call fail with the check above.
    this.target = null;
  }
}
