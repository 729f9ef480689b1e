/*
 * A RecyclerView that lists template cells in one full-width column and refuses any adapter other
 * than TemplatesViewAdapter. Its item decoration spaces cells from data: each item after the first
 * gets a top gap equal to its model's margin in dp. The last item also gets a 6 dp bottom gap.
 */
package com.snail.DoSimCard.v2.template.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.snail.DoSimCard.utils.DimensionUtil;
import com.rennetro.android.hybrid.log.LogUtils;

public class TemplatesView extends RecyclerView {

    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    public TemplatesView(Context context) {
        super(context);
        init();
    }

    public TemplatesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplatesView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(true);
        // A span count of 1 puts each cell in its own full-width row.
        setLayoutManager(new GridLayoutManager(getContext(), 1));
        addItemDecoration(new TemplateItemDecoration(getContext()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(Adapter adapter) {
        // Null passes so the adapter can be removed; any other adapter type is rejected.
        if (adapter != null && !(adapter instanceof TemplatesViewAdapter)) {
            throw new IllegalArgumentException("TemplatesView must use TemplatesViewAdapter");
        }
        super.setAdapter(adapter);
    }

    private static class TemplateItemDecoration extends ItemDecoration {

        /**
         * Shared across calls. Top and bottom are rewritten before each use, so only its zero left
         * and right carry over.
         */
        private final Rect offsets = new Rect(0, 38, 0, 0);
        private Context context;

        public TemplateItemDecoration(Context context) {
            this.context = context;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int top, bottom;
            // The first item keeps the all-zero offsets that super.getItemOffsets set.
            if (parent.getChildAdapterPosition(view) == 0) {
                return;
            }
            top = getMarginTopFromItemData(parent.getChildViewHolder(view));
            // Example: a margin of 12 becomes dp2px(12) pixels, while 0 stays 0 without
            // conversion.
            top = top != 0 ? DimensionUtil.dp2px(context, top) : 0;
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                bottom = DimensionUtil.dp2px(context, 6);
            } else {
                bottom = 0;
            }
            offsets.top = top;
            offsets.bottom = bottom;
            outRect.set(offsets);
        }

        private int getMarginTopFromItemData(RecyclerView.ViewHolder holder) {
            int margin = 0;
            try {
                // A holder of another type or a null model throws here; the error is logged and
                // the margin stays 0.
                DefaultViewHolder vh = (DefaultViewHolder) holder;
                CellView view = (CellView) vh.getView();
                margin = view.getCellMode().getMarginTop();
            } catch (Exception e) {
                LogUtils.w(e);
            }
            return margin;
        }
    }
}
