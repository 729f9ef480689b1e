/*
 * Binds the activity's annotated fields to views of the inflated layout and routes clicks on seven
 * views to the activity's onClick. The constructor looks up each view, casts it to the field's
 * type and attaches a debouncing click listener, keeping every clicked view in its own field.
 * unbind clears every bound field, removes every listener and drops the target, so the activity
 * holds no views afterwards; a second call throws.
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

public class RechargeTuRecordActivity_ViewBinding<T extends RechargeTuRecordActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  protected T target;

  /**
   * Each of these fields holds one clicked view only so that unbind can detach its listener.
   */
  private View view2131362996;

  private View view2131362806;

  private View view2131362808;

  private View view2131361938;

  private View view2131362236;

  private View view2131363555;

  private View view2131363809;

  @UiThread
  public RechargeTuRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the quoted field when the id is missing or the view is
    // of another type, so a layout change that drops one of these ids fails at binding time.
    target.mUltimateRecycleView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mUltimateRecycleView'", UltimateRecyclerView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.record_filter_layout, "field 'mLinearLayout_Filter' and method 'onClick'");
    target.mLinearLayout_Filter = Utils.castView(view, R.id.record_filter_layout, "field 'mLinearLayout_Filter'", LinearLayout.class);
    view2131362996 = view;
    // DebouncingOnClickListener forwards a click to doClick and ignores further clicks until the
    // main thread has handled it, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which chooses its action by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_week, "field 'mTextView_OneWeek' and method 'onClick'");
    target.mTextView_OneWeek = Utils.castView(view, R.id.one_week, "field 'mTextView_OneWeek'", TextView.class);
    view2131362808 = view;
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
    // The confirm view has no field, only a listener.
    view = Utils.findRequiredView(source, R.id.yes, "method 'onClick'");
    view2131363809 = view;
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
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity keeps no reference to the views.
    target.mUltimateRecycleView = null;
    target.mProgressBarLayout = null;
    target.mLinearLayout_Filter = null;
    target.mTextView_OneWeek = null;
    target.mTextView_OneMonth = null;
    target.mTextView_ThreeMonth = null;
    target.mTextView_BeginTime = null;
    target.mTextView_EndTime = null;

    // Listeners are removed so the views no longer reach the activity through them.
    view2131362996.setOnClickListener(null);
    view2131362996 = null;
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

    // Clearing the target makes any later unbind call throw.
    this.target = null;
  }
}
