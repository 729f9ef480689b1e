/*
 * Connects the recharge fragment to its layout. The constructor stores the balance text,
 * phone-number text and price grid in the fragment's fields. It also attaches a click listener to
 * the commit button that calls onCommitClick. unbind clears those fields, detaches the listener
 * from the button and releases the fragment, and it throws if called twice.
 */
package com.snail.DoSimCard.ui.activity.newaddmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class RechargeTuV3Fragment_ViewBinding<T extends RechargeTuV3Fragment> implements Unbinder {
  protected T target;

  private View view2131361986;

  @UiThread
  public RechargeTuV3Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mRecyclerviewPrice = Utils.findRequiredViewAsType(source, R.id.recyclerview_price, "field 'mRecyclerviewPrice'", RecyclerView.class);
    // The button is kept in a field only so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_commit_phone, "method 'onCommitClick'");
    view2131361986 = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before calling doClick, so a
    // double tap runs the commit checks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBalance = null;
    target.mTvPhoneNum = null;
    target.mRecyclerviewPrice = null;

    // Removing the listener stops the button from holding a reference to the fragment after
    // unbind.
    view2131361986.setOnClickListener(null);
    view2131361986 = null;

    this.target = null;
  }
}
