/*
 * Shows a paged list of remit-account recharge records for a chosen time range, loaded from the
 * server one page at a time. A first load, pull-to-refresh and load-more all go through loadData,
 * which sends the stored begin and end times and a page number to FSNetTask. The response handler
 * then updates PageHelper's page counters and the shared mList that the adapter shows. The view
 * must be created first: mPageHelper is built in onCreateView via init, and firstLoad does nothing
 * before that. A response for page 1 replaces the rows, and a response for any later page adds to
 * them.
 */
package com.snail.DoSimCard.ui.activity.newaddmoney;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.RemitAccountRecordV2Model;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.RemitAccountRecordV2Adapter;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

// function:汇款帐号充值记录页面

public class RemitAccountRecordV2Fragment extends BaseFragment {
    /**
     * Shares mList with this fragment, so edits to mList appear only after notifyDataSetChanged.
     */
    private RemitAccountRecordV2Adapter mAdapter;

    @BindView(R.id.list)
    UltimateRecyclerView mUltimateRecycleView;

    @BindView(R.id.progressBar_layout)
    LinearLayout mProgressBarLayout;
    /**
     * Backing list for the adapter; it is changed in place and never reassigned, so the adapter
     * always holds the same list object.
     */
    private List<RemitAccountRecordV2Model.ValueEntity.ListEntity> mList = new ArrayList<>();
    /**
     * Keeps the current and total page and drives the loading, refresh and error states; it stays
     * null until init runs.
     */
    private PageHelper mPageHelper;
    /**
     * Time range from the last firstLoad call; refresh and load-more reuse it, and it stays null
     * until firstLoad stores it.
     */
    private String mBeginTime;
    private String mEndTime;

    /**
     * Puts the range into the arguments bundle under the keys "begin_time" and "end_time".
     */
    public static RemitAccountRecordV2Fragment newInstance(String begin_time, String end_time) {
        RemitAccountRecordV2Fragment fragment = new RemitAccountRecordV2Fragment();
        Bundle args = new Bundle();
        args.putString("begin_time", begin_time);
        args.putString("end_time", end_time);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_record, container, false);
        // Binding must come before init, because PageHelper and setUpRecyclerView use the bound
        // views.
        ButterKnife.bind(this, rootView);

        init();
        return rootView;
    }

    private void init() {
        mPageHelper = new PageHelper(mUltimateRecycleView, mUltimateRecycleView, mProgressBarLayout);
        setUpRecyclerView();
    }

    // 查询的时候会调用此接口
    public void firstLoad(String beginTime, String endTime) {
        // A call made before the view exists is dropped, and the range is not stored either.
        if (mPageHelper != null) {
            mPageHelper.prepareFirstLoad();
            mBeginTime = beginTime;
            mEndTime = endTime;
            loadData(1, mBeginTime, mEndTime);
        }
    }

    private void setUpRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mUltimateRecycleView.setLayoutManager(linearLayoutManager);

        mUltimateRecycleView.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mUltimateRecycleView.setLoadMoreView(R.layout.recycle_item_footer);
        mUltimateRecycleView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int lastPosition) {
                // Asks for the page after the one the last successful response reported, so a
                // failed load repeats the same page number.
                loadData(mPageHelper.getCurrentPage() + 1, mBeginTime, mEndTime);
            }

        });

        mUltimateRecycleView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with the same range, and onSuccess clears the old
                // rows when page 1 comes back.
                mPageHelper.prepareRefresh();
                loadData(1, mBeginTime, mEndTime);
            }
        });

        mAdapter = new RemitAccountRecordV2Adapter(getActivity(),mList);
        mUltimateRecycleView.setAdapter(mAdapter);

    }

    private void loadData(int page, String beginTime, String endTime) {
        // Each request gets its own response handler, and every handler writes into the same mList
        // and mPageHelper.
        FSNetTask.getRemitAccountRecord(TAG, beginTime, endTime, page, new RechargeTuRecordResponse());
    }

    private class RechargeTuRecordResponse implements IFSResponse<RemitAccountRecordV2Model> {
        @Override
        public void onSuccess(RemitAccountRecordV2Model response) {
            // The page numbers come from the response, not from the request. For example, if the
            // response reports page 3 of 5, the next load-more asks for page 4.
            int currentPage = response.getValue().getPage().getIrequestPageNum();
            int totalPage = response.getValue().getPage().getItotalPageCount();
            mPageHelper.setCurrentPage(currentPage);
            mPageHelper.setTotalPage(totalPage);
            // Page 1 means a first load or a refresh, so the earlier rows are dropped before the
            // new ones are added.
            if (currentPage == 1) {
                mList.clear();
            }

            // A null list leaves the rows unchanged, but the load is still marked complete.
            if (response.getValue().getList() != null) {
                mList.addAll(response.getValue().getList());
            }
            mAdapter.notifyDataSetChanged();
            mPageHelper.onLoadComplete();
        }

        @Override
        public void onException(RemitAccountRecordV2Model response) {
            // Shows the server's message, then tells PageHelper the load failed so its loading
            // state ends.
            ToastUtils.showLong(response.getMsg());
            mPageHelper.onLoadError();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            mPageHelper.onLoadError();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            mPageHelper.onLoadError();
        }
    }

}
