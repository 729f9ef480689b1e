/*
 * TextView that always reports itself focused, so marquee scrolling, which TextView runs for a
 * focused view, keeps going even when the view does not really have focus.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

//实现跑马灯效果
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 返回true, 以满足跑马灯文字
    @Override
    public boolean isFocused() {
        return true;
    }
}
