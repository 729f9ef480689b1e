/*
 * Shows a paged, pull-to-refresh list of commission detail rows for one activity and time, with
 * one of two row models and adapters picked by the "type" extra ("0" versus any other value).
 * initUI reads the extras, shows the matching header, wires the recycler view and requests page 1.
 * Load-more asks for the current page plus one, and refresh asks for page 1 again. Each response
 * callback stores the page numbers in the PageHelper, clears the rows when page 1 arrives, appends
 * the new rows and notifies the adapter. Every callback then calls initScrollForFirstLoad, which
 * centres the wide, horizontally scrolling table once.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActDivCommsionDetailModel;
import com.snail.DoSimCard.bean.fsreponse.ActDlpCommsionDetailModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.DivCommsionAdapter;
import com.snail.DoSimCard.ui.adapter.DlpCommsionAdapter;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 活动金购机明细
 */
public class ActMoneyBuyPhoneDetailActivity extends BaseActivity {

    /**
     * Header rows for the two table layouts; initUI makes exactly one of them visible, based on
     * the request type.
     */
    @BindView(R.id.dlp_title)
    LinearLayout mLinearLayout_DlpTitle;
    @BindView(R.id.div_title)
    LinearLayout mLinearLayout_DivTitle;

    /**
     * These views, together with the scroll view and the list, are handed to PageHelper, which is
     * driven through prepareFirstLoad, prepareRefresh, onLoadComplete and onLoadError.
     */
    @BindView(R.id.progressBar_layout)
    LinearLayout mLinearLayout_Progress;
    @BindView(R.id.allActivity)
    HorizontalScrollView mHorizontalScrollView_All;
    @BindView(R.id.list)
    UltimateRecyclerView mUltimateRecyclerview;

    /**
     * Inner content of the horizontal scroll view; its measured width gives the centring offset in
     * initScrollForFirstLoad.
     */
    @BindView(R.id.linear_title)
    LinearLayout mLinearLayout_Title;

    /**
     * Holds the current and total page numbers reported by the server; load-more reads
     * getCurrentPage, so the value set in onSuccess decides which page is requested next.
     */
    private PageHelper mPageHelper;
    private DivCommsionAdapter mDivAdapter;
    private DlpCommsionAdapter mDlpAdapter;
    /**
     * Row stores the adapters read directly; only the list matching mRequestType is ever filled,
     * and the adapter sees changes only after notifyDataSetChanged.
     */
    private List<ActDlpCommsionDetailModel.ValueEntity.ListEntity> mDlpList = new CopyOnWriteArrayList<>();
    private List<ActDivCommsionDetailModel.ValueEntity.ListEntity> mDivList = new CopyOnWriteArrayList<>();

