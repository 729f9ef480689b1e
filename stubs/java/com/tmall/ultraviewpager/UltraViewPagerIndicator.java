// Stand-in for the ultraviewpager library (not served): the pager's dot indicator, set up through
// chained setters and placed over the pager by build().
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Draws one dot per real page, four radii apart, filling the current page's dot with the focus
 * color; with one page or none it draws nothing.
 */
public class UltraViewPagerIndicator extends View {

    private final UltraViewPager mPager;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UltraViewPager.Orientation mOrientation = UltraViewPager.Orientation.HORIZONTAL;
    private int mFocusColor = Color.WHITE;
    private int mNormalColor = Color.GRAY;
    private int mRadius;
    private int mGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;

    UltraViewPagerIndicator(Context context, UltraViewPager pager) {
        super(context);
        mPager = pager;
        mRadius = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public UltraViewPagerIndicator setOrientation(UltraViewPager.Orientation orientation) {
        mOrientation = orientation;
        return this;
    }

    public UltraViewPagerIndicator setFocusColor(int color) {
        mFocusColor = color;
        return this;
    }

    public UltraViewPagerIndicator setNormalColor(int color) {
        mNormalColor = color;
        return this;
    }

    /** Margins in pixels between the dots and the pager's edges. */
    public UltraViewPagerIndicator setMargin(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
        return this;
    }

    /** Dot radius in pixels. */
    public UltraViewPagerIndicator setRadius(int radius) {
        mRadius = radius;
        return this;
    }

    /** Where the dots sit in the pager (Gravity flags). */
    public UltraViewPagerIndicator setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /** Places the indicator over the pager with the settings made so far. */
    public void build() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, mGravity);
        lp.setMargins(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);
        if (getParent() == null) {
            mPager.addView(this, lp);
        } else {
            setLayoutParams(lp);
        }
        refresh();
    }

    /** Re-measures and redraws (the number of pages may have changed). */
    void refresh() {
        requestLayout();
        invalidate();
    }

    private int pitch() {
        return mRadius * 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = mPager.getRealCount();
        int length = n == 0 ? 0 : n * pitch() - 2 * mRadius;
        int thickness = 2 * mRadius;
        if (mOrientation == UltraViewPager.Orientation.HORIZONTAL) {
            setMeasuredDimension(length, thickness);
        } else {
            setMeasuredDimension(thickness, length);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mPager.getRealCount();
        if (n <= 1) {
            return;
        }
        int current = mPager.getCurrentRealItem();
        for (int i = 0; i < n; i++) {
            mPaint.setColor(i == current ? mFocusColor : mNormalColor);
            float along = mRadius + i * pitch();
            if (mOrientation == UltraViewPager.Orientation.HORIZONTAL) {
                canvas.drawCircle(along, mRadius, mRadius, mPaint);
            } else {
                canvas.drawCircle(mRadius, along, mRadius, mPaint);
            }
        }
    }
}
