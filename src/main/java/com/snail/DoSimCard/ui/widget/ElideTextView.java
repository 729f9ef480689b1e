/*
 * TextView that draws a diagonal line over its text after the normal drawing. The line runs from
 * near the bottom-left to near the top-right, in the text_content color, with its width, insets
 * and positions all converted by PixelFormat.formatDipToPx.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.utils.PixelFormat;

/**
 * 带斜划线的文本
 */
public class ElideTextView extends TextView {
    private Context mContext;
    private Paint mPaint;

    public ElideTextView(Context context) {
        super(context);
        init(context);
    }

    public ElideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ElideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.text_content));
        mPaint.setStrokeWidth((float) PixelFormat.formatDipToPx(mContext,1.0F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs from (3, height−5) to (width−3, 5) in converted units. Because y grows downward,
        // the line rises left to right and stays 3 in from each side and 5 from the top and
        // bottom.
        canvas.drawLine((float) PixelFormat.formatDipToPx(mContext,3.0F),
                (float)getMeasuredHeight() - PixelFormat.formatDipToPx(mContext,5.0F),
                (float)getMeasuredWidth() - PixelFormat.formatDipToPx(mContext,3.0F),
                (float)PixelFormat.formatDipToPx(mContext,5.0F),mPaint);
    }
}
