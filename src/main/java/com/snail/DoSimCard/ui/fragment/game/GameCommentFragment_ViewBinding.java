/*
 * Connects GameCommentFragment's three view fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind.
 */
package com.snail.DoSimCard.ui.fragment.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class GameCommentFragment_ViewBinding<T extends GameCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GameCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent from the
    // layout or the view has another type.
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressBarLayout'", LinearLayout.class);
    target.mUltimateRecyclerview = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mUltimateRecyclerview'", UltimateRecyclerView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBarLayout = null;
    target.mUltimateRecyclerview = null;
    target.mainLayout = null;

    this.target = null;
  }
}
