/*
 * Gives every RecyclerView item except the one at adapter position 0 the same offset rectangle.
 * The item at position 0 keeps the offsets set by the base class. The rectangle is built from four
 * pixel values, from one value used for all sides, or from dimension resources converted to
 * pixels.
 */
package com.snail.DoSimCard.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    private final Rect offsets = new Rect();

    public MarginItemDecoration(int left, int top, int right, int bottom) {
        offsets.set(left, top, right, bottom);
    }

    public MarginItemDecoration(@NonNull Context context, @DimenRes int px) {
        // px is read as a dimension resource id and converted once to pixels for all four sides.
        this(pixelSize(context, px));
    }

    public MarginItemDecoration(@NonNull Context context,
                                @DimenRes int left,
                                @DimenRes int top,
                                @DimenRes int right,
                                @DimenRes int bottom) {
        this(pixelSize(context, left),
                pixelSize(context, top),
                pixelSize(context, right),
                pixelSize(context, bottom));
    }

    public MarginItemDecoration(int px) {
        this(px, px, px, px);
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // The first item gets no margin; with MarginItemDecoration(8), items 1 and up get 8 px on
        // every side and item 0 gets none.
        if (position == 0) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        outRect.set(offsets);
    }

    protected static int pixelSize(@NonNull Context context, @DimenRes int resId) {
        // Converts the dimension to a whole number of pixels for the current display.
        return context.getResources().getDimensionPixelSize(resId);
    }
}
