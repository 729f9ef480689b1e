/*
 * Binds and releases the six views that ActMoneyBuyPhoneDetailActivity declares with @BindView.
 * The constructor looks up each id in the source view and assigns the view to the matching field,
 * and ButterKnife throws if a view is missing or has the wrong type. unbind sets the same fields
 * to null and then clears target, so a second call to unbind throws IllegalStateException.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class ActMoneyBuyPhoneDetailActivity_ViewBinding<T extends ActMoneyBuyPhoneDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActMoneyBuyPhoneDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each description string names the field in the error that is raised when its view cannot be
    // bound.
    target.mLinearLayout_DlpTitle = Utils.findRequiredViewAsType(source, R.id.dlp_title, "field 'mLinearLayout_DlpTitle'", LinearLayout.class);
    target.mLinearLayout_DivTitle = Utils.findRequiredViewAsType(source, R.id.div_title, "field 'mLinearLayout_DivTitle'", LinearLayout.class);
    target.mLinearLayout_Progress = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mLinearLayout_Progress'", LinearLayout.class);
    target.mHorizontalScrollView_All = Utils.findRequiredViewAsType(source, R.id.allActivity, "field 'mHorizontalScrollView_All'", HorizontalScrollView.class);
    target.mUltimateRecyclerview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mUltimateRecyclerview'", UltimateRecyclerView.class);
    target.mLinearLayout_Title = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'mLinearLayout_Title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLinearLayout_DlpTitle = null;
    target.mLinearLayout_DivTitle = null;
    target.mLinearLayout_Progress = null;
    target.mHorizontalScrollView_All = null;
    target.mUltimateRecyclerview = null;
    target.mLinearLayout_Title = null;

    // Clearing target marks this binding as spent; the null check above turns any later unbind
    // into an error.
    this.target = null;
  }
}