    private String mActName;
    private String mTime;
    /**
     * "0" selects the Dlp request, adapter and header, and any other value selects Div; it is
     * compared with equals, so the extra must be supplied.
     */
    private String mRequestType;
    /**
     * 是否首次加载，如果不是，则不需要每次都滚动到中间位置
     */
    private boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyphone_detail);
        ButterKnife.bind(this);
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        // These keys match the extras written by startActivity.
        mActName = getIntent().getStringExtra("act_name");
        mTime = getIntent().getStringExtra("time");
        mRequestType = getIntent().getStringExtra("type");
        setActionBarTitle(mActName + "明细");
        if (mRequestType.equals("0")) {
            mLinearLayout_DlpTitle.setVisibility(View.VISIBLE);
            mLinearLayout_DivTitle.setVisibility(View.GONE);
        } else {
            mLinearLayout_DlpTitle.setVisibility(View.GONE);
            mLinearLayout_DivTitle.setVisibility(View.VISIBLE);
        }

        // The adapter is attached before the first request is sent, so the response callbacks
        // always have an adapter to notify.
        initRecycleView();
        mPageHelper = new PageHelper(mHorizontalScrollView_All, mUltimateRecyclerview, mLinearLayout_Progress);
        // Puts PageHelper into its first-load state before page 1 is requested.
        mPageHelper.prepareFirstLoad();
        getActMoneyBuyPhoneDetail(1);
    }

    private void initRecycleView() {
        mUltimateRecyclerview.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mUltimateRecyclerview.setLayoutManager(layoutManager);

        mUltimateRecyclerview.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mUltimateRecyclerview.setLoadMoreView(R.layout.load_more_footer);
        mUltimateRecyclerview.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Example: if the last response reported page 3, this requests page 4.
                int currentPage = mPageHelper.getCurrentPage();
                getActMoneyBuyPhoneDetail(currentPage + 1);
            }
        });

        mUltimateRecyclerview.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page 1 response clears the list before adding rows, so a refresh replaces
                // the old rows instead of duplicating them.
                mPageHelper.prepareRefresh();
                getActMoneyBuyPhoneDetail(1);
            }
        });

        if (mRequestType.equals("0")) {
            mDlpAdapter = new DlpCommsionAdapter(ActMoneyBuyPhoneDetailActivity.this, mDlpList);
            mUltimateRecyclerview.setAdapter(mDlpAdapter);
        } else {
            mDivAdapter = new DivCommsionAdapter(ActMoneyBuyPhoneDetailActivity.this, mDivList);
            mUltimateRecyclerview.setAdapter(mDivAdapter);
        }

    }

    /**
     * pageNum starts at 1; the callbacks treat a returned page number of 1 as the start of a fresh
     * list.
     */
    private void getActMoneyBuyPhoneDetail(int pageNum) {
        //类型为 "0" 时请求 Dlp 明细，否则请求 Div 明细
        if (mRequestType.equals("0")) {
            FSNetTask.getDlpCommsionDetail(TAG, mTime, pageNum, new ActMoneyDlpDetailResponse());
        } else {
            FSNetTask.getDivCommsionDetail(TAG, mTime, pageNum, new ActMoneyDivDetailResponse());
        }

    }

    /**
     * Centres the table once, after the first response of any kind; later loads leave the user's
     * horizontal scroll position alone.
     */
    private void initScrollForFirstLoad() {
        if (isFirstLoad) {
            isFirstLoad = false;
            //延迟10毫秒执行
            mHorizontalScrollView_All.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int width = mLinearLayout_Title.getWidth();//获取横向滚动条ScrollView内部的宽度
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;//获取屏幕的宽度
                    Logger.i(TAG, "width = " + width + ", screen = " + screenWidth);
                    // Example: content 1600 px wide on a 1080 px screen gives (1600 - 1080) / 2 =
                    // 260, so the view scrolls 260 px right and the middle of the table lines up
                    // with the middle of the screen.
                    int pos = (width - screenWidth) / 2;
                    mHorizontalScrollView_All.smoothScrollTo(pos, 0);//滚动到中间位置
                }
            }, 10);
        }
    }

    /**
     * Handles Dlp responses. Each of the four paths ends the PageHelper load and calls
     * initScrollForFirstLoad, so no outcome leaves the loading state open.
     */
    private class ActMoneyDlpDetailResponse implements IFSResponse<ActDlpCommsionDetailModel> {

        @Override
        public void onException(ActDlpCommsionDetailModel bean) {
            ToastUtils.showLong(bean.getMsg());
            mPageHelper.onLoadError();
            initScrollForFirstLoad();
        }

        @Override
        public void onSuccess(ActDlpCommsionDetailModel bean) {
            // With a null value, page state and rows stay as they were and the load ends with
            // onLoadError.
            if (bean.getValue() != null) {
                // The server echoes the page it answered; storing that number rather than the
                // requested one keeps PageHelper in step with the rows actually shown.
                int totalPageCount = bean.getValue().getPage().getItotalPageCount();
                int currentPageNum = bean.getValue().getPage().getIrequestPageNum();
                mPageHelper.setTotalPage(totalPageCount);
                mPageHelper.setCurrentPage(currentPageNum);

                // Page 1, whether from the first load or a refresh, replaces the rows; later pages
                // append.
                if (currentPageNum == 1)
                    mDlpList.clear();

                // A null list still counts as a completed load, and the existing rows are kept.
                if (bean.getValue().getList() != null) {
                    mDlpList.addAll(bean.getValue().getList());
                }
                mDlpAdapter.notifyDataSetChanged();
                mPageHelper.onLoadComplete();
            } else {
                mPageHelper.onLoadError();
            }
            initScrollForFirstLoad();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            mPageHelper.onLoadError();
            initScrollForFirstLoad();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            mPageHelper.onLoadError();
            initScrollForFirstLoad();
        }
    }

    /**
     * Handles Div responses in the same way as ActMoneyDlpDetailResponse, but fills mDivList and
     * notifies mDivAdapter; keep the two handlers in step when changing either.
     */
    private class ActMoneyDivDetailResponse implements IFSResponse<ActDivCommsionDetailModel> {


        @Override
        public void onException(ActDivCommsionDetailModel bean) {
            ToastUtils.showLong(bean.getMsg());
            mPageHelper.onLoadError();
            initScrollForFirstLoad();
        }

        @Override
        public void onSuccess(ActDivCommsionDetailModel bean) {
            // As in the Dlp handler, a null value leaves the rows and page numbers untouched and
            // ends the load with onLoadError.
            if (bean.getValue() != null) {
                int totalPageCount = bean.getValue().getPage().getItotalPageCount();
                int currentPageNum = bean.getValue().getPage().getIrequestPageNum();
                mPageHelper.setTotalPage(totalPageCount);
                mPageHelper.setCurrentPage(currentPageNum);

                if (currentPageNum == 1)
                    mDivList.clear();
                if (bean.getValue().getList() != null) {
                    mDivList.addAll(bean.getValue().getList());
                }
                mDivAdapter.notifyDataSetChanged();
                mPageHelper.onLoadComplete();
            } else {
                mPageHelper.onLoadError();
            }
            initScrollForFirstLoad();
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            mPageHelper.onLoadError();
            initScrollForFirstLoad();
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            mPageHelper.onLoadError();
            initScrollForFirstLoad();
        }
    }


    /**
     * Entry point: the three extras it writes are the ones initUI reads. type must be "0" for the
     * Dlp view, or another non-null string for Div.
     */
    public static void startActivity(Context context, String time, String actName, String type) {
        Intent intent = new Intent(context, ActMoneyBuyPhoneDetailActivity.class);
        intent.putExtra("act_name", actName);
        intent.putExtra("time", time);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
