/*
 * Assigns ActListActivity's four annotated view fields from the inflated layout and clears them
 * again in unbind. Each lookup throws if the id is missing or the view has another type. unbind
 * throws if called twice, because it nulls target at the end.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class ActListActivity_ViewBinding<T extends ActListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mUltimateRecyclerview = Utils.findRequiredViewAsType(source, R.id.actMoney_type, "field 'mUltimateRecyclerview'", UltimateRecyclerView.class);
    target.mLinearLayout_Progress = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mLinearLayout_Progress'", LinearLayout.class);
    target.loadingImage = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'loadingImage'", ImageView.class);
    target.mRelativeLayout_All = Utils.findRequiredViewAsType(source, R.id.allActivity, "field 'mRelativeLayout_All'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUltimateRecyclerview = null;
    target.mLinearLayout_Progress = null;
    target.loadingImage = null;
    target.mRelativeLayout_All = null;

    this.target = null;
  }
}
