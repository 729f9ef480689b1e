/*
 * Connects the record fragment to its layout. The constructor looks up the list view and the
 * progress bar by id and stores them in the fragment's fields. unbind sets both fields back to
 * null and releases the fragment.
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

public class RechargeTuRecordV2Fragment_ViewBinding<T extends RechargeTuRecordV2Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeTuRecordV2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.mUltimateRecycleView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mUltimateRecycleView'", UltimateRecyclerView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUltimateRecycleView = null;
    target.mProgressBarLayout = null;

    this.target = null;
  }
}
