/*
 * Puts a drawable divider after the items of a linear list. hasDivider decides this for each item,
 * and both getItemOffsets and onDraw consult it, so space is reserved only where a divider is
 * drawn. A vertical list gets a gap as tall as the drawable's intrinsic height below each item.
 * Any other orientation value gets a gap as wide as its intrinsic width to the right.
 */
package com.snail.DoSimCard.ui.widget.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between the rows of a linear list (its height as the gap for a vertical list,
 * its width for a horizontal one), and after the last row unless setDrawBottomDivider(false).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;
    /**
     * This flag is read on every offset and draw call. The setter itself requests no new layout or
     * redraw.
     */
    private boolean mDrawBottomDivider = true;

    /**
     * @param orientation LinearLayoutManager.VERTICAL or HORIZONTAL
     */
    public DividerItemDecoration(Context context, int orientation, @DrawableRes int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        mOrientation = orientation;
    }

    public void setDrawBottomDivider(boolean drawBottomDivider) {
        mDrawBottomDivider = drawBottomDivider;
    }

    /**
     * Returns false when no drawable was resolved. Otherwise it returns true for every item except
     * the last adapter item while the bottom divider is off. For example, with 10 items and the
     * bottom divider off, positions 0 to 8 get a divider and position 9 does not. A view with
     * NO_POSITION keeps its divider.
     */
    private boolean hasDivider(View child, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return false;
        }
        int position = parent.getChildAdapterPosition(child);
        return mDrawBottomDivider || position == RecyclerView.NO_POSITION || position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The gap below the item equals the divider's height, so onDraw can place it in that
            // gap exactly.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding the child's translation makes the divider follow the item while its
                // translation changes, as during item animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The divider spans the list's inner width, between its left and right padding,
                // rather than only the child's own width.
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                // In a horizontal list the divider instead spans the inner height and sits in the
                // gap to the right of the child.
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
