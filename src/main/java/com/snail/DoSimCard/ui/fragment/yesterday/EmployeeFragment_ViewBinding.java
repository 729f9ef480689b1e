/*
 * Connects EmployeeFragment's five annotated view fields to the views of an inflated layout, and
 * clears them again. The constructor looks up each view by id and writes it straight into the
 * target's fields. unbind nulls those fields and drops the target.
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

public class EmployeeFragment_ViewBinding<T extends EmployeeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EmployeeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is missing from the source view or
    // the view has a different type.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout1, "field 'mMainLayout'", LinearLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressLayout'", LinearLayout.class);
    target.mTotalGamedown = Utils.findRequiredViewAsType(source, R.id.down, "field 'mTotalGamedown'", TextView.class);
    target.mAllpay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'mAllpay'", TextView.class);
    target.mUltimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mUltimateRecyclerView'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mMainLayout = null;
    target.mProgressLayout = null;
    target.mTotalGamedown = null;
    target.mAllpay = null;
    target.mUltimateRecyclerView = null;

    this.target = null;
  }
}
