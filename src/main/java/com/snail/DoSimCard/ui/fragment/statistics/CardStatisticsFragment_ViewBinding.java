/*
 * Assigns CardStatisticsFragment's four annotated view fields from an inflated layout and clears
 * them again on unbind. Each lookup checks the view's type and fails with the field name if the id
 * is missing. unbind nulls the fields and the target, so a second call throws.
 */
package com.snail.DoSimCard.ui.fragment.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class CardStatisticsFragment_ViewBinding<T extends CardStatisticsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CardStatisticsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mUltimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mUltimateRecyclerView'", UltimateRecyclerView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mChart'", LineChart.class);
    target.mLinearLayout_Content = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLinearLayout_Content'", LinearLayout.class);
    target.mLinearLayout_Loading = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mLinearLayout_Loading'", LinearLayout.class);
  }

  /**
   * Subclasses overriding unbind must call this version so the four fields are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUltimateRecyclerView = null;
    target.mChart = null;
    target.mLinearLayout_Content = null;
    target.mLinearLayout_Loading = null;

    this.target = null;
  }
}
