/*
 * Connects ActMoneyRechargeActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and assigns it. For the five clickable fields and the yes,
 * click_finish and no views, it also sets a DebouncingOnClickListener that forwards the click to
 * target.onClick. Each clickable view is kept in a private field so that unbind can detach its
 * listener later. unbind clears the target's fields and listeners and then drops the target, so a
 * second call throws.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class ActMoneyRechargeActivity_ViewBinding<T extends ActMoneyRechargeActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks this to detect a repeated call.
   */
  protected T target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View view2131362808;

  private View view2131362806;

  private View view2131363555;

  private View view2131361938;

  private View view2131362236;

  private View view2131363809;

  private View view2131362096;

  private View view2131362786;

  @UiThread
  public ActMoneyRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another view type;
    // the description string appears in that error.
    target.mUltimateRecycleView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mUltimateRecycleView'", UltimateRecyclerView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressBarLayout'", LinearLayout.class);
    target.mLinearLayout_Filter = Utils.findRequiredViewAsType(source, R.id.record_filter_layout, "field 'mLinearLayout_Filter'", LinearLayout.class);
    // The view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.one_week, "field 'mTextView_OneWeek' and method 'onClick'");
    target.mTextView_OneWeek = Utils.castView(view, R.id.one_week, "field 'mTextView_OneWeek'", TextView.class);
    view2131362808 = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until its reset runs on
    // the main thread, so a quick double tap cannot, for example, open two calendar pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_month, "field 'mTextView_OneMonth' and method 'onClick'");
    target.mTextView_OneMonth = Utils.castView(view, R.id.one_month, "field 'mTextView_OneMonth'", TextView.class);
    view2131362806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_month, "field 'mTextView_ThreeMonth' and method 'onClick'");
    target.mTextView_ThreeMonth = Utils.castView(view, R.id.three_month, "field 'mTextView_ThreeMonth'", TextView.class);
    view2131363555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.beginTime, "field 'mTextView_BeginTime' and method 'onClick'");
    target.mTextView_BeginTime = Utils.castView(view, R.id.beginTime, "field 'mTextView_BeginTime'", TextView.class);
    view2131361938 = view;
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
    // The yes, click_finish and no views have no matching field; only the click handler is bound.
    view = Utils.findRequiredView(source, R.id.yes, "method 'onClick'");
    view2131363809 = view;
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
    view = Utils.findRequiredView(source, R.id.no, "method 'onClick'");
    view2131362786 = view;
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
    // Stops a second unbind from failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means the activity no longer holds its views after unbinding.
    target.mUltimateRecycleView = null;
    target.mProgressBarLayout = null;
    target.mLinearLayout_Filter = null;
    target.mTextView_OneWeek = null;
    target.mTextView_OneMonth = null;
    target.mTextView_ThreeMonth = null;
    target.mTextView_BeginTime = null;
    target.mTextView_EndTime = null;

    // The anonymous listeners reference the target, so removing them breaks the link from the
    // views back to the activity.
    view2131362808.setOnClickListener(null);
    view2131362808 = null;
    view2131362806.setOnClickListener(null);
    view2131362806 = null;
    view2131363555.setOnClickListener(null);
    view2131363555 = null;
    view2131361938.setOnClickListener(null);
    view2131361938 = null;
    view2131362236.setOnClickListener(null);
    view2131362236 = null;
    view2131363809.setOnClickListener(null);
    view2131363809 = null;
    view2131362096.setOnClickListener(null);
    view2131362096 = null;
    view2131362786.setOnClickListener(null);
    view2131362786 = null;

    this.target = null;
  }
}
