/*
 * Animates a view's layout height from its height at construction time to a target height,
 * requesting a new layout on each frame.
 */
package com.snail.DoSimCard.ui.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
    final int mTargetHeight, mStartHeight;
    View view;

    public ResizeAnimation(View view, int targetHeight) {
        this.view = view;
        this.mTargetHeight = targetHeight;
        mStartHeight = view.getHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation: a start of 100 and a target of 300 at interpolatedTime 0.5 give
        // 200; the view must already have layout params.
        int newHeight = (int) (mStartHeight + (mTargetHeight - mStartHeight) * interpolatedTime);
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
