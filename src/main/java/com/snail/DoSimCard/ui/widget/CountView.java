/*
 * Builds a row of three centred text cells in code: minus, count and plus. The value lives in
 * mCount. Clicks on the two outer cells go to onClick, which computes the new count and drops it
 * if it is below the minimum. Otherwise onClick shows the new count through refresh and then
 * notifies the listener. The listener is not called for the starting value or for a rejected
 * decrement.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;

/**
 * A "- count +" stepper. The count starts at 1 and never goes below 1; every change is reported
 * to the OnCountChangeListener.
 */
public class CountView extends LinearLayout implements View.OnClickListener {

    private static final int MIN_COUNT = 1;

    private final TextView mMinus;
    private final TextView mPlus;
    private final TextView mCountText;
    private int mCount = MIN_COUNT;
    private OnCountChangeListener mListener;

    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mMinus = newCell(context, "-");
        mCountText = newCell(context, String.valueOf(mCount));
        mPlus = newCell(context, "+");
        // The two buttons are 32dp squares and the count cell is 48dp wide, with a 1dp margin on
        // each side that leaves a thin gap between the cells.
        int size = dp(32);
        addView(mMinus, new LayoutParams(size, size));
        LayoutParams countParams = new LayoutParams(dp(48), size);
        countParams.leftMargin = dp(1);
        countParams.rightMargin = dp(1);
        addView(mCountText, countParams);
        addView(mPlus, new LayoutParams(size, size));
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        // Run once at the end, so the minus cell starts disabled and greyed, because the count
        // starts at the minimum.
        refresh();
    }

    public int getCount() {
        return mCount;
    }

    public void setCountChangeListener(OnCountChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any view other than mPlus counts as minus; only mMinus and mPlus are given this
        // listener.
        int count = v == mPlus ? mCount + 1 : mCount - 1;
        // Example: at count 1, minus gives 0, which is below 1, so mCount stays 1 and the listener
        // is not called.
        if (count < MIN_COUNT) {
            return;
        }
        mCount = count;
        refresh();
        if (mListener != null) {
            mListener.countChanged(mCount);
        }
    }

    private void refresh() {
        mCountText.setText(String.valueOf(mCount));
        // Minus is enabled only above the minimum; plus is never disabled.
        mMinus.setEnabled(mCount > MIN_COUNT);
        mMinus.setTextColor(ContextCompat.getColor(getContext(),
                mCount > MIN_COUNT ? R.color.text_color : R.color.color_line));
    }

    private TextView newCell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cell.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        cell.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_grey));
        return cell;
    }

    private int dp(int dp) {
        // Converts dp to pixels for the current display, dropping any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface OnCountChangeListener {
        void countChanged(int currentCount);
    }
}
