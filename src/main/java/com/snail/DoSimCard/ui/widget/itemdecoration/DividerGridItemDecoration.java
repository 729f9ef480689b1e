/*
 * Reserves and paints one-pixel gaps between grid cells. getItemOffsets leaves room to the right
 * of and below each cell, and onDraw fills those same gaps with the line colour. Both use the same
 * last-column and last-row tests, so a drawn line always falls inside space that was reserved for
 * it. The span count is read from a GridLayoutManager on every call; any other layout manager
 * counts as one column.
 */
package com.snail.DoSimCard.ui.widget.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.snail.DoSimCard.R;

/**
 * Draws one-pixel lines between the cells of a grid: right of every cell but the last column and
 * below every cell but the last row.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    /**
     * This value is both the gap reserved on each side and the thickness of each drawn line, in
     * pixels.
     */
    private final int mSize = 1;

    public DividerGridItemDecoration(Context context) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_line));
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    /**
     * This assumes positions fill rows left to right with one span per item. With 3 spans,
     * positions 2, 5 and 8 end their rows.
     */
    private boolean isLastColumn(int position, int spanCount) {
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // The row count is a ceiling division. For example, 7 items over 3 spans give (7 + 2) / 3
        // = 3 rows, so only position 6 (6 / 3 = 2) is in the last row.
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views that are being removed or are not yet bound report NO_POSITION, so they get no
        // gap.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        outRect.set(0, 0, isLastColumn(position, spanCount) ? 0 : mSize,
                isLastRow(position, spanCount, state.getItemCount()) ? 0 : mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastColumn(position, spanCount)) {
                int left = child.getRight() + params.rightMargin;
                // The vertical line runs mSize past the cell's bottom so that it also fills the
                // corner where it crosses the horizontal gap below.
                c.drawRect(left, child.getTop() - params.topMargin, left + mSize,
                        child.getBottom() + params.bottomMargin + mSize, mPaint);
            }
            // A cell in the last row draws no bottom line, matching the zero bottom offset given
            // in getItemOffsets.
            if (!isLastRow(position, spanCount, itemCount)) {
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft() - params.leftMargin, top,
                        child.getRight() + params.rightMargin + mSize, top + mSize, mPaint);
            }
        }
    }
}
