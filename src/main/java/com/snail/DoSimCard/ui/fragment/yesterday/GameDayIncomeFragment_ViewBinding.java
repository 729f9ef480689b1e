/*
 * Connects GameDayIncomeFragment's nine annotated view fields to the views of an inflated layout,
 * and clears them later. The constructor writes each view it looks up straight into the target's
 * package-private fields. GameDayIncomeFragment keeps the returned Unbinder and calls unbind from
 * onDestroyView, which nulls all nine fields and the target.
 */
package com.snail.DoSimCard.ui.fragment.yesterday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class GameDayIncomeFragment_ViewBinding<T extends GameDayIncomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GameDayIncomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view has a different
    // type, so fragment_game_pay must contain all nine ids.
    target.mTextView_Text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'mTextView_Text1'", TextView.class);
    target.mTextView_Text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'mTextView_Text2'", TextView.class);
    target.mTotalGamedown = Utils.findRequiredViewAsType(source, R.id.down, "field 'mTotalGamedown'", TextView.class);
    target.mAllpay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'mAllpay'", TextView.class);
    target.mTextView_downName = Utils.findRequiredViewAsType(source, R.id.downname, "field 'mTextView_downName'", TextView.class);
    target.mTextView_IncomeName = Utils.findRequiredViewAsType(source, R.id.allpay1, "field 'mTextView_IncomeName'", TextView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout1, "field 'mMainLayout'", LinearLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressLayout'", LinearLayout.class);
    target.mUltimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mUltimateRecyclerView'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, and GameDayIncomeFragment nulls its Unbinder after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTextView_Text1 = null;
    target.mTextView_Text2 = null;
    target.mTotalGamedown = null;
    target.mAllpay = null;
    target.mTextView_downName = null;
    target.mTextView_IncomeName = null;
    target.mMainLayout = null;
    target.mProgressLayout = null;
    target.mUltimateRecyclerView = null;

    this.target = null;
  }
}
