/*
 * Binds the six views of the package list screen to BuyPkgFragment's fields by id, and clears them
 * again in unbind. The constructor fails if any id is missing or has another view type. unbind
 * throws when the target was already cleared, because nulling the target is its last step. No
 * listeners are set, so unbind only resets fields.
 */
package com.snail.DoSimCard.ui.activity.buypkg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class BuyPkgFragment_ViewBinding<T extends BuyPkgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BuyPkgFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches within source, the inflated layout that BuyPkgFragment passes to
    // ButterKnife.bind in onCreateView.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mRecyclerPkg = Utils.findRequiredViewAsType(source, R.id.recycler_pkg, "field 'mRecyclerPkg'", RecyclerView.class);
    target.mEmptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyview'", LinearLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mBalanceLayout = Utils.findRequiredViewAsType(source, R.id.balance_container, "field 'mBalanceLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBalance = null;
    target.mTvUsername = null;
    target.mRecyclerPkg = null;
    target.mEmptyview = null;
    target.mTvPhone = null;
    target.mBalanceLayout = null;

    this.target = null;
  }
}
