/*
 * Shows one activity's fund detail records as a paged, pull-to-refresh list, with a filter panel
 * that offers three consecutive months starting from the month passed in. Intent extras set the
 * activity type, the title and the first month. Every load (the first one, a refresh, a load-more
 * or a confirmed filter) goes through loadData, and ActMoneyResponse writes the results into the
 * shared list that the adapter displays. PageHelper tracks the current and total pages and the
 * loading or error state. The confirmed radio button id is kept in mCheckedId and turned into a
 * month string for each request.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActMoneyDetailInfoModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.ActMoneyAdapter;
import com.snail.DoSimCard.ui.widget.itemdecoration.DividerItemDecoration;
import com.snail.DoSimCard.utils.CalendarUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 活动的资金列表(某月的明细)
 */
public class ActMoneyMonthListActivity extends BaseActivity {
    @BindView(R.id.imageViewLoading)
    ImageView mImageViewLoading;
    @BindView(R.id.progressBar_layout)
    LinearLayout mProgressBarLayout;
    @BindView(R.id.list)
    UltimateRecyclerView mRecyclerView;

    @BindView(R.id.first_month)
    RadioButton mTvFirstMonth;
    @BindView(R.id.second_month)
    RadioButton mTvSecondMonth;
    @BindView(R.id.third_month)
    RadioButton mTvThirdMonth;
    @BindView(R.id.radio_time)
    RadioGroup mRadioTime;
    @BindView(R.id.no)
    Button mNo;
    @BindView(R.id.yes)
    Button mYes;
    @BindView(R.id.list_filter_layout)
    LinearLayout mListFilterLayout;
    @BindView(R.id.translucent_view)
    View mTranslucentView;

    /**
     * Backing list for the adapter; setUpRecyclerView replaces it with a new list and hands that
     * same object to the adapter, so the clear and addAll calls in the response handler change
     * what is shown.
     */
    private List<ActMoneyDetailInfoModel.ValueEntity.ListEntity> mList = new CopyOnWriteArrayList<>();
    private ActMoneyAdapter mAdapter;
    /**
     * Created in firstLoad, after the load-more and refresh listeners that use it are registered;
     * those listeners only reach it when the user scrolls or pulls.
     */
    private PageHelper mPageHelper;
    private Handler mHandler = new Handler();

    //当前选过的按钮ID
    private int mCheckedId;
    //活动类型
    private String mActType;
    //活动名称
    private String mActName;

