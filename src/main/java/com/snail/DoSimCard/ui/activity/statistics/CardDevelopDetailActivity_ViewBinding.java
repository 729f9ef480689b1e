/*
 * Binds the four annotated view fields of CardDevelopDetailActivity by id from a source view, and
 * unbinds them. The constructor requires each view to exist with the stated type. unbind nulls the
 * fields and drops the target, so a second unbind throws.
 */
package com.snail.DoSimCard.ui.activity.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class CardDevelopDetailActivity_ViewBinding<T extends CardDevelopDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CardDevelopDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is missing or has the wrong type.
    target.mListView_DvlpList = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView_DvlpList'", UltimateRecyclerView.class);
    target.mTextView_Total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTextView_Total'", TextView.class);
    target.mLinearLayout_Progress = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mLinearLayout_Progress'", LinearLayout.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView_DvlpList = null;
    target.mTextView_Total = null;
    target.mLinearLayout_Progress = null;
    target.mMainLayout = null;

    this.target = null;
  }
}
