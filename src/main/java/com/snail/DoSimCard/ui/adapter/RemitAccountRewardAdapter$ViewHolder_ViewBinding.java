/*
 * Fills the reward row holder's name text, selection-state icon and reward icon from the row's
 * view, and nulls them again in unbind. The constructor performs all three lookups; unbind may run
 * once, after which target is null and a further call throws IllegalStateException.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class RemitAccountRewardAdapter$ViewHolder_ViewBinding<T extends RemitAccountRewardAdapter.ViewHolder> 
    implements Unbinder {
  protected T target;

  @UiThread
  public RemitAccountRewardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSelectState = Utils.findRequiredViewAsType(source, R.id.iv_select_state, "field 'ivSelectState'", ImageView.class);
    // The ic_reward view is stored in ivReward, whose image the adapter swaps between a numbered
    // icon and a disabled icon.
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.ic_reward, "field 'ivReward'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.ivSelectState = null;
    target.ivReward = null;

    this.target = null;
  }
}
