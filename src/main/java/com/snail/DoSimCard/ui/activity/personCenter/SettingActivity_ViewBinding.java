/*
 * Connects SettingActivity's annotated fields to the views of its inflated layout and attaches the
 * logout click handler; unbind reverses each step. The constructor looks up each id in source, and
 * the findRequired helpers throw when a view is missing or has another type, so the layout must
 * contain all six ids.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View loginOutView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAboutLayout = Utils.findRequiredViewAsType(source, R.id.about_layout, "field 'mAboutLayout'", RelativeLayout.class);
    target.mUpdateLayout = Utils.findRequiredViewAsType(source, R.id.app_setting, "field 'mUpdateLayout'", RelativeLayout.class);
    target.mFeedBackLayout = Utils.findRequiredViewAsType(source, R.id.feed_back_layout, "field 'mFeedBackLayout'", RelativeLayout.class);
    target.mUpdateText = Utils.findRequiredViewAsType(source, R.id.update_info, "field 'mUpdateText'", TextView.class);
    target.mCheckBox_Notification = Utils.findRequiredViewAsType(source, R.id.chk_notification, "field 'mCheckBox_Notification'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.text_login_out, "method 'onLoginOutClick'");
    loginOutView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a quick
    // double tap does not call onLoginOutClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginOutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAboutLayout = null;
    target.mUpdateLayout = null;
    target.mFeedBackLayout = null;
    target.mUpdateText = null;
    target.mCheckBox_Notification = null;

    loginOutView.setOnClickListener(null);
    loginOutView = null;

    this.target = null;
  }
}
