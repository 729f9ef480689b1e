/*
 * Text view that strokes a rectangular outline around its full measured bounds. The outline is red
 * until setBorderColor supplies a color string. onMeasure stores the size in rect and onDraw
 * strokes it after the text, so the border follows each remeasure.
 */
package com.snail.DoSimCard.v2.template.view.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;

public class BorderedTextVIew extends AppCompatTextView {
    private static final String TAG = BorderedTextVIew.class.getSimpleName();

    /**
     * Anti-aliased, stroke-only paint, reused on every draw. Its color is the only property
     * changed after init.
     */
    private Paint paint;
    private Rect rect = new Rect();

    public BorderedTextVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public BorderedTextVIew(Context context) {
        this(context, null);
    }

    public BorderedTextVIew(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void initPaint() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.RED);
    }

    /**
     * rect is reset on each measure so that its right and bottom edges equal the measured width
     * and height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rect.left = 0;
        rect.top = 0;
        rect.right = getMeasuredWidth();
        rect.bottom = getMeasuredHeight();
    }


    /**
     * Accepts any format that Color.parseColor understands, such as "#FF0000". An unparsable
     * string is logged, and the current color and the drawing stay unchanged.
     */
    public void setBorderColor(String color) {
        int colorVal = 0;
        try {
            colorVal = Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, e);
            return;
        }

        this.paint.setColor(colorVal);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing after super places the outline on top of the background and the text.
        super.onDraw(canvas);
        canvas.drawRect(rect, paint);
    }
}
