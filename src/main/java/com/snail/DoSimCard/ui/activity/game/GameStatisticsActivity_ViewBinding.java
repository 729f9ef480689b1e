/*
 * Binds the seven views of GameStatisticsActivity. The constructor writes each one into a field of
 * the target, and unbind sets the same seven fields back to null and then lets go of the target.
 * The constructor needs the activity's layout already inflated in source, and unbind may be called
 * only once.
 */
package com.snail.DoSimCard.ui.activity.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import com.snail.DoSimCard.R;

/**
 * Binds the views of GameStatisticsActivity by id. Each id is required, so a missing view or one
 * of another type throws at bind time.
 */
public class GameStatisticsActivity_ViewBinding<T extends GameStatisticsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GameStatisticsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups run in this order. If one id is missing, the fields before it stay set on the
    // target and the ones after it are never assigned.
    target.mLineChart7 = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChart7'", LineChart.class);
    target.mImageView_Trike = Utils.findRequiredViewAsType(source, R.id.trike, "field 'mImageView_Trike'", ImageView.class);
    target.allChoiceLayout = Utils.findRequiredViewAsType(source, R.id.all_choice_layout, "field 'allChoiceLayout'", LinearLayout.class);
    // The date title is not a view of its own: it is the text view with id actionbar_menu_text.
    target.mTextView_TitleDate = Utils.findRequiredViewAsType(source, R.id.actionbar_menu_text, "field 'mTextView_TitleDate'", TextView.class);
    target.mUltimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mUltimateRecyclerView'", UltimateRecyclerView.class);
    target.mAnchorView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mAnchorView'", LinearLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, so the activity's view fields read null after
    // unbind.
    target.mLineChart7 = null;
    target.mImageView_Trike = null;
    target.allChoiceLayout = null;
    target.mTextView_TitleDate = null;
    target.mUltimateRecyclerView = null;
    target.mAnchorView = null;
    target.mProgressLayout = null;

    // Dropping the target means this binding no longer refers to the activity.
    this.target = null;
  }
}
