/*
 * Connects GameDetailFragment's six view fields to the views with matching ids in the inflated
 * layout, and clears all six on unbind. The constructor fills every field before the fragment can
 * use them, and unbind can run only once.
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
import com.snail.DoSimCard.ui.widget.ExpandableTextView;

public class GameDetailFragment_ViewBinding<T extends GameDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GameDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view is not of
    // the expected type.
    target.mUltimateRecyclerview = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mUltimateRecyclerview'", UltimateRecyclerView.class);
    target.mBroadCastContent = Utils.findRequiredViewAsType(source, R.id.broadcast_content, "field 'mBroadCastContent'", ExpandableTextView.class);
    target.mGameContent = Utils.findRequiredViewAsType(source, R.id.game_content, "field 'mGameContent'", ExpandableTextView.class);
    target.mUpdateContent = Utils.findRequiredViewAsType(source, R.id.Update_content, "field 'mUpdateContent'", ExpandableTextView.class);
    target.mBroadcastLayout = Utils.findRequiredViewAsType(source, R.id.broadcast_layout, "field 'mBroadcastLayout'", LinearLayout.class);
    // The divider is fetched as a plain View, so only its presence is checked, not its type.
    target.mBroadcastLine = Utils.findRequiredView(source, R.id.broadcast_line, "field 'mBroadcastLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUltimateRecyclerview = null;
    target.mBroadCastContent = null;
    target.mGameContent = null;
    target.mUpdateContent = null;
    target.mBroadcastLayout = null;
    target.mBroadcastLine = null;

    // Clearing target is what makes a later unbind throw above.
    this.target = null;
  }
}
