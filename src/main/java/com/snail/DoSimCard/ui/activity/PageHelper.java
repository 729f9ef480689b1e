/*
 * Paging helper that hides the main layout behind a loading layout during the first load. It swaps
 * the two back once the first page completes.
 */
package com.snail.DoSimCard.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class PageHelper extends BasePageHelper {
    protected ViewGroup mMainLayout, mLoadingLayout;

    protected LoadingHelper mLoadingHelper;

    public PageHelper(ViewGroup mainLayout, UltimateRecyclerView recyclerView, ViewGroup loadingLayout) {
        super(recyclerView);

        mMainLayout = mainLayout;
        mLoadingLayout = loadingLayout;
        mLoadingHelper = new LoadingHelper(mLoadingLayout);

        init();
    }

    private void init() {
    }

    @Override
    public void prepareFirstLoad() {
        mMainLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingHelper.startLoading();
    }

    @Override
    public void onLoadComplete() {
        // Only a first page (mCurrentPage 1 or less) ends the pull refresh and the loading
        // overlay. A later page, say 3, leaves the views as they are and goes straight to the
        // superclass.
        if (mCurrentPage <= 1) {
            mRecyclerView.setRefreshing(false);

            mLoadingHelper.endLoading();
            mLoadingLayout.setVisibility(View.GONE);
            mMainLayout.setVisibility(View.VISIBLE);
        }

        super.onLoadComplete();
    }
}
