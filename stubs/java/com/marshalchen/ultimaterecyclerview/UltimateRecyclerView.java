// Stand-in for the ultimaterecyclerview library (not served): a FrameLayout holding a support
// SwipeRefreshLayout around a support RecyclerView, with pull-to-refresh, load more when the last
// row scrolls into view (with a footer row) and an empty view shown in place of the list.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class UltimateRecyclerView extends FrameLayout {

    /** Empty-view policy: while the empty view shows, the list is hidden. */
    public static final int EMPTY_CLEAR_ALL = 0;

    /** Told when the last row has scrolled into view while load more is on. */
    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;

    private View mEmptyView;
    private int mEmptyPolicy = EMPTY_CLEAR_ALL;
    private View mLoadMoreView;
    private boolean mLoadMoreEnabled = false;
    private OnLoadMoreListener mOnLoadMoreListener;
    private UltimateViewAdapter<?> mAdapter;
    /** Item count when load more was last asked for; asked again only once the count changed. */
    private int mLoadMoreAskedAt = -1;
    private boolean mFooterOnly;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layout attributes are handed only to FrameLayout and none of the library's own are read, so
     * attributes set on this view in XML have no effect here, unlike the library, which reads its
     * own styled attributes.
     */
    public UltimateRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setAdapter(UltimateViewAdapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.setLoadMoreView(mLoadMoreView, mLoadMoreEnabled);
        }
        mLoadMoreAskedAt = -1;
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    /** Adds the support library's vertical divider between rows. */
    public void addItemDividerDecoration(Context context) {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    /** Pull-to-refresh calls the listener; without one, pulling is off. */
    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setOnRefreshListener(listener);
        mSwipeRefreshLayout.setEnabled(listener != null);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /** Inflates the layout as the empty view (hidden until the list is empty). */
    public void setEmptyView(int layoutRes, int policy) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyPolicy = policy;
        mEmptyView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        mEmptyView.setVisibility(GONE);
        addView(mEmptyView);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(VISIBLE);
            // Any policy other than EMPTY_CLEAR_ALL leaves the list visible alongside the empty
            // view, because this stub defines no other policy, while the library also has policies
            // that keep the header or the load-more row.
            if (mEmptyPolicy == EMPTY_CLEAR_ALL) {
                mSwipeRefreshLayout.setVisibility(GONE);
            }
        }
    }

    public void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
        mSwipeRefreshLayout.setVisibility(VISIBLE);
    }

    private void updateEmptyView() {
        if (mEmptyView != null && mAdapter != null && !mFooterOnly) {
            if (mAdapter.getAdapterItemCount() == 0) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        }
    }

    /** Inflates the layout as the footer row shown while load more is on. */
    public void setLoadMoreView(int layoutRes) {
        mLoadMoreView = LayoutInflater.from(getContext()).inflate(layoutRes, mRecyclerView, false);
        updateFooter();
    }

    /** Sets the listener and switches load more on. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        mLoadMoreEnabled = true;
        updateFooter();
    }

    public boolean isLoadMoreEnabled() {
        return mLoadMoreEnabled;
    }

    public void disableLoadmore() {
        mLoadMoreEnabled = false;
        updateFooter();
    }

    public void reenableLoadmore() {
        mLoadMoreEnabled = true;
        mLoadMoreAskedAt = -1;
        updateFooter();
    }

    private void updateFooter() {
        if (mAdapter != null) {
            mAdapter.setLoadMoreView(mLoadMoreView, mLoadMoreEnabled);
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyFooterChanged();
                    }
                });
            } else {
                notifyFooterChanged();
            }
        }
    }

    /** Redraws the rows for the footer alone: the data did not change, so the empty view stays. */
    private void notifyFooterChanged() {
        if (mAdapter != null) {
            mFooterOnly = true;
            mAdapter.notifyDataSetChanged();
            mFooterOnly = false;
        }
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnabled || mOnLoadMoreListener == null || mAdapter == null) {
            return;
        }
        int itemCount = mAdapter.getItemCount();
        int last = lastVisiblePosition();
        if (itemCount > 0 && last >= itemCount - 1 && mLoadMoreAskedAt != itemCount) {
            mLoadMoreAskedAt = itemCount;
            mOnLoadMoreListener.loadMore(mAdapter.getAdapterItemCount(), last);
        }
    }

    private int lastVisiblePosition() {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int max = RecyclerView.NO_POSITION;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                max = Math.max(max, p);
            }
            return max;
        }
        return RecyclerView.NO_POSITION;
    }
}
