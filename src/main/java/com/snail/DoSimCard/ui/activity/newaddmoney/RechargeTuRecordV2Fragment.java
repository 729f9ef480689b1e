/*
 * Shows one date range's recharge records as a paged list with pull-to-refresh and load-more.
 * onCreateView binds the views and then builds a PageHelper and an adapter around the shared
 * mList. firstLoad stores the range and asks for page 1. The load-more and refresh listeners reuse
 * that stored range. Every request reports back through a new RechargeTuRecordResponse, which
 * merges the returned page into mList and tells PageHelper how the load ended. firstLoad only
 * works after onCreateView has run, because mPageHelper is null until then.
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
import com.snail.DoSimCard.bean.fsreponse.RechargeTuRecordModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.RechargeTuRecordV2Adapter;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeTuRecordV2Fragment extends BaseFragment {

    @BindView(R.id.list)
    UltimateRecyclerView mUltimateRecycleView;
    @BindView(R.id.progressBar_layout)
    LinearLayout mProgressBarLayout;
    private PageHelper mPageHelper;
    private RechargeTuRecordV2Adapter mAdapter;
    /**
     * The adapter is built with this same list instance, and onSuccess clears and appends to it in
     * place before notifying the adapter, so reassigning the field would leave the adapter showing
     * a stale list.
     */
    private List<RechargeTuRecordModel.ValueEntity.ListEntity> mList = new ArrayList<>();

    /**
     * These are null until firstLoad runs; load-more and refresh pass whatever range is stored
     * here.
     */
    private String mBeginTime;
    private String mEndTime;

    /**
     * The two dates are placed in the arguments bundle under the keys "begin_time" and "end_time".
     */
    public static RechargeTuRecordV2Fragment newInstance(String beginTime, String endTime) {
        RechargeTuRecordV2Fragment fragment = new RechargeTuRecordV2Fragment();
        Bundle args = new Bundle();
        args.putString("begin_time", beginTime);
        args.putString("end_time", endTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_record, container, false);
        // Binding has to come before init, because init passes mUltimateRecycleView and
        // mProgressBarLayout to PageHelper and configures the recycler view.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        mPageHelper = new PageHelper(mUltimateRecycleView, mUltimateRecycleView, mProgressBarLayout);
        setUpRecyclerView();
    }

    public void firstLoad(String beginTime, String endTime) {
        // If the view has not been created yet, the call is dropped: the range is not stored and
        // nothing is requested.
        if (mPageHelper != null) {
            mPageHelper.prepareFirstLoad();
            mBeginTime = beginTime;
            mEndTime = endTime;
            loadData(1, mBeginTime, mEndTime);
        }
    }

    private void setUpRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mUltimateRecycleView.setLayoutManager(manager);
        mUltimateRecycleView.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mUltimateRecycleView.setLoadMoreView(R.layout.recycle_item_footer);
        mUltimateRecycleView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // The next page is one past the page the server last reported, so after page 2
                // arrives this requests page 3 with the same range.
                loadData(mPageHelper.getCurrentPage() + 1, mBeginTime, mEndTime);
            }
        });
        mUltimateRecycleView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The helper is reset first, then page 1 is requested, and onSuccess clears the
                // old rows when that page arrives.
                mPageHelper.prepareRefresh();
                loadData(1, mBeginTime, mEndTime);
            }
        });
        mAdapter = new RechargeTuRecordV2Adapter(getActivity(), mList);
        mUltimateRecycleView.setAdapter(mAdapter);
    }

    private void loadData(int page, String beginTime, String endTime) {
        FSNetTask.getRechargeTuRecord(TAG, beginTime, endTime, page, new RechargeTuRecordResponse());
    }

    /**
     * 网络请求回调
     */
    private class RechargeTuRecordResponse implements IFSResponse<RechargeTuRecordModel> {

        @Override
        public void onException(RechargeTuRecordModel result) {
            // On an exception the server's message from the result is shown, and PageHelper is
            // told the load failed.
            ToastUtils.showLong(result.getMsg());
            mPageHelper.onLoadError();
        }

        @Override
        public void onSuccess(RechargeTuRecordModel result) {
            // Paging state follows the page number in the response, not the one that was
            // requested, and the load-more listener builds on this value.
            int currentPage = result.getValue().getPage().getIrequestPageNum();
            int totalPage = result.getValue().getPage().getItotalPageCount();
            mPageHelper.setCurrentPage(currentPage);
            mPageHelper.setTotalPage(totalPage);
            // Page 1 replaces the list, and any later page appends to it: a refresh that returns
            // page 1 with 10 records leaves exactly 10 rows.
            if (currentPage == 1) {
                mList.clear();
            }
            // A missing list still updates the page counters and completes the load; it just adds
            // no rows.
            if (result.getValue().getList() != null) {
                mList.addAll(result.getValue().getList());
            }
            mAdapter.notifyDataSetChanged();
            mPageHelper.onLoadComplete();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            mPageHelper.onLoadError();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            mPageHelper.onLoadError();
        }
    }
}
