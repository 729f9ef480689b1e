/*
 * Single-choice filter built from the model's "|"-separated options, laid out three per row with a
 * no-choice option first. Each touch-up goes to touchUp, which checks the tapped button, unchecks
 * the others and then calls checkState to keep no-choice consistent. value returns null for
 * no-choice, otherwise the selected text.
 */
package com.snail.DoSimCard.ui.widget.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.filtermodel.HtmlFilterModel;
import com.snail.DoSimCard.ui.activity.web.filter.IHtmlFilterAction;

import java.util.ArrayList;
import java.util.List;

public class HtmlFilterRadio extends HtmlFilterView implements IHtmlFilterAction {

	/**
	 * Option buttons in display order, excluding the no-choice button.
	 */
	protected List<RadioButton> mRadioList;
	protected RadioButton mRadioNone;
	
	public HtmlFilterRadio(Context context,HtmlFilterModel filtermodel) {
		super(context,filtermodel);
	}
	
	@Override
	public void reset(){
		mRadioNone.setChecked(true);
		for (RadioButton radio : mRadioList) {
			radio.setChecked(false);
		}
	}
	
	@Override
	public void destroy(){

	}

	@Override
	public void focus() {
	}

	@Override
	public String key() {
		return defaultKey();
	}

	@Override
	public String value() {
		if(mRadioNone.isChecked())
			return null;
		for (RadioButton radio : mRadioList) {
			if(radio.isChecked()){
				return radio.getText().toString();
			}
		}
		return "";
	}

	@Override
	public String valid() {
		return null;
	}

	@Override
	public void setupContentView() {
		addView(createTitleView());
		String options = mHtmlFilterModel.options;
		String[] optionsArray = null;
		// split takes a regex, so the pipe must be escaped.
		if(options.contains("|"))
			optionsArray = options.split("\\|");
		else
			optionsArray = new String[] { options };
		mRadioList = new ArrayList<RadioButton>(optionsArray.length);
		// the "no choice" option goes first
		String[] allOptions = new String[optionsArray.length + 1];
		allOptions[0] = getContext().getString(R.string.nochose);
		System.arraycopy(optionsArray, 0, allOptions, 1, optionsArray.length);
		optionsArray = allOptions;
		LinearLayout ll = null;
		for (int i = 0,j = 0,len = optionsArray.length; i < len; i++) {
			String o = optionsArray[i];
			// Empty entries, such as the one in "A||B", are skipped without advancing j, so they
			// leave no gap in the grid.
			if(TextUtils.isEmpty(o))
				continue;
			// j counts only the buttons added, so column cycles 0, 1, 2 and every third button
			// starts a new row; the last button in a row gets no right margin.
			int column = j % 3;
			if(column == 0){
				ll = createNormalLinearView();
				addView(ll);
			}
			boolean needMargin = column != 2;
			RadioButton rb = createNormalRadioView(o,needMargin);
			ll.addView(rb);
			if(j == 0)
				mRadioNone = rb;
			else
				mRadioList.add(rb);
			j++;
			rb.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch(event.getAction()){
					case  MotionEvent.ACTION_UP:
						touchUp((RadioButton) v);
						break;
					}
					// Consuming every event stops the button's own click handling from toggling
					// it, so state changes happen only in touchUp.
					return true;
				}
			});
		}
		mRadioNone.setChecked(true);
	}
	
	protected void touchUp(RadioButton radio) {
		radio.setChecked(true);
		for (RadioButton r : mRadioList) {
			if(r != radio)
				r.setChecked(false);//单选
		}
		checkState(radio);
	}
	
	protected void checkState(RadioButton radio) {
		// Checking a real option clears no-choice. If no option is left checked, for example after
		// the checkbox subclass unticks the last one, no-choice is checked again.
		if(radio != mRadioNone){
			mRadioNone.setChecked(false);
			boolean isChecked = false;
			for (RadioButton r : mRadioList) {
				if(isChecked = r.isChecked())
					break;
			}
			if(isChecked)
				mRadioNone.setChecked(false);
			else
				mRadioNone.setChecked(true);
		}else{
			// Checking no-choice clears every option.
			if(radio.isChecked())
				for (RadioButton r : mRadioList) {
					r.setChecked(false);
				}
		}
	}
}
