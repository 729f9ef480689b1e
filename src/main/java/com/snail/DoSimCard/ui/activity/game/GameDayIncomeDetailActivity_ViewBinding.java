/*
 * Looks up the eight required views of GameDayIncomeDetailActivity by id under the given root and
 * assigns them to its fields. unbind sets each field back to null and drops the target reference.
 * The quoted field names are the descriptions Utils uses when reporting a view that is missing or
 * of another type, so renaming a field without changing its binding gives misleading errors.
 */
package com.snail.DoSimCard.ui.activity.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class GameDayIncomeDetailActivity_ViewBinding<T extends GameDayIncomeDetailActivity> implements Unbinder {
	protected T target;

	@UiThread
	public GameDayIncomeDetailActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mLayout_AllPay = Utils.findRequiredViewAsType(source, R.id.all_pay_layout, "field 'mLayout_AllPay'", LinearLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
		// The action bar's menu text view is looked up under the same root as the content views,
		// so it must lie inside the view tree passed as source.
		target.mTextView_TitleDate = Utils.findRequiredViewAsType(source, R.id.actionbar_menu_text, "field 'mTextView_TitleDate'", TextView.class);
		target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
		target.mImgView_Trike = Utils.findRequiredViewAsType(source, R.id.trike, "field 'mImgView_Trike'", ImageView.class);
		target.mTextView_AllIncome = Utils.findRequiredViewAsType(source, R.id.all_pay, "field 'mTextView_AllIncome'", TextView.class);
		target.mRadioBtn_GameDownload = Utils.findRequiredViewAsType(source, R.id.radio_game_download, "field 'mRadioBtn_GameDownload'", RadioButton.class);
		target.mRadioBtn_GameShop = Utils.findRequiredViewAsType(source, R.id.radio_game_shopping, "field 'mRadioBtn_GameShop'", RadioButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind call throws, because the first one cleared target at the end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mLayout_AllPay = null;
		target.mViewPager = null;
		target.mTextView_TitleDate = null;
		target.mRadioGroup = null;
		target.mImgView_Trike = null;
		target.mTextView_AllIncome = null;
		target.mRadioBtn_GameDownload = null;
		target.mRadioBtn_GameShop = null;

		// Clearing target last marks the binding as released, which is what the check at the top
		// of unbind tests.
		this.target = null;
	}
}
