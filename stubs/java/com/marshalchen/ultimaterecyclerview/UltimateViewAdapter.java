// Stand-in for the ultimaterecyclerview library (not served): a support RecyclerView.Adapter that
// puts an optional header row before the data rows and the load-more footer after them.
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Row types: the header, the data rows, the load-more footer. */
    public static class VIEW_TYPES {
        public static final int NORMAL = 0;
        public static final int HEADER = 1;
        public static final int FOOTER = 2;
    }

    /** Header row view, or null for none. */
    protected View customHeaderView = null;
    /** Load-more footer view (set by UltimateRecyclerView.setLoadMoreView), or null. */
    protected View customLoadMoreView = null;
    /** Lock for reads and writes of the data list. */
    protected final Object mLock = new Object();

    private boolean mLoadMoreShown = false;

    /** Number of data rows (without header and footer). */
    public abstract int getAdapterItemCount();

    /** Holder for a data row. */
    public abstract VH onCreateViewHolder(ViewGroup parent);

    /** Holder wrapping the load-more footer view. */
    public abstract VH newFooterHolder(View view);

    /** Holder wrapping the header view. */
    public abstract VH newHeaderHolder(View view);

    /** Header grouping of rows: the id of the group the row at position belongs to. */
    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public View getCustomHeaderView() {
        return customHeaderView;
    }

    public boolean hasHeaderView() {
        return customHeaderView != null;
    }

    /** Called by UltimateRecyclerView when load more is switched on or off. */
    void setLoadMoreView(View view, boolean shown) {
        customLoadMoreView = view;
        mLoadMoreShown = shown;
    }

    private boolean hasFooter() {
        return customLoadMoreView != null && mLoadMoreShown && getAdapterItemCount() > 0;
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (hasHeaderView() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeaderView() && position == 0) {
            return VIEW_TYPES.HEADER;
        }
        if (hasFooter() && position == getItemCount() - 1) {
            return VIEW_TYPES.FOOTER;
        }
        return VIEW_TYPES.NORMAL;
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPES.HEADER) {
            return newHeaderHolder(detach(customHeaderView));
        }
        if (viewType == VIEW_TYPES.FOOTER) {
            VH holder = newFooterHolder(detach(customLoadMoreView));
            // an adapter without a footer holder of its own gets a plain one
            return holder != null ? holder : (VH) new UltimateRecyclerviewViewHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent);
    }

    private static View detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
