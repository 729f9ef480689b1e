/*
 * Text-entry filter item. The base constructor calls setupContentView, which adds a title and an
 * EditText whose input type and character filter depend on the model's keyboardtype. value returns
 * the text with all spaces removed, reset clears it, and focus requests focus after a short delay.
 */
package com.snail.DoSimCard.ui.widget.filter;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.LoginFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.filtermodel.HtmlFilterModel;
import com.snail.DoSimCard.ui.activity.web.filter.IHtmlFilterAction;
import com.snail.DoSimCard.ui.widget.NumberFormatEditText;
import com.snail.DoSimCard.utils.PixelFormat;

/**
 * @title HtmlFilterFilterText.java
 * @desc 文本筛选项
 *
 */
public class HtmlFilterFilterText extends HtmlFilterView implements IHtmlFilterAction{

	
	public HtmlFilterFilterText(Context context,HtmlFilterModel filtermodel) {
		super(context,filtermodel);
	}
	
	@Override
	public void reset(){
		mEditText.setText("");
	}

	@Override
	public void setupContentView() {
		addView(createTitleView());
		EditText et = null;
		String keyboardtype = mHtmlFilterModel.keyboardtype;
		if("phonenumber".equals(keyboardtype)){//手机号码
			et = new NumberFormatEditText(getContext());
			et.setInputType(InputType.TYPE_CLASS_PHONE);
			// Phone entry accepts digits and spaces, up to 13 characters including the spaces;
			// value strips the spaces again.
			et.setFilters(new InputFilter[] { new FilterInputFilter("1234567890 ", 13)});
		}else if("userno".equals(keyboardtype)){//身份证号码
			et = new EditText(getContext());
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Accepts digits and X or x, up to 18 characters.
			et.setFilters(new InputFilter[] { new FilterInputFilter("1234567890Xx", 18)});
		}else{
			et = new EditText(getContext());
		}
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,PixelFormat.formatDipToPx(getContext(), ITEM_HEIGHT));
		lp.bottomMargin = PixelFormat.formatDipToPx(getContext(), PADDING_TOP);
		et.setLayoutParams(lp);
		et.setGravity(Gravity.CENTER);
		et.setTextColor(getContext().getResources().getColor(R.color.main_grid_item_text_color));
		et.setHintTextColor(getContext().getResources().getColor(R.color.main_grid_item_text_color));
		et.setTextSize(12);
		String defaultvalue = mHtmlFilterModel.defaultvalue;
		et.setText(defaultvalue == null ? "" : defaultvalue);
		et.setHint(mHtmlFilterModel.filterplaceholder);
		et.setBackgroundResource(R.color.filter_button_unseleted);
		addView(et);
		
		mEditText = et;
	}
	
	/**
	 * This field has no initializer, so the assignment made by setupContentView during the
	 * superclass constructor is not overwritten afterwards.
	 */
	private EditText mEditText;
	
	@Override
	public void destroy(){
		
	}

	@Override
	public void focus() {
		// Posting with a 50 ms delay makes the focus request run later from the view's queue
		// instead of inside the current call.
		mEditText.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mEditText.requestFocus();
			}
		}, 50);
	}

	@Override
	public String value() {
		// For example, " 1 2 3 " gives "123".
		return mEditText.getText().toString().trim().replaceAll(" ", "");
	}

	@Override
	public String valid() {
		return null;
	}

	@Override
	public String key() {
		return defaultKey();
	}

	// Limits the input to mMax characters
	public class FilterInputFilter extends LoginFilter.UsernameFilterGeneric {
		private String mAllowedDigits;
		private int mMax;
		public FilterInputFilter(String s, int max) 
		{ mAllowedDigits = s; mMax = max; }
		
		@Override
		public boolean isAllowed(char c) {
            if (mAllowedDigits.indexOf(c) != -1) {
                return true;
            }
            return false;
		}
		
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {
		// The parent filter removes disallowed characters and returns null when nothing was
		// removed; a non-null result becomes the new source range.
		CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
		if (filtered != null) { source = filtered; start = 0; end = filtered.length(); }
		// keep is how many characters still fit: the maximum minus the text left after the
		// replaced range is removed. For example, with max 13, dest length 12 and 3 inserted
		// characters, keep is 1, so only the first character is inserted.
		int keep = mMax - (dest.length() - (dend - dstart));
		// Returning filtered keeps the original input when it is null. When truncating, a trailing
		// high surrogate is dropped so that a surrogate pair is never split.
		if (keep <= 0) { return ""; } else if (keep >= end - start) { return filtered; // null keeps original
		} else { keep += start; if (Character.isHighSurrogate(source.charAt(keep - 1))) { --keep; if (keep == start) { return ""; } } return source.subSequence(start, keep); }
			
		}
	}
}
