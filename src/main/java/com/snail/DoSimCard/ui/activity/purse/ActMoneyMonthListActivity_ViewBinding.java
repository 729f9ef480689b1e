/*
 * Connects the activity's annotated view fields and click handlers to the inflated layout, and
 * undoes that link on unbind. The constructor looks up each view by id and assigns it to the
 * matching field. For the no, yes and backdrop views it also installs a debouncing click listener
 * that calls the activity's handler. These three views are kept so unbind can remove their
 * listeners before the target reference is dropped.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class ActMoneyMonthListActivity_ViewBinding<T extends ActMoneyMonthListActivity> implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener that was set on this view.
   */
  private View noClickView;

  private View yesClickView;

  private View translucentClickView;

  @UiThread
  public ActMoneyMonthListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description strings name the field and, where there is one, the click method, for the
    // error raised when a required view is missing or has the wrong type.
    target.mImageViewLoading = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'mImageViewLoading'", ImageView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mProgressBarLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", UltimateRecyclerView.class);
    target.mTvFirstMonth = Utils.findRequiredViewAsType(source, R.id.first_month, "field 'mTvFirstMonth'", RadioButton.class);
    target.mTvSecondMonth = Utils.findRequiredViewAsType(source, R.id.second_month, "field 'mTvSecondMonth'", RadioButton.class);
    target.mTvThirdMonth = Utils.findRequiredViewAsType(source, R.id.third_month, "field 'mTvThirdMonth'", RadioButton.class);
    target.mRadioTime = Utils.findRequiredViewAsType(source, R.id.radio_time, "field 'mRadioTime'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.no, "field 'mNo' and method 'onClickNo'");
    target.mNo = Utils.castView(view, R.id.no, "field 'mNo'", Button.class);
    noClickView = view;
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession, so a
    // fast double tap runs onClickNo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.yes, "field 'mYes' and method 'onClickYes'");
    target.mYes = Utils.castView(view, R.id.yes, "field 'mYes'", Button.class);
    yesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYes();
      }
    });
    target.mListFilterLayout = Utils.findRequiredViewAsType(source, R.id.list_filter_layout, "field 'mListFilterLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.translucent_view, "field 'mTranslucentView' and method 'onClickTranslucent'");
    target.mTranslucentView = view;
    translucentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTranslucent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageViewLoading = null;
    target.mProgressBarLayout = null;
    target.mRecyclerView = null;
    target.mTvFirstMonth = null;
    target.mTvSecondMonth = null;
    target.mTvThirdMonth = null;
    target.mRadioTime = null;
    target.mNo = null;
    target.mYes = null;
    target.mListFilterLayout = null;
    target.mTranslucentView = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // target activity.
    noClickView.setOnClickListener(null);
    noClickView = null;
    yesClickView.setOnClickListener(null);
    yesClickView = null;
    translucentClickView.setOnClickListener(null);
    translucentClickView = null;

    this.target = null;
  }
}
