/*
 * Lets the user drag the content down and dismiss it. onInterceptTouchEvent watches each gesture
 * from its down event and takes it from the children only once the finger has moved down past the
 * touch slop while the scroll target cannot scroll up. From then on, onTouchEvent moves the layout
 * with the finger. On release it either animates the layout out and calls the listener, or
 * animates it back to zero. Both handlers share downY, dragging and one VelocityTracker. The
 * tracker is fed screen coordinates and released when onTouchEvent sees the gesture end.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Root of a bottom sheet's content. While collapsible, a downward drag moves the content with the
 * finger; letting go past a third of its height, or with a downward fling, slides it out and
 * reports onClosed, otherwise it springs back. A drag that starts over a list that can still
 * scroll up stays with the list.
 */
public class ClosableSlidingLayout extends FrameLayout {

    private static final int ANIMATION_DURATION = 200;

    private final int touchSlop;
    private final int minFlingVelocity;
    private boolean collapsible = true;
    private View scrollTarget;
    private SlideListener slideListener;

    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public ClosableSlidingLayout(Context context) {
        this(context, null);
    }

    public ClosableSlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClosableSlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Eight times the platform minimum, so a release short of the third-of-height mark closes
        // only when the downward fling is fast.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    /**
     * The list inside the content, if any; while it can scroll up, downward drags scroll it.
     */
    public void setScrollTarget(View scrollTarget) {
        this.scrollTarget = scrollTarget;
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not collapsible, nothing is intercepted and the children get the whole gesture.
        if (!collapsible) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // getRawY is in screen coordinates, so the measured distance does not change as
                // the layout's own translation changes.
                downY = ev.getRawY();
                dragging = false;
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                // Only a downward move counts, because dy must be positive and above the slop.
                // canScrollVertically(-1) is true while the list can still scroll up, and then the
                // gesture stays with the list. Returning true once dragging is set sends the rest
                // of the gesture to onTouchEvent.
                if (!dragging && ev.getRawY() - downY > touchSlop
                        && (scrollTarget == null || !scrollTarget.canScrollVertically(-1))) {
                    dragging = true;
                }
                break;
            // Up, cancel and every other action clear the drag state, so the next gesture starts
            // fresh.
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!collapsible) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down event. Returning true claims the rest of the
                // gesture for this layout.
                downY = ev.getRawY();
                trackVelocity(ev, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                float dy = ev.getRawY() - downY;
                // dragging may already be true from onInterceptTouchEvent; otherwise the drag
                // starts here once the slop is passed.
                if (!dragging && dy > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Clamped at zero so an upward drag cannot lift the content above its resting
                    // place: a dy of -30 gives 0, and a dy of 120 gives 120.
                    setTranslationY(Math.max(0, dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackVelocity(ev, false);
                float velocity = 0;
                if (velocityTracker != null) {
                    // 1000 gives pixels per second; a positive Y velocity means the finger moved
                    // down.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = velocityTracker.getYVelocity();
                    // Recycled and nulled so the next gesture obtains a new tracker.
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                if (dragging) {
                    // A cancel never closes. For a height of 900 the mark is 300, so a release at
                    // 320 closes, while a slow release at 200 springs back.
                    boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (getTranslationY() > getHeight() / 3f || velocity > minFlingVelocity);
                    if (close) {
                        slideOut();
                    } else {
                        animate().translationY(0).setDuration(ANIMATION_DURATION).start();
                    }
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void slideOut() {
        // Moves the content down by its full height, so it leaves the view; the listener is called
        // only after the animation ends.
        animate().translationY(getHeight()).setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (slideListener != null) {
                    slideListener.onClosed();
                }
            }
        }).start();
    }

    /**
     * On a down event the old samples are cleared; a newly obtained tracker needs no clearing.
     */
    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            velocityTracker.clear();
        }
        // Raw coordinates, because the layout itself moves under the finger.
        MotionEvent raw = MotionEvent.obtain(ev);
        raw.setLocation(ev.getRawX(), ev.getRawY());
        velocityTracker.addMovement(raw);
        raw.recycle();
    }

    /**
     * onClosed is called after the slide-out animation has finished.
     */
    public interface SlideListener {
        void onClosed();
    }
}
