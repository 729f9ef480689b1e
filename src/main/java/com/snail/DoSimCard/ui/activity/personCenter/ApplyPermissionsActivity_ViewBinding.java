/*
 * Binds ApplyPermissionsActivity's two status labels and two apply buttons by id from the given
 * view, and clears them on unbind. The constructor fails when a view is missing or has the wrong
 * type, and unbind may run only once.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class ApplyPermissionsActivity_ViewBinding<T extends ApplyPermissionsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyPermissionsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextView_GameStatus = Utils.findRequiredViewAsType(source, R.id.game_status, "field 'mTextView_GameStatus'", TextView.class);
    target.mTextView_FreeStatus = Utils.findRequiredViewAsType(source, R.id.free_status, "field 'mTextView_FreeStatus'", TextView.class);
    // The free-status button is the card_apply_pass view, the same id that onClick maps to the
    // card request.
    target.mBtn_FreeApply = Utils.findRequiredViewAsType(source, R.id.card_apply_pass, "field 'mBtn_FreeApply'", Button.class);
    target.mBtn_GameApply = Utils.findRequiredViewAsType(source, R.id.game_apply_pass, "field 'mBtn_GameApply'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView_GameStatus = null;
    target.mTextView_FreeStatus = null;
    target.mBtn_FreeApply = null;
    target.mBtn_GameApply = null;

    this.target = null;
  }
}
