// Stand-in for the ultraviewpager library (not served): a FrameLayout around a support ViewPager
// with an optional infinite loop (the adapter's pages repeated), auto-scroll on a timer (paused
// while touched) and a dot indicator (UltraViewPagerIndicator).
package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A LoopPagerAdapter wraps the given adapter and maps each position back to it by remainder. A
 * Runnable on the main looper moves one page per interval. The indicator reads getRealCount and
 * getCurrentRealItem to draw its dots.
 */
public class UltraViewPager extends FrameLayout {

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    public enum ScrollMode {
        HORIZONTAL
    }

    /** How many times the pages are repeated in loop mode. */
    private static final int LOOP_COUNT = 400;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PagerAdapter mAdapter;
    private LoopPagerAdapter mLoopAdapter;
    private boolean mInfiniteLoop;
    private int mAutoScrollInterval;
    private ScrollMode mScrollMode = ScrollMode.HORIZONTAL;
    private UltraViewPagerIndicator mIndicator;

    private final Runnable mAutoScrollTask = new Runnable() {
        @Override
        public void run() {
            int count = mLoopAdapter == null ? 0 : mLoopAdapter.getCount();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= count) {
                    mViewPager.setCurrentItem(mInfiniteLoop ? middle(0) : 0, false);
                } else {
                    mViewPager.setCurrentItem(next, true);
                }
            }
            mHandler.postDelayed(this, mAutoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.invalidate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // keep away from the ends of the repeated pages
                int count = mLoopAdapter == null ? 0 : mLoopAdapter.getCount();
                int current = mViewPager.getCurrentItem();
                if (state == ViewPager.SCROLL_STATE_IDLE && mLoopAdapter != null && mLoopAdapter.isLooping()
                        && (current == 0 || current == count - 1)) {
                    mViewPager.setCurrentItem(middle(getCurrentRealItem()), false);
                }
            }
        });
    }

    /**
     * The mode is stored here but nothing reads it, so paging is always horizontal; the library's
     * ScrollMode also has VERTICAL, which makes the pager scroll up and down.
     */
    public void setScrollMode(ScrollMode scrollMode) {
        mScrollMode = scrollMode;
    }

    /** Creates the dot indicator; set it up through getIndicator() and show it with build(). */
    public UltraViewPagerIndicator initIndicator() {
        if (mIndicator != null) {
            removeView(mIndicator);
        }
        mIndicator = new UltraViewPagerIndicator(getContext(), this);
        return mIndicator;
    }

    public UltraViewPagerIndicator getIndicator() {
        return mIndicator;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        mInfiniteLoop = infiniteLoop;
        if (mAdapter != null) {
            setAdapter(mAdapter);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mLoopAdapter != null) {
            mLoopAdapter.release();
        }
        mAdapter = adapter;
        mLoopAdapter = adapter == null ? null : new LoopPagerAdapter(adapter);
        mViewPager.setAdapter(mLoopAdapter);
        if (mLoopAdapter != null && mLoopAdapter.isLooping()) {
            mViewPager.setCurrentItem(middle(0), false);
        }
        if (mIndicator != null) {
            mIndicator.refresh();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    /** Moves on one page every intervalMs milliseconds. */
    public void setAutoScroll(int intervalMs) {
        mAutoScrollInterval = intervalMs;
        startTimer();
    }

    public void disableAutoScroll() {
        mAutoScrollInterval = 0;
        stopTimer();
    }

    int getRealCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    int getCurrentRealItem() {
        int n = getRealCount();
        return n == 0 ? 0 : mViewPager.getCurrentItem() % n;
    }

    private int middle(int realItem) {
        return getRealCount() * (LOOP_COUNT / 2) + realItem;
    }

    private void startTimer() {
        stopTimer();
        if (mAutoScrollInterval > 0) {
            mHandler.postDelayed(mAutoScrollTask, mAutoScrollInterval);
        }
    }

    private void stopTimer() {
        mHandler.removeCallbacks(mAutoScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopTimer();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTimer();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    /** Shows the wrapped adapter's pages, repeated LOOP_COUNT times in loop mode (two pages or more). */
    private class LoopPagerAdapter extends PagerAdapter {
        private final PagerAdapter mInner;
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
                if (mIndicator != null) {
                    mIndicator.refresh();
                }
            }
        };

        LoopPagerAdapter(PagerAdapter inner) {
            mInner = inner;
            inner.registerDataSetObserver(mObserver);
        }

        void release() {
            mInner.unregisterDataSetObserver(mObserver);
        }

        boolean isLooping() {
            return mInfiniteLoop && mInner.getCount() > 1;
        }

        private int real(int position) {
            return position % mInner.getCount();
        }

        @Override
        public int getCount() {
            return isLooping() ? mInner.getCount() * LOOP_COUNT : mInner.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return mInner.instantiateItem(container, real(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mInner.destroyItem(container, real(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mInner.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            mInner.setPrimaryItem(container, real(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mInner.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(android.view.View view, Object object) {
            return mInner.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
