/*
 * Assigns the fragment's progress layout and list fields from a view tree and clears them on
 * unbind. A missing or wrongly typed view makes the constructor throw.
 */
package com.snail.DoSimCard.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class ListBaseFragment_ViewBinding<T extends ListBaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ListBaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressBarLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBarLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
