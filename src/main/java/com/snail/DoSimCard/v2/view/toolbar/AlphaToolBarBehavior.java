/*
 * Turns nested scrolling inside a CoordinatorLayout into the AlphaToolBar's alpha. The consumed
 * vertical distance of each nested scroll is added to a running total, which is clamped to a
 * threshold of the display width divided by 2.5 and scaled to [0,1]. The total lives in the
 * behavior instance, so each instance tracks its own scroll position.
 */
package com.snail.DoSimCard.v2.view.toolbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.math.MathUtils;
import android.util.AttributeSet;
import android.view.View;

import com.snail.DoSimCard.v2.util.DisplayUtil;

class AlphaToolBarBehavior extends CoordinatorLayout.Behavior<AlphaToolBar> {
    private static final String TAG = "AlphaToolBarBehavior";
    /**
     * Scroll distance in pixels at which the toolbar becomes fully opaque; a display 1080 px wide
     * gives 432.
     */
    private float TOOL_BAR_SHOW_MAX_HEIGHT;
    int totalConsume = 0;

    public AlphaToolBarBehavior() {
        initToolBarShowMaxHeight();
    }

    public AlphaToolBarBehavior(Context context, AttributeSet atrs) {
        super(context, atrs);
        initToolBarShowMaxHeight();
    }

    private void initToolBarShowMaxHeight() {
        TOOL_BAR_SHOW_MAX_HEIGHT = (float) (DisplayUtil.getDisplay().getWidth() / 2.5);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull AlphaToolBar child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int axes,
                                       int type) {
        // Accepts a nested scroll on any axis; later only the consumed vertical distance is used.
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull AlphaToolBar child,
                               @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        float alpha = calculateAlpha(dyConsumed);
        child.setToolbarAlpha(alpha);
    }

    /**
     * 根据滑动的距离和可以滑动的最大距离计算当前toolbar应有的透明度
     *
     * @param deltaY 本次滑动的距离
     * @return 本次滑动后应有的透明度 [0,1]
     */
    private float calculateAlpha(int deltaY) {
        // The total itself is not clamped, so it can drift below 0 or past the threshold and must
        // be scrolled back before the alpha changes again.
        totalConsume += deltaY;
        // The clamp works on ints and the result is divided by the float threshold: with a
        // threshold of 432, a total of 216 gives 0.5, -50 gives 0 and 600 gives 1.
        return MathUtils.clamp(totalConsume, 0, (int) TOOL_BAR_SHOW_MAX_HEIGHT) / TOOL_BAR_SHOW_MAX_HEIGHT;
    }

}
