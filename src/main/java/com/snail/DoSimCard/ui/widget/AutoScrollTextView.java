/*
 * The rotation runs on one Runnable posted to the view's own message queue. Each run advances the
 * index modulo the list size, sets the text, shifts the view down by its height, animates it back
 * to zero over half the interval, and then reposts itself. startAutoScroll and
 * onDetachedFromWindow both go through stopAnimation, which removes pending posts and resets the
 * offset. As a result only one loop is queued at a time, and none keeps running after the view
 * leaves its window.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its sections one after another, each sliding up into place, like a slot machine reel.
 * startAutoScroll(interval) moves on every interval milliseconds until stopAnimation.
 */
public class AutoScrollTextView extends AppCompatTextView {

    private final List<String> mSections = new ArrayList<>();
    private int mIndex;
    private int mInterval;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mSections.isEmpty()) {
                return;
            }
            // With 3 sections the index runs 0, 1, 2, 0; the first run shows section 1, because
            // setSections already put section 0 on screen.
            mIndex = (mIndex + 1) % mSections.size();
            setText(mSections.get(mIndex));
            setTranslationY(getHeight());
            // An interval of 2000 gives a 1000 ms slide, and the text stays still for the rest of
            // the interval.
            animate().translationY(0).setDuration(Math.max(0, mInterval / 2)).start();
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setSections(List<String> sections) {
        mSections.clear();
        if (sections != null) {
            mSections.addAll(sections);
        }
        mIndex = 0;
        // Jumps to the first section at once, without animation; an empty or null list clears the
        // text.
        setText(mSections.isEmpty() ? "" : mSections.get(0));
    }

    /**
     * @param interval milliseconds each section stays
     */
    public void startAutoScroll(int interval) {
        stopAnimation();
        // At least 1 ms, so 0 or a negative interval still gives a positive delay.
        mInterval = Math.max(1, interval);
        postDelayed(mNext, mInterval);
    }

    public void stopAnimation() {
        removeCallbacks(mNext);
        animate().cancel();
        setTranslationY(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
