/*
 * An XEditText given the pattern 3, 4, 4 and a single-space separator, whose getContent returns
 * the entered text without those spaces.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

public class NumberFormatEditText extends XEditText {

    private static final String TAG = "NumberFormatEditText";

    public NumberFormatEditText(Context context) {
        super(context);
        init(context);
    }

    public NumberFormatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberFormatEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setPattern(new int[]{3, 4, 4});
        setSeparator(" ");
    }


    @Override
    public Editable getText() {
        return super.getText();
    }

    /**
     * Empty text is returned as is. Otherwise the text is trimmed and every space removed, so "138
     * 1234 5678" becomes a new builder holding "13812345678"; text with no space left after
     * trimming is returned as the original Editable, untrimmed.
     */
    public Editable getContent(){

        // 获取实时输入的文字, 含有空格
        Editable originText = getText();

        if (originText.length() <= 0) {
            return originText;
        }

        String content = getText().toString().trim();


        // 若含有空格, 剔除空格
        if (content.contains(" ")) {
            content = content.replaceAll(" ", "");
            Editable newContent = new SpannableStringBuilder(content);
            return newContent;
        } else {
            return originText;
        }

    }
}
