/*
 * Looks up eight widgets of a MySellerActivity by id under the source view and stores them in the
 * activity's fields. unbind nulls the same fields and then the target. This binding sets no click
 * listeners, because the activity wires its own listeners in initSetOnClickListener, so unbind has
 * none to remove.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class MySellerActivity_ViewBinding<T extends MySellerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MySellerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the widget has a different type, and
    // the message names the field. The activity's setup code runs only after this binding, so it
    // can rely on these fields not being null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myseller_list, "field 'mRecyclerView'", UltimateRecyclerView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mExpandSellerRadio = Utils.findRequiredViewAsType(source, R.id.btn_expand_seller, "field 'mExpandSellerRadio'", RadioButton.class);
    target.mMySellerRadio = Utils.findRequiredViewAsType(source, R.id.btn_my_seller, "field 'mMySellerRadio'", RadioButton.class);
    target.mAuditing = Utils.findRequiredViewAsType(source, R.id.auditing, "field 'mAuditing'", TextView.class);
    target.mQRShareImg = Utils.findRequiredViewAsType(source, R.id.share_qrImg, "field 'mQRShareImg'", ImageView.class);
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.myseller_share_btn, "field 'mShareBtn'", TextView.class);
    target.mExpandLayout = Utils.findRequiredViewAsType(source, R.id.expand_myseller_layout, "field 'mExpandLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws here instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRadioGroup = null;
    target.mExpandSellerRadio = null;
    target.mMySellerRadio = null;
    target.mAuditing = null;
    target.mQRShareImg = null;
    target.mShareBtn = null;
    target.mExpandLayout = null;

    // After this the binding holds no reference to the activity, and the activity's view fields
    // are all null.
    this.target = null;
  }
}
