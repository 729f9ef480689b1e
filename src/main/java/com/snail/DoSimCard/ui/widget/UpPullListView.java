/*
 * A ListView that keeps one footer row for load-more status and acts as its own scroll listener.
 * init inflates the footer, attaches it and registers the view as its own OnScrollListener. Each
 * status setter re-attaches the footer if removeFooterView detached it, then changes the footer
 * text. onScroll records the last visible position and, when a direction listener is set, compares
 * the first visible position and the top child's offset with the previous call to report up or
 * down. onScrollStateChanged uses the recorded position to fire the refresh callback when
 * scrolling stops at the end.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;

public class UpPullListView extends ListView implements AbsListView.OnScrollListener {

    private Context context;
    private LayoutInflater inflate;
    private RelativeLayout footerLayout;
    private UpPullListViewRefreshCallback listener;
    /**
     * Position of the last visible row, rewritten on every onScroll; for example, first visible 10
     * with 5 visible gives 14.
     */
    private int lastItem;
    private TextView footer_text;
    /**
     * Tracks whether footerLayout is attached, so repeated add or remove calls do not touch the
     * list twice.
     */
    private boolean hasFooter = false;

    private OnScrollUpOrDown scrollUpOrDownListener;

    /**
     * mLastScrollY and mPreviousFirstVisibleItem hold the top child's offset and the first visible
     * position from the previous onScroll; they are the baseline for detecting direction.
     */
    private int mLastScrollY;
    private int mPreviousFirstVisibleItem;

    public UpPullListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public UpPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public UpPullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void init() {
        inflate = LayoutInflater.from(context);
        footerLayout = (RelativeLayout) inflate.inflate(R.layout.up_pull_listview_footer, null);
        footer_text = (TextView) footerLayout.findViewById(R.id.footer_text);
        addFooterView();
        this.setOnScrollListener(this);
    }

    public void setOnScrollUpOrDown(OnScrollUpOrDown scrollUpOrDownListener) {
        this.scrollUpOrDownListener = scrollUpOrDownListener;
    }

    public void setOnUpPullListener(UpPullListViewRefreshCallback Listener) {
        this.listener = Listener;
    }

    public boolean isHasFooter() {
        return hasFooter;
    }

    /**
     * Re-attaching first makes sure the message is on screen even after removeFooterView.
     */
    public void setNoMoreData() {
        if (!hasFooter) {
            addFooterView();
        }
        footer_text.setText(R.string.no_more_data);
    }

    public void setNoData() {
        if (!hasFooter) {
            addFooterView();
        }
        footer_text.setText(R.string.no_data);
    }

    public void setIsRefreshing() {
        if (!isHasFooter()) {
            addFooterView();
        }
        footer_text.setText(R.string.is_refreshing);
    }

    public void setRefreshingFailure() {
        if (!isHasFooter()) {
            addFooterView();
        }
        footer_text.setText(R.string.refresh_failure);
    }

    /**
     * This calls the ListView overload that takes a View; the flag is cleared either way.
     */
    public void removeFooterView() {
        if (hasFooter) {
            removeFooterView(footerLayout);
        }
        hasFooter = false;
    }

    public void addFooterView() {
        if (!hasFooter) {
            // The footer is added with no data and as not selectable, so taps on it are not
            // treated as item clicks.
            addFooterView(footerLayout, null, false);
        }
        hasFooter = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The callback fires only when scrolling settles to idle on the final adapter row.
        // getAdapter() counts the footer, so with 20 data rows the count is 21 and lastItem must
        // be 20.
        if (lastItem == getAdapter().getCount() - 1
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (listener != null) {
                listener.onRefreshOfUpPullListView();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // This is set before the early returns, so the refresh check stays current even without a
        // direction listener.
        lastItem = firstVisibleItem + visibleItemCount - 1;

        if (scrollUpOrDownListener == null) {
            return;
        }

        if (totalItemCount == 0) {
            return;
        }

        // Within the same first row, direction comes from the top child's pixel offset. Going from
        // -10 to -30 gives mLastScrollY > newScrollY and reports up. A zero change reports
        // nothing.
        if (isSameRow(firstVisibleItem)) {
            int newScrollY = getTopItemScrollY();
            boolean isSignificantDelta = Math.abs(mLastScrollY - newScrollY) > 0;
            if (isSignificantDelta) {
                if (mLastScrollY > newScrollY) {
                    scrollUpOrDownListener.onScrollUp();
                } else {
                    scrollUpOrDownListener.onScrollDown();
                }
            }
            mLastScrollY = newScrollY;
        } else {
            // When the first visible position changes, a larger index counts as up. The baseline
            // offset and position then reset to the new first row.
            if (firstVisibleItem > mPreviousFirstVisibleItem) {
                scrollUpOrDownListener.onScrollUp();
            } else {
                scrollUpOrDownListener.onScrollDown();
            }
            mLastScrollY = getTopItemScrollY();
            mPreviousFirstVisibleItem = firstVisibleItem;
        }
    }

    private boolean isSameRow(int firstVisibleItem) {
        return firstVisibleItem == mPreviousFirstVisibleItem;
    }

    private int getTopItemScrollY() {
        // With no children laid out yet, the offset is taken as 0.
        if (getChildAt(0) == null) {
            return 0;
        } else {
            return getChildAt(0).getTop();
        }
    }

    public interface UpPullListViewRefreshCallback {
        void onRefreshOfUpPullListView();
    }

    public interface OnScrollUpOrDown {
        void onScrollUp();

        void onScrollDown();
    }

}
