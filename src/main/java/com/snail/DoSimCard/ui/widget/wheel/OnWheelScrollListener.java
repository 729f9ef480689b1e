package com.snail.DoSimCard.ui.widget.wheel;

/**
 * Wheel scrolled listener interface.
 * <P>
 * The onScrollingStarted() method is called when Wheel View starts being scrolled (i.e user starts to scroll wheel view)
 * <p>
 * The onScrollingFinished() method is called when Wheel View stops being scrolled (it may be interpreted as finishing of scrolling the wheel view)
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
