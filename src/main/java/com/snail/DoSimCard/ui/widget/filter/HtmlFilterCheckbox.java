/*
 * Multi-select version of the radio filter: each tap toggles an option, and value joins the text
 * of the checked options with "|", or returns an empty string when no-choice is checked.
 */
package com.snail.DoSimCard.ui.widget.filter;

import android.content.Context;
import android.widget.RadioButton;

import com.snail.DoSimCard.bean.filtermodel.HtmlFilterModel;

public class HtmlFilterCheckbox extends HtmlFilterRadio {

	public HtmlFilterCheckbox(Context context,HtmlFilterModel filtermodel) {
		super(context,filtermodel);
	}
    
	@Override
	public String value() {
		if(mRadioNone.isChecked())
			return "";
		StringBuilder sb = new StringBuilder();
		for (RadioButton radio : mRadioList) {
			if(radio.isChecked()){
				sb.append(radio.getText());
				sb.append("|");
			}
		}
		// Drops the trailing separator, so checked A and B give "A|B" rather than "A|B|".
		if(sb.length() > 0)
			sb.delete(sb.length() - 1, sb.length());
		return sb.toString();
	}
	
	@Override
	protected void touchUp(RadioButton radio) {
		if(radio == mRadioNone)
			radio.setChecked(true);
		else
			radio.setChecked(radio.isChecked() ? false : true);//多选
		checkState(radio);
	}
}