    //3个月的月份
    private String mStartMonth;
    /**
     * Second and third filter months, derived in initMonth, each one month after the previous,
     * with "-" as the separator.
     */
    private String mMonth2;
    private String mMonth3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_money_month_list);
        ButterKnife.bind(this);

        // The extras are read first because initMonth needs the start month and initUI uses the
        // name as the title; the keys must match the ones written by startActivity.
        mActType = getIntent().getStringExtra("act_type");
        mActName = getIntent().getStringExtra("act_name");
        mStartMonth = getIntent().getStringExtra("act_start_month");

        initMonth();
        // initUI creates the adapter before firstLoad builds the PageHelper and sends the first
        // request, and the response callback uses both.
        initUI();
        firstLoad();
    }

    /**
     * 初始化月份
     */
    private void initMonth() {
        // Each later month is derived from the one before it, so the three buttons show three
        // consecutive months in order.
        mMonth2 = CalendarUtils.getNextMonth(mStartMonth, "-");
        mMonth3 = CalendarUtils.getNextMonth(mMonth2, "-");

        mTvFirstMonth.setText(mStartMonth);
        mTvSecondMonth.setText(mMonth2);
        mTvThirdMonth.setText(mMonth3);
    }

    @Override
    protected void initUI() {
        super.initUI();
        setActionBarMenuText(getString(R.string.shaixuan));
        setActionBarTitle(mActName);

        setUpRecyclerView();
    }

    /**
     * 初始化RecyclerView
     */
    private void setUpRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.fenge);
        dividerItemDecoration.setDrawBottomDivider(false);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        //加载更多
        mRecyclerView.setLoadMoreView(R.layout.recycle_item_footer);
        mRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Requests the page after the last one received, for example current page 2 asks
                // for page 3, and keeps the month filter that is currently applied.
                loadData(mPageHelper.getCurrentPage() + 1, getCheckedMonth());
            }
        });
        mRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets paging and reloads page 1; onSuccess clears the list when page
                // 1 arrives, so the old rows are replaced rather than duplicated.
                mPageHelper.prepareRefresh();
                loadData(1, getCheckedMonth());
            }
        });

        mList = new ArrayList<>();
        mAdapter = new ActMoneyAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void clickMenu() {
        super.clickMenu();
        if (mListFilterLayout.getVisibility() == View.VISIBLE) {
            mListFilterLayout.setVisibility(View.GONE);
        } else {
            mListFilterLayout.setVisibility(View.VISIBLE);

            // Reopening the panel restores the last confirmed choice, so a selection that was
            // cancelled with the no button or the backdrop is discarded; 0 means nothing has been
            // confirmed yet.
            if (mCheckedId != 0) {
                mRadioTime.check(mCheckedId);
            } else {
                mRadioTime.clearCheck();
            }

        }
    }

    @OnClick(R.id.translucent_view)
    public void onClickTranslucent() {
        mListFilterLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.no)
    public void onClickNo() {
        mListFilterLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.yes)
    public void onClickYes() {
        mListFilterLayout.setVisibility(View.GONE);

        // Only this button commits the selection; the id is -1 when no button is checked, which
        // getCheckedMonth maps to an empty month, the same as 0.
        mCheckedId = mRadioTime.getCheckedRadioButtonId();
        // Filtering restarts from page 1, so the list is cleared and refilled for the chosen
        // month.
        loadData(1, getCheckedMonth());
    }

    /**
     * 得到当前选过的月份
     *
     * @return 月份
     */
    private String getCheckedMonth() {
        String month = "";
        // Any id other than the three month buttons, including 0 and -1, leaves the month empty.
        switch (mCheckedId) {
            case R.id.first_month:
                month = mStartMonth;
                break;
            case R.id.second_month:
                month = mMonth2;
                break;
            case R.id.third_month:
                month = mMonth3;
                break;
        }

        return month;
    }

    /**
     * 第一次打开页面加载数据
     */
    private void firstLoad() {
        mProgressBarLayout.setVisibility(View.VISIBLE);
        mPageHelper = new PageHelper(mRecyclerView, mRecyclerView, mProgressBarLayout);
        mPageHelper.prepareFirstLoad();

        // The first request passes the same empty month that getCheckedMonth returns before any
        // filter is confirmed.
        loadData(1, "");
    }

    /**
     * 开始加载数据
     *
     * @param requestPageNum 第几页
     * @param month          月份
     */
    private void loadData(int requestPageNum, String month) {
        // All loads share this path and a new ActMoneyResponse, with TAG passed along with the
        // request.
        FSNetTask.getActMoney(TAG, requestPageNum, mActType, month, new ActMoneyResponse());
    }

    /**
     * 获取活动资金返回
     */
    private class ActMoneyResponse implements IFSResponse<ActMoneyDetailInfoModel> {

        @Override
        public void onException(ActMoneyDetailInfoModel value) {
            // One specific response code is treated as an empty result: paging is set to zero and
            // the list is emptied instead of showing an error. Any other code shows the server's
            // message and marks the load as failed.
            if (value.getCode().equals("1376")) {
                mPageHelper.setCurrentPage(0);
                mPageHelper.setTotalPage(0);
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mPageHelper.onLoadComplete();
            } else {
                ToastUtils.showLong(value.getMsg());
                mPageHelper.onLoadError();
            }
        }

        @Override
        public void onSuccess(ActMoneyDetailInfoModel value) {
            // Paging state is taken from the page info in the response, not from the page number
            // that was requested.
            int requestPageNum = value.getValue().getPage().getIrequestPageNum();
            int totalPage = value.getValue().getPage().getItotalPageCount();

            mPageHelper.setCurrentPage(requestPageNum);
            mPageHelper.setTotalPage(totalPage);

            // Page 1 replaces the list (first load, refresh or new filter); later pages are
            // appended after the rows already shown.
            if (requestPageNum == 1) {
                mList.clear();
            }

            // A missing list still completes the load and leaves the current rows in place.
            if (value.getValue().getList() != null) {
                mList.addAll(value.getValue().getList());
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

    @Override
    public void onBackPressed() {
        // Back closes an open filter panel first, and only leaves the screen when the panel is
        // already hidden.
        if (mListFilterLayout.getVisibility() == View.VISIBLE) {
            mListFilterLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 跳转到页面方法
     *
     * @param context    上下文
     * @param actType    活动类型
     * @param actName    活动名称
     * @param startMonth 开始月份
     */
    public static void startActivity(Context context, String actType, String actName, String startMonth) {
        // Stores the three values under the keys that onCreate reads back.
        Intent intent = new Intent(context, ActMoneyMonthListActivity.class);
        intent.putExtra("act_name", actName);
        intent.putExtra("act_type", actType);
        intent.putExtra("act_start_month", startMonth);

        context.startActivity(intent);
    }
}
