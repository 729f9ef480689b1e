/*
 * Both touch handlers return false, so the pager never takes touches from its pages and never
 * handles any itself.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages change only through setCurrentItem, never by swiping.
 */
public class NoSwipeViewPager extends ViewPager {

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // False here means a page's touch gesture is never taken away for paging.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consumed, so a touch that reaches the pager itself goes back to its parent.
        return false;
    }
}
