/*
 * Contract for a paged list screen: load lifecycle callbacks, empty and load-more states, a
 * refreshing flag, current and total page numbers, and a switch that enables loading more.
 */
package com.snail.DoSimCard.ui.activity;

public interface IPage {

    /**
     * 首次加载
     **/
    void prepareFirstLoad();

    /**
     * 刷新加载
     **/
    void prepareRefresh();

    void onLoadComplete();

    void onLoadError();

    void setEmptyState();

    void setLoadMoreState();

    void setRefreshing(boolean refreshing);

    boolean isRefreshing();

    void setCurrentPage(int cur);

    int getCurrentPage();

    void setTotalPage(int total);

    void setLoadMoreEnable(boolean enable);

    boolean isLoadMoreEnable();
}
