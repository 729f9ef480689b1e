/*
 * Sets NoticeListFragment's three view fields from views looked up by id in the inflated layout,
 * and clears them on unbind. It is the binding created by ButterKnife.bind in the fragment's
 * onCreateView.
 */
package com.snail.DoSimCard.ui.fragment.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class NoticeListFragment_ViewBinding<T extends NoticeListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw when a view with the id is missing or has another type, so a
    // mismatched layout fails at bind time.
    target.mUltimateRecyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mUltimateRecyclerview'", UltimateRecyclerView.class);
    target.mLinearLayout_Main = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mLinearLayout_Main'", LinearLayout.class);
    target.mLinearLayout_Progress = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mLinearLayout_Progress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUltimateRecyclerview = null;
    target.mLinearLayout_Main = null;
    target.mLinearLayout_Progress = null;

    this.target = null;
  }
}
