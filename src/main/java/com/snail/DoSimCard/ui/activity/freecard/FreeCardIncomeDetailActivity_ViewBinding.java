/*
 * Looks up the three required views of FreeCardIncomeDetailActivity by id under the given root and
 * assigns them to its fields; unbind nulls those fields and drops the target. The quoted field
 * names are the descriptions Utils uses when reporting a missing or mistyped view.
 */
package com.snail.DoSimCard.ui.activity.freecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;

public class FreeCardIncomeDetailActivity_ViewBinding<T extends FreeCardIncomeDetailActivity> implements Unbinder {
	protected T target;

	@UiThread
	public FreeCardIncomeDetailActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mUltimateRecyclerview = Utils.findRequiredViewAsType(source, R.id.cardDetailList, "field 'mUltimateRecyclerview'", UltimateRecyclerView.class);
		target.mLinearLayout_Main = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mLinearLayout_Main'", LinearLayout.class);
		target.mLinearLayout_Progress = Utils.findRequiredViewAsType(source, R.id.progressBar_layout, "field 'mLinearLayout_Progress'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind call throws, because the first one cleared target below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mUltimateRecyclerview = null;
		target.mLinearLayout_Main = null;
		target.mLinearLayout_Progress = null;

		this.target = null;
	}
}
