/*
 * Drives paging state for an UltimateRecyclerView. After each load, callers set the current and
 * total page and then call onLoadComplete or onLoadError, which switch the refresh indicator,
 * load-more footer and empty view on or off. prepareRefresh returns the list to the top before a
 * reload. Load-more is on only while pages remain and mLoadMoreEnable allows it.
 */
package com.snail.DoSimCard.ui.activity;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.ui.adapter.BaseUltimateViewAdapter;

public abstract class BasePageHelper implements IPage {
  protected int mCurrentPage = 0;
  protected int mTotalPage = 0;
  protected boolean mLoadMoreEnable = true;//能否加载更多
  protected UltimateRecyclerView mRecyclerView;

  public BasePageHelper(UltimateRecyclerView recyclerView) {
    mRecyclerView = recyclerView;
  }

  /**
   * Casts the recycler's adapter to BaseUltimateViewAdapter; setEmptyState relies on its item
   * count.
   */
  public BaseUltimateViewAdapter getAdapter() {
    return (BaseUltimateViewAdapter) mRecyclerView.getAdapter();
  }

  @Override
  public void prepareRefresh() {
    if (mRecyclerView != null) {
      mRecyclerView.disableLoadmore();
      mRecyclerView.getLayoutManager().scrollToPosition(0);
      mRecyclerView.setRefreshing(true);
    }
  }


  /**
   * 数据加载成功
   */
  @Override
  public void onLoadComplete() {
    // The refresh spinner is stopped only when the page is 0 or 1; later pages leave it as it is.
    if (mCurrentPage <= 1) {
      mRecyclerView.setRefreshing(false);
    }
    setLoadMoreState();
    setEmptyState();
  }

  @Override
  public void onLoadError() {
    onLoadComplete();
    // After an error, load-more stays off even if pages remain, until the next setLoadMoreState
    // call.
    mRecyclerView.disableLoadmore();
  }

  @Override
  public int getCurrentPage() {
    return mCurrentPage;
  }

  @Override
  public void setCurrentPage(int currentPage) {
    this.mCurrentPage = currentPage;
  }

  @Override
  public void setTotalPage(int totalPage) {
    this.mTotalPage = totalPage;
  }

  @Override
  public void setLoadMoreState() {
    // Example: page 2 of 5 with the flag on enables load-more; page 5 of 5, or any page with the
    // flag off, disables it.
    if (mCurrentPage < mTotalPage && mLoadMoreEnable) {
      enableLoadMore();
    } else {
      disableLoadMore();
    }
  }

  @Override
  public void setEmptyState() {
    if (getAdapter().getAdapterItemCount() == 0) {
      mRecyclerView.showEmptyView();
    } else {
      mRecyclerView.hideEmptyView();
    }
  }

  @Override
  public void setRefreshing(boolean isRefresh) {
    if (mRecyclerView != null) {
      mRecyclerView.setRefreshing(isRefresh);
    }
  }

  @Override
  public boolean isRefreshing() {
    return mRecyclerView.mSwipeRefreshLayout.isRefreshing();
  }

  private void enableLoadMore() {
    // The view is toggled only when its state changes, so repeated calls do nothing.
    if (!mRecyclerView.isLoadMoreEnabled()) {
      mRecyclerView.reenableLoadmore();
    }
  }

  private void disableLoadMore() {
    if (mRecyclerView.isLoadMoreEnabled()) {
      mRecyclerView.disableLoadmore();
    }
  }

  /**
   * 设置是否可加载更多
   *
   * @param enable
   */
  @Override
  public void setLoadMoreEnable(boolean enable) {
    mLoadMoreEnable = enable;
    // Load-more is switched off at once even when enable is true; it comes back at the next
    // setLoadMoreState if pages remain.
    disableLoadMore();
  }

  @Override
  public boolean isLoadMoreEnable() {
    // True only when both the flag and the view's current state allow loading more.
    return mLoadMoreEnable && mRecyclerView.isLoadMoreEnabled();
  }
}
