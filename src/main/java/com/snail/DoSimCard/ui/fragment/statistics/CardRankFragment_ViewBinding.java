/*
 * Connects CardRankFragment's annotated fields to views in an inflated layout and later clears
 * them. The constructor looks up each view by id under the source view and assigns it to the
 * target's field. unbind sets the same fields to null and drops the target, so unbind may run only
 * once per binding.
 */
package com.snail.DoSimCard.ui.fragment.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class CardRankFragment_ViewBinding<T extends CardRankFragment> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread; each required lookup fails with an exception naming the field when the
   * id is absent from the layout or the view has another type.
   */
  @UiThread
  public CardRankFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.developRankYesterday = Utils.findRequiredViewAsType(source, R.id.develop_rank_yesterday_tv, "field 'developRankYesterday'", TextView.class);
    target.developRankTotal = Utils.findRequiredViewAsType(source, R.id.develop_rank_total_tv, "field 'developRankTotal'", TextView.class);
    target.activateRankYesterday = Utils.findRequiredViewAsType(source, R.id.activate_rank_yesterday_tv, "field 'activateRankYesterday'", TextView.class);
    target.activateRankYTotal = Utils.findRequiredViewAsType(source, R.id.activate_rank_total_tv, "field 'activateRankYTotal'", TextView.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'firstLayout'", LinearLayout.class);
    target.secondLayout = Utils.findRequiredViewAsType(source, R.id.second_layout, "field 'secondLayout'", LinearLayout.class);
    // The divider lines, loading layout and empty view are plain View fields, so they are found
    // without a type check.
    target.firstLine = Utils.findRequiredView(source, R.id.first_line, "field 'firstLine'");
    target.secondLine = Utils.findRequiredView(source, R.id.second_line, "field 'secondLine'");
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.progressBar_layout, "field 'mLoadingLayout'");
    target.mImageView_Loading = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'mImageView_Loading'", ImageView.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.emptyview, "field 'mEmptyLayout'");
  }

  /**
   * Subclasses that override unbind must call this version so these eleven fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.developRankYesterday = null;
    target.developRankTotal = null;
    target.activateRankYesterday = null;
    target.activateRankYTotal = null;
    target.firstLayout = null;
    target.secondLayout = null;
    target.firstLine = null;
    target.secondLine = null;
    target.mLoadingLayout = null;
    target.mImageView_Loading = null;
    target.mEmptyLayout = null;

    this.target = null;
  }
}
