/*
 * Fills the view fields of an AuditingGameActivity from the inflated layout and clears them again.
 * The constructor looks up each widget by id under the source view and stores it, cast to its
 * widget type, in the matching target field. unbind sets those same fields to null and drops the
 * target reference. Because of that, unbind may run only once per binding.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class AuditingGameActivity_ViewBinding<T extends AuditingGameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuditingGameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source, and the exception text
    // names the field given here. A layout that lacks any of these six ids therefore fails at bind
    // time rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", UltimateRecyclerView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mNoAuditing = Utils.findRequiredViewAsType(source, R.id.btn_no_auditing, "field 'mNoAuditing'", RadioButton.class);
    target.mAuditingComplete = Utils.findRequiredViewAsType(source, R.id.btn_auditing_complete, "field 'mAuditingComplete'", RadioButton.class);
    target.mAuditingButton = Utils.findRequiredViewAsType(source, R.id.auditing_button, "field 'mAuditingButton'", Button.class);
    target.mAuditingLayout = Utils.findRequiredViewAsType(source, R.id.auditing_button_layout, "field 'mAuditingLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call lands here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRadioGroup = null;
    target.mNoAuditing = null;
    target.mAuditingComplete = null;
    target.mAuditingButton = null;
    target.mAuditingLayout = null;

    // Clearing the target also lets the activity be released even if this binding object is still
    // referenced.
    this.target = null;
  }
}
