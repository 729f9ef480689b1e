/*
 * Binds the fragment's recycler view and progress layout by id from the inflated view, and clears
 * them again on unbind. The constructor fails when a view is missing or has the wrong type. unbind
 * sets both fields to null and may run only once.
 */
package com.snail.DoSimCard.ui.activity.newaddmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class RemitAccountRecordV2Fragment_ViewBinding<T extends RemitAccountRecordV2Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public RemitAccountRecordV2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mUltimateRecycleView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mUltimateRecycleView'", UltimateRecyclerView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUltimateRecycleView = null;
    target.mProgressBarLayout = null;

    this.target = null;
  }
}
