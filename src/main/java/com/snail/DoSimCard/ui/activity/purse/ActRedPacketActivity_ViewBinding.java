/*
 * Binds ActRedPacketActivity's two text view fields to the views with matching ids in source,
 * casting each to TextView. unbind clears them, and calling unbind a second time throws because
 * the target has already been set to null.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class ActRedPacketActivity_ViewBinding<T extends ActRedPacketActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActRedPacketActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup fails with the quoted field name in its message when the id is missing.
    target.mTextView_RedPacket = Utils.findRequiredViewAsType(source, R.id.red_packet, "field 'mTextView_RedPacket'", TextView.class);
    target.mTextView_RedPacket_Name = Utils.findRequiredViewAsType(source, R.id.red_packet_name, "field 'mTextView_RedPacket_Name'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView_RedPacket = null;
    target.mTextView_RedPacket_Name = null;

    this.target = null;
  }
}
