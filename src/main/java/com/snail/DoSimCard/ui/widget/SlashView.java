/*
 * Draws a single line across its bounds from the top-right corner to the bottom-left corner in the
 * color_line resource colour; nothing else is drawn and no attributes are read.
 */
package com.snail.DoSimCard.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.snail.DoSimCard.R;

public class SlashView extends View {
    public SlashView(Context context) {
        super(context);
    }

    public SlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SlashView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new default Paint is made on each draw, so the line has the default stroke width and
        // no anti-aliasing.
        Paint paint = new Paint();
        paint.setColor(this.getResources().getColor(R.color.color_line));
        canvas.drawLine(getWidth(), 0, 0, getHeight(), paint);
    }
}
