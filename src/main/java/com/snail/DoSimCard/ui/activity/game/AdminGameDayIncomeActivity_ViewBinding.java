/*
 * Looks up the five required views of AdminGameDayIncomeActivity by id under the given root and
 * assigns them to its fields. unbind sets each field back to null and drops the target, so the
 * activity no longer holds those views. The quoted field names are the descriptions Utils uses
 * when reporting a view that is missing or of another type.
 */
package com.snail.DoSimCard.ui.activity.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class AdminGameDayIncomeActivity_ViewBinding<T extends AdminGameDayIncomeActivity> implements Unbinder {
	protected T target;

	@UiThread
	public AdminGameDayIncomeActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mTrike = Utils.findRequiredViewAsType(source, R.id.trike, "field 'mTrike'", ImageView.class);
		target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
		target.mRadioBtn_GameDownload = Utils.findRequiredViewAsType(source, R.id.radio_game_download, "field 'mRadioBtn_GameDownload'", RadioButton.class);
		target.mRadioBtn_GameShop = Utils.findRequiredViewAsType(source, R.id.radio_game_shopping, "field 'mRadioBtn_GameShop'", RadioButton.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Calling unbind twice throws, since the first call cleared target at the end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTrike = null;
		target.mRadioGroup = null;
		target.mRadioBtn_GameDownload = null;
		target.mRadioBtn_GameShop = null;
		target.mViewPager = null;

		this.target = null;
	}
}
