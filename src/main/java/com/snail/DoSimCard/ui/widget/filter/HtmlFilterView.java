/*
 * Abstract base for filter items: a vertical LinearLayout that stores the model, sets its padding
 * and calls the subclass's setupContentView from its constructor. Helper methods build the title,
 * horizontal rows and fixed-size radio buttons used by the subclasses, converting the dip
 * constants to pixels.
 */
package com.snail.DoSimCard.ui.widget.filter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.filtermodel.HtmlFilterModel;
import com.snail.DoSimCard.utils.PixelFormat;

public abstract class HtmlFilterView extends LinearLayout {

	/**
	 * Sizes in dip. These initializers run before this constructor's body, so setupContentView can
	 * use them; fields initialized in a subclass are not yet set at that point.
	 */
	protected int PADDING_LEFT = 20;
	protected int PADDING_TOP = 10;
	protected int ITEM_MARGIN = 20;
	protected int ITEM_WIDHT = 80;
	protected int ITEM_HEIGHT = 30;
	
	protected HtmlFilterModel mHtmlFilterModel;
	
	public HtmlFilterView(Context context,HtmlFilterModel filtermodel) {
		super(context);
		mHtmlFilterModel = filtermodel;
		// Left and right padding use PADDING_LEFT, top uses PADDING_TOP, and bottom is zero.
		setPadding(PixelFormat.formatDipToPx(getContext(), PADDING_LEFT), PixelFormat.formatDipToPx(getContext(), PADDING_TOP),PixelFormat.formatDipToPx(getContext(), PADDING_LEFT), 0);
		setOrientation(LinearLayout.VERTICAL);
		// Runs during construction, before any subclass constructor body or subclass field
		// initializer, so setupContentView can rely only on this class's fields and
		// mHtmlFilterModel.
		setupContentView();
	}

	protected View createTitleView(){
		TextView titleTV = new TextView(getContext());
		titleTV.setPadding(0, 0, 0, PixelFormat.formatDipToPx(getContext(), 8));
		titleTV.setText(mHtmlFilterModel.filtername);
		titleTV.setTextColor(getContext().getResources().getColor(R.color.title_text_color));
		// The dimension resource is read in raw pixels, so the unit is set explicitly to
		// COMPLEX_UNIT_PX instead of the default sp.
		titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.title_text_size));
		return titleTV;
	}
	
	protected LinearLayout createNormalLinearView(){
		LinearLayout ll = new LinearLayout(getContext());
		ll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ll.setOrientation(LinearLayout.HORIZONTAL);
		// Bottom padding separates consecutive option rows.
		ll.setPadding(0,0, 0, PixelFormat.formatDipToPx(getContext(), PADDING_TOP));
		return ll;
	}
	
	protected RadioGroup createNormalRadioGroupView(){
		RadioGroup group = new RadioGroup(getContext());
		group.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		group.setOrientation(LinearLayout.HORIZONTAL);
		group.setPadding(0, 0, 0, PixelFormat.formatDipToPx(getContext(), PADDING_TOP));
		return group;
	}
	
	protected RadioButton createNormalRadioView(String text,boolean butGap){
		RadioButton rb = new RadioButton(getContext());
		// RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so these fixed-size params
		// also work inside the plain rows created above.
		RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(PixelFormat.formatDipToPx(getContext(), ITEM_WIDHT),PixelFormat.formatDipToPx(getContext(), ITEM_HEIGHT));
		// Callers pass false for the last button in a row, so the row ends without a trailing gap.
		if(butGap)
			lp.rightMargin = PixelFormat.formatDipToPx(getContext(), ITEM_MARGIN);
		rb.setLayoutParams(lp);
		rb.setGravity(Gravity.CENTER);
		rb.setTextColor(getContext().getResources().getColorStateList(R.color.filter_text_color));
		rb.setHintTextColor(getContext().getResources().getColor(R.color.main_grid_item_text_color));
		rb.setTextSize(12);
		// Removing the button drawable leaves only the text and the filter_text_bg background.
		rb.setButtonDrawable(null);
		rb.setText(text);
		rb.setHint(mHtmlFilterModel.filterplaceholder);
		rb.setBackgroundResource(R.drawable.filter_text_bg);
		return rb;
	}
	
	/**
	 * Full-width button whose text is the model's default value, or empty when that value is null.
	 */
	protected RadioButton createNormalMatchParentRadioView(){
		RadioButton rb = new RadioButton(getContext());
		RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(LayoutParams.MATCH_PARENT,PixelFormat.formatDipToPx(getContext(), ITEM_HEIGHT));
		rb.setLayoutParams(lp);
		rb.setGravity(Gravity.CENTER);
		rb.setTextColor(getContext().getResources().getColorStateList(R.color.filter_text_color));
		rb.setHintTextColor(getContext().getResources().getColor(R.color.main_grid_item_text_color));
		rb.setTextSize(12);
		String defaultvalue = mHtmlFilterModel.defaultvalue; 
		String text = defaultvalue == null ? "" : defaultvalue;
		rb.setButtonDrawable(null);
		rb.setText(text);
		rb.setHint(mHtmlFilterModel.filterplaceholder);
		rb.setBackgroundResource(R.drawable.filter_text_bg);
		return rb;
	}
	
	protected String defaultKey(){
		return mHtmlFilterModel.filterindex;
	}
	
	public abstract void setupContentView();
}
