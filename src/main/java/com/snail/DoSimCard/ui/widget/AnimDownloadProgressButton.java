/*
 * All drawing happens in onDraw. The background is a rounded rectangle whose paint is either a
 * flat colour or, while downloading, a gradient with paired stops at the same point; the current
 * text is then drawn centred on both axes. Setters only store state and call invalidate, so they
 * are called on the UI thread and the next frame shows the change. Progress is clamped to 0..100
 * on entry, and setProgressText builds its label from the clamped value, so the percent shown
 * always stays within 0 to 100.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.snail.DoSimCard.R;

/**
 * A rounded button that fills from the left as a download progresses. States: NORMAL (0, filled,
 * shows its text), DOWNLOADING (1, fills up to the progress and shows text plus percent) and
 * INSTALLING (2, filled, shows its text).
 */
public class AnimDownloadProgressButton extends View {

    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;
    public static final int INSTALLING = 2;

    /**
     * Progress is a percentage; the fill fraction is the progress divided by this.
     */
    private static final float MAX_PROGRESS = 100f;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private final int mColor;
    private final int mBackgroundSecondColor;
    private final float mRadius;

    /**
     * Any int can be stored; onDraw treats every value other than DOWNLOADING as the solid look.
     */
    private int mState = NORMAL;
    private float mProgress;
    private CharSequence mCurrentText = "";

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mColor = ContextCompat.getColor(context, R.color.new_red);
        mBackgroundSecondColor = ContextCompat.getColor(context, R.color.bg_grey);
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // Redraws only when the state actually changes.
        if (mState != state) {
            mState = state;
            invalidate();
        }
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // Examples: 120 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    /**
     * Sets the progress and shows it after the text, e.g. "下载中 45%".
     */
    public void setProgressText(String text, int progress) {
        setProgress(progress);
        // Uses the clamped value, so text "A" with progress 150 shows as "A 100%".
        mCurrentText = text + " " + (int) mProgress + "%";
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        mCurrentText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds follow the current size on each draw, so a resize needs no extra handling.
        mBounds.set(0, 0, getWidth(), getHeight());
        boolean filling = mState == DOWNLOADING;
        if (filling) {
            // A hard colour stop at the progress: coloured to its left, grey to its right.
            float stop = mProgress / MAX_PROGRESS;
            // With progress 30 the stops are 0, 0.3, 0.3 and 1: the main colour from x=0 to 30% of
            // the width, grey from there on, with no blend between them.
            mBackgroundPaint.setShader(new LinearGradient(0, 0, getWidth(), 0,
                    new int[]{mColor, mColor, mBackgroundSecondColor, mBackgroundSecondColor},
                    new float[]{0, stop, stop, 1}, Shader.TileMode.CLAMP));
        } else {
            // The shader has to be cleared, because while a paint has a shader it draws with the
            // shader and ignores the flat colour.
            mBackgroundPaint.setShader(null);
            mBackgroundPaint.setColor(mColor);
        }
        canvas.drawRoundRect(mBounds, mRadius, mRadius, mBackgroundPaint);

        // Below 50 the centred text sits over the grey part, so it takes the main colour; from 50
        // on it turns white over the fill. In every other state it is white on the solid
        // background.
        mTextPaint.setColor(filling && mProgress < MAX_PROGRESS / 2 ? mColor : 0xFFFFFFFF);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the glyphs vertically. Ascent is negative, so height 100, ascent -28 and descent
        // 7 give a baseline of 50 + 10.5 = 60.5.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mCurrentText.toString(), getWidth() / 2f, baseline, mTextPaint);
    }
}
