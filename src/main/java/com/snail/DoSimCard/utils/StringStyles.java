/*
 * Builds styled CharSequences for text views from Android spans. format wraps a whole string in
 * the given span objects. Most other methods append such a styled piece to plain text to show a
 * label, the str_unit_symbol string and a price formatted by DoubleUtils. getFormatSpecialNum
 * colors part of a number formatted by StringUtils.
 */
package com.snail.DoSimCard.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.snail.DoSimCard.R;

/**
 * Description:String显示.
 * <ol>
 * <li>设置Style</li>
 * </ol>
 */
public class StringStyles {

    public static SpannableString format(String content, Object... vspan) {
        SpannableString styled = new SpannableString(content);
        for (Object span : vspan) {
            // Each span covers the whole content with flags 0; with no spans the text is returned
            // unstyled.
            styled.setSpan(span, 0, content.length(), 0);
        }

        return styled;
    }
    /**
     * Only content gets the size, color and bold or normal style, and title is prepended without
     * spans. textSize is in pixels, and color1 is a color resource id, not a color value.
     */
    public static  CharSequence getEmsiStyleString(Context context, String title, String content, int textSize, int color1,boolean isBold) {
        AbsoluteSizeSpan wordSize = new AbsoluteSizeSpan(textSize);
        ForegroundColorSpan colorTitle = new ForegroundColorSpan(context.getResources().getColor(color1));
        StyleSpan textStyleType = isBold ? new StyleSpan(Typeface.BOLD) : new StyleSpan(Typeface.NORMAL);
        SpannableStringBuilder totalValue = new SpannableStringBuilder(title).append(format(content, wordSize, colorTitle,textStyleType));
        return totalValue.subSequence(0, totalValue.length());
    }
    public static  CharSequence getFormatPrice(Context context,String etPricePerMonth, String value) {
        final String formatValue = DoubleUtils.getFormatDouble(value);
        // Fixed pixel sizes: the label is size 54 and colored, the unit string is size 45, and the
        // formatted value stays plain after them.
        AbsoluteSizeSpan wordSize1 = new AbsoluteSizeSpan(54);
        AbsoluteSizeSpan wordSize2 = new AbsoluteSizeSpan(45);
        ForegroundColorSpan color1 = new ForegroundColorSpan(context.getResources().getColor(R.color.title_text_color));
        SpannableStringBuilder totalValue = new SpannableStringBuilder(format(etPricePerMonth, wordSize1, color1)).append(format(context.getString(R.string.str_unit_symbol), wordSize2)).append(formatValue);
        return totalValue.subSequence(0, totalValue.length());
    }
    public static  CharSequence getBuyPkgFormatPrice(Context context,String etTotalPricePerMonth, String value,int size) {
        final String formatValue = DoubleUtils.getFormatDouble(value);

        // Only the unit string is sized; the label and the formatted value keep the view's own
        // style.
        AbsoluteSizeSpan wordSize1 = new AbsoluteSizeSpan(size);

        SpannableStringBuilder totalValue = new SpannableStringBuilder(etTotalPricePerMonth).append(format(context.getString(R.string.str_unit_symbol), wordSize1)).append(formatValue);
        return totalValue.subSequence(0, totalValue.length());
    }

    public static  CharSequence getFormatPrice(Context context,String price,int size) {
        final String formatValue = DoubleUtils.getFormatDouble(price);

        // Here the unit string stays plain and the formatted price gets the given pixel size.
        AbsoluteSizeSpan wordSize1 = new AbsoluteSizeSpan(size);

        SpannableStringBuilder totalValue = new SpannableStringBuilder(context.getString(R.string.str_unit_symbol)).append(format(formatValue, wordSize1));
        return totalValue.subSequence(0, totalValue.length());
    }
    public static  CharSequence getFormatSpecialNum(Context context,String mobile) {
        final String formatValue = StringUtils.getFormat344Number(mobile);


        ForegroundColorSpan color1 = new ForegroundColorSpan(context.getResources().getColor(R.color.esim_dark_red));
        SpannableStringBuilder totalValue = new SpannableStringBuilder(formatValue);
        // Colors from index 3 to the end and leaves the first three characters plain. setSpan
        // throws if the formatted number has fewer than three characters.
        totalValue.setSpan(color1,3,totalValue.length(),0);
        return totalValue.subSequence(0, totalValue.length());
    }
}
