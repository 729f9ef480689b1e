/*
 * Binds ActMoneyBoleRecordActivity's views. The constructor fills eleven fields from source and
 * sends clicks on beginTime, endTime, no, yes and click_finish to the activity's single onClick,
 * which tells them apart by view id. beginTime and endTime serve as both a field and a click
 * target, so each is looked up once and then cast. unbind clears everything again and fails if it
 * is called a second time.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class ActMoneyBoleRecordActivity_ViewBinding<T extends ActMoneyBoleRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields keeps one clickable view (no, beginTime, endTime, yes and
   * click_finish, in declaration order), so unbind can detach its listener.
   */
  private View view2131362786;

  private View view2131361938;

  private View view2131362236;

  private View view2131363809;

  private View view2131362096;

  @UiThread
  public ActMoneyBoleRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHorizontalScrollView_All = Utils.findRequiredViewAsType(source, R.id.allActivity, "field 'mHorizontalScrollView_All'", HorizontalScrollView.class);
    target.mUltimateRecyclerview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mUltimateRecyclerview'", UltimateRecyclerView.class);
    target.mLinearLayout_Title = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'mLinearLayout_Title'", LinearLayout.class);
    target.mLinearLayout_Filter = Utils.findRequiredViewAsType(source, R.id.record_filter_layout, "field 'mLinearLayout_Filter'", LinearLayout.class);
    target.mRadio_OneMonth = Utils.findRequiredViewAsType(source, R.id.one_month, "field 'mRadio_OneMonth'", RadioButton.class);
    target.mRadio_TwoMonth = Utils.findRequiredViewAsType(source, R.id.two_month, "field 'mRadio_TwoMonth'", RadioButton.class);
    target.mRadio_ThreeMonth = Utils.findRequiredViewAsType(source, R.id.three_month, "field 'mRadio_ThreeMonth'", RadioButton.class);
    target.mRadioTime = Utils.findRequiredViewAsType(source, R.id.radio_time, "field 'mRadioTime'", RadioGroup.class);
    // The description names both the field and the method, so a lookup failure reports both uses;
    // castView then checks that the found view is a TextView.
    view = Utils.findRequiredView(source, R.id.beginTime, "field 'mTextView_BeginTime' and method 'onClick'");
    target.mTextView_BeginTime = Utils.castView(view, R.id.beginTime, "field 'mTextView_BeginTime'", TextView.class);
    view2131361938 = view;
    // The debounced listener filters out quick repeat taps, so onClick does not open two time
    // dialogs at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, "field 'mTextView_EndTime' and method 'onClick'");
    target.mTextView_EndTime = Utils.castView(view, R.id.endTime, "field 'mTextView_EndTime'", TextView.class);
    view2131362236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The progress bar layout has no click handler, so it is looked up and cast in one step.
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.no, "method 'onClick'");
    view2131362786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yes, "method 'onClick'");
    view2131363809 = view;
    // The yes button confirms the filter, so debouncing here keeps a double tap from sending the
    // same reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_finish, "method 'onClick'");
    view2131362096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to this layout's views.
    target.mHorizontalScrollView_All = null;
    target.mUltimateRecyclerview = null;
    target.mLinearLayout_Title = null;
    target.mLinearLayout_Filter = null;
    target.mRadio_OneMonth = null;
    target.mRadio_TwoMonth = null;
    target.mRadio_ThreeMonth = null;
    target.mRadioTime = null;
    target.mTextView_BeginTime = null;
    target.mTextView_EndTime = null;
    target.mProgressBarLayout = null;

    // Each listener is detached before its reference is dropped, so the view no longer reaches the
    // activity through it.
    view2131361938.setOnClickListener(null);
    view2131361938 = null;
    view2131362236.setOnClickListener(null);
    view2131362236 = null;
    view2131362786.setOnClickListener(null);
    view2131362786 = null;
    view2131363809.setOnClickListener(null);
    view2131363809 = null;
    view2131362096.setOnClickListener(null);
    view2131362096 = null;

    this.target = null;
  }
}
