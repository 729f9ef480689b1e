/*
 * Connects ActMoneyWeekActivity's three annotated view fields to the views in its layout, and
 * releases them again. The constructor looks each view up by id in source and casts it to the
 * field's type, failing if it is missing. unbind clears the fields and the target, and a second
 * call throws because the target is already null.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class ActMoneyWeekActivity_ViewBinding<T extends ActMoneyWeekActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActMoneyWeekActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is absent or has another type.
    target.mUltimateRecyclerview = Utils.findRequiredViewAsType(source, R.id.actMoney_type, "field 'mUltimateRecyclerview'", UltimateRecyclerView.class);
    target.mLinearLayout_Progress = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mLinearLayout_Progress'", LinearLayout.class);
    target.mRelativeLayout_All = Utils.findRequiredViewAsType(source, R.id.allActivity, "field 'mRelativeLayout_All'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUltimateRecyclerview = null;
    target.mLinearLayout_Progress = null;
    target.mRelativeLayout_All = null;

    this.target = null;
  }
}
