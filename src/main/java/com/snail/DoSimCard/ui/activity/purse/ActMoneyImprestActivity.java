/*
 * Lists the records of one activity type, fetched from the server page by page for a date range
 * chosen in a filter panel. init reads the type, sets up the title, menu and recycler view, and
 * has getTime work out today and three preset start dates as yyyy-MM-dd strings. It then creates a
 * PageHelper and loads page 1. The menu text toggles the panel, where presets or dates picked in
 * CalendarPickActivity fill the begin and end views and setTextChose keeps the preset highlight in
 * step. Confirming reloads page 1 with that range, and ActMoneyImprestResponse replaces the list
 * on page 1 and appends later pages.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActMoneyImprestModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.activity.calendar.CalendarPickActivity;
import com.snail.DoSimCard.ui.adapter.ActMoneyImprestAdapter;
import com.snail.DoSimCard.ui.adapter.BaseUltimateViewAdapter;
import com.snail.DoSimCard.ui.widget.itemdecoration.DividerItemDecoration;
import com.snail.DoSimCard.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActMoneyImprestActivity extends BaseActivity{
    /**
     * Request code for picking the begin date; onActivityResult sends any other code to the end
     * view.
     */
    public static final int REQUEST = 1;
    /**
     * Request code for picking the end date.
     */
    public static final int REQUESR = 2;
    @BindView(R.id.progressBar_layout)
    LinearLayout mProgressBarLayout;
    @BindView(R.id.list)
    UltimateRecyclerView mUltimateRecycleView;
    @BindView(R.id.beginTime)
    TextView mTextView_BeginTime;
    @BindView(R.id.one_week)
    TextView mTextView_OneWeek;
    @BindView(R.id.one_month)
    TextView mTextView_OneMonth;
    @BindView(R.id.three_month)
    TextView mTextView_ThreeMonth;
    @BindView(R.id.endTime)
    TextView mTextView_EndTime;
    @BindView(R.id.record_filter_layout)
    LinearLayout mLinearLayout_Filter;

    /**
     * Draws from mImPrestList, which it shares; the list is only cleared or appended to.
     */
    protected BaseUltimateViewAdapter mAdapter;

    private PageHelper mPageHelper;
    private String mActType;

    private long mOrderFilterStartDate;
    private long mOrderFilterEndDate;
    private List<ActMoneyImprestModel.ValueEntity.ListEntity> mImPrestList = new ArrayList<>();
    /**
     * mToday and the three preset strings are filled by getTime and compared as text with the
     * begin and end views.
     */
    private String mToday = "";
    private String mOneWeek = "";
    private String mOneMonth = "";
    private String mThreeMonth = "";
    /**
     * Last texts of the begin and end views, read by setTextChose to pick the highlight.
     */
    private String mBeginTime = "";
    private String mEndTime = "";
    /**
     * Range sent with each page request; loadData sets it only for page 1.
     */
    private String mQueryBeginTime = "";
    private String mQueryEndTime = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actmoney_imprest);
        ButterKnife.bind(this);
        // init is the entry point: besides initUI it computes the preset dates and starts the
        // first load.
        init();
    }

    @Override
    protected void initUI() {
        super.initUI();
        String actName = getIntent().getStringExtra("act_name");
        setActionBarTitle(actName);
        // The menu text opens and closes the filter panel through clickMenu.
        setActionBarMenuText(getResources().getString(R.string.shaixuan));
        setUpRecyclerView();
    }

    @Override
    public void clickMenu() {
        // Toggles the panel; onBackPressed closes it as well.
        if (mLinearLayout_Filter.getVisibility() == View.GONE) {
            mLinearLayout_Filter.setVisibility(View.VISIBLE);
        } else {
            mLinearLayout_Filter.setVisibility(View.GONE);
        }
    }

    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mUltimateRecycleView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL, R.drawable.fenge);
        decoration.setDrawBottomDivider(false);
        mUltimateRecycleView.addItemDecoration(decoration);
        mUltimateRecycleView.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mUltimateRecycleView.setLoadMoreView(R.layout.recycle_item_footer);

        mUltimateRecycleView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int totalItemsCount, final int maxLastVisiblePosition) {
                // Example: with page 2 current, page 3 is requested, and loadData reuses the
                // stored range for it.
                int currPageNo = mPageHelper.getCurrentPage();
                int requestPageNo = currPageNo + 1;
                loadData(requestPageNo);
            }
        });

        mUltimateRecycleView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing reloads page 1, which rereads the range from the begin and end views
                // even if the filter was never confirmed.
                mPageHelper.prepareRefresh();
                loadData(1);
            }
        });

        mAdapter = new ActMoneyImprestAdapter(this, mImPrestList);
        mUltimateRecycleView.setAdapter(mAdapter);


    }

    private void init() {
        mActType = getIntent().getStringExtra("act_type");
        initUI();
        // Must run before any preset click or setTextChose compares against the preset strings.
        getTime();
        mPageHelper = new PageHelper(mUltimateRecycleView, mUltimateRecycleView, mProgressBarLayout);
        // prepareFirstLoad comes before the first request, just as prepareRefresh comes before
        // later page 1 requests.
        mPageHelper.prepareFirstLoad();
        loadData(1);
    }

    /**
     * One handler for all the filter panel's views, switched on the clicked id.
     */
    @OnClick({R.id.beginTime, R.id.one_week, R.id.endTime,R.id.yes, R.id.no, R.id.three_month, R.id.one_month,R.id.click_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beginTime:
                // The picked date comes back through onActivityResult under REQUEST.
                Intent intentBegin = new Intent(this, CalendarPickActivity.class);
                startActivityForResult(intentBegin, REQUEST);
                break;
            case R.id.endTime:
                Intent intentEnd = new Intent(this, CalendarPickActivity.class);
                startActivityForResult(intentEnd, REQUESR);
                break;
            case R.id.one_week:
                // A preset fills both views with its start date and today and highlights its
                // button; nothing loads until R.id.yes is clicked.
                mTextView_BeginTime.setText(mOneWeek);
                mTextView_EndTime.setText(mToday);
                setOneWeek();
                break;
            case R.id.one_month:
                mTextView_BeginTime.setText(mOneMonth);
                mTextView_EndTime.setText(mToday);
                setOneMonth();
                break;
            case R.id.three_month:
                mTextView_BeginTime.setText(mThreeMonth);
                mTextView_EndTime.setText(mToday);
                setThreeMonth();
                break;
            case R.id.yes:
                // Confirming reloads from page 1 with the range now in the two views, then hides
                // the panel.
                mPageHelper.prepareRefresh();
                loadData(1);
                mLinearLayout_Filter.setVisibility(View.GONE);
                break;
            // R.id.no and click_finish only hide the panel; the views keep their range, which the
            // next page 1 request, such as a refresh, will use.
            case R.id.no:
                mLinearLayout_Filter.setVisibility(View.GONE);
                break;
            case R.id.click_finish:
                mLinearLayout_Filter.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void loadData(final int currentPage) {
        // The range is read from the two TextViews when page 1 is requested and kept for
        // load-more pages, so a change that was not confirmed does not mix into later pages.
        if (currentPage == 1) {
            mQueryBeginTime = mTextView_BeginTime.getText().toString();
            mQueryEndTime = mTextView_EndTime.getText().toString();
        }
        // Each page goes through here with a new ActMoneyImprestResponse.
        FSNetTask.getActMoneyImprest(TAG, mActType, mQueryBeginTime, mQueryEndTime, currentPage, new ActMoneyImprestResponse());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no date, leaves both views unchanged.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("date")) {
            (requestCode == REQUEST ? mTextView_BeginTime : mTextView_EndTime).setText(data.getStringExtra("date"));
            // Checks the new pair against the presets again, so the highlight follows a date
            // picked by hand.
            setTextChose();
        }
    }

    private void setTextChose() {
        // Example: an end of mToday and a begin of mOneMonth highlights the one-month button; any
        // other pair clears all three.
        mEndTime = mTextView_EndTime.getText().toString();
        mBeginTime = mTextView_BeginTime.getText().toString();
        if (mEndTime.equals(mToday) && mBeginTime.equals(mOneWeek)) {//近一周样式
            setOneWeek();
        } else if (mEndTime.equals(mToday) && mBeginTime.equals(mOneMonth)) {//近一月样式
            setOneMonth();
        } else if (mEndTime.equals(mToday) && mBeginTime.equals(mThreeMonth)) {//近三月样式
            setThreeMonth();
        } else {
            setNomalStatus();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel first; only a second back leaves the activity.
        if (mLinearLayout_Filter.getVisibility() == View.VISIBLE) {
            mLinearLayout_Filter.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Puts all three preset buttons in the normal style.
     */
    private void setNomalStatus() {
        mTextView_OneWeek.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_OneWeek.setTextColor(getResources().getColor(R.color.actmoney_phone));
        mTextView_OneMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_OneMonth.setTextColor(getResources().getColor(R.color.actmoney_phone));
        mTextView_ThreeMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_ThreeMonth.setTextColor(getResources().getColor(R.color.actmoney_phone));
    }

    /**
     * Each of the following three methods styles one preset button as chosen and the other two as
     * normal.
     */
    private void setThreeMonth() {
        mTextView_OneWeek.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_OneWeek.setTextColor(getResources().getColor(R.color.actmoney_phone));
        mTextView_OneMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_OneMonth.setTextColor(getResources().getColor(R.color.actmoney_phone));
        mTextView_ThreeMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_chose));
        mTextView_ThreeMonth.setTextColor(getResources().getColor(R.color.rechagre_tutu_unit));
    }

    private void setOneMonth() {
        mTextView_OneWeek.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_OneWeek.setTextColor(getResources().getColor(R.color.actmoney_phone));
        mTextView_OneMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_chose));
        mTextView_OneMonth.setTextColor(getResources().getColor(R.color.rechagre_tutu_unit));
        mTextView_ThreeMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_ThreeMonth.setTextColor(getResources().getColor(R.color.actmoney_phone));
    }

    private void setOneWeek() {
        mTextView_OneWeek.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_chose));
        mTextView_OneWeek.setTextColor(getResources().getColor(R.color.rechagre_tutu_unit));
        mTextView_OneMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_OneMonth.setTextColor(getResources().getColor(R.color.actmoney_phone));
        mTextView_ThreeMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_ThreeMonth.setTextColor(getResources().getColor(R.color.actmoney_phone));
    }

    /**
     * Called from init, so the strings stay fixed to the day the screen was opened.
     */
    public void getTime() {
        Calendar calendar = Calendar.getInstance();//获取当前日期
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;//从calendar里面获取的month需要你+1才能表示当前月
        int day = calendar.get(Calendar.DATE);
        // Month and day are padded to two digits, so month 3 becomes 03 and the string matches the
        // yyyy-MM-dd form.
        mToday = year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);
        SimpleDateFormat tempDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        java.util.Date date = null;
        try {
            // Parsing today's string at 00:00 gives midnight, so the week is counted from the
            // start of today.
            date = tempDate.parse(mToday + " 00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Seven calendar days back from midnight today.
        Calendar oneWeekCal = Calendar.getInstance();
        oneWeekCal.setTime(date);
        oneWeekCal.add(Calendar.DATE, -7);
        // Calendar handles moving back across a month or year start, and the result uses the same
        // yyyy-MM-dd form.
        mOneWeek = new SimpleDateFormat("yyyy-MM-dd").format(oneWeekCal.getTime());
        // The day of month is kept, but limited to the last day of the target month.
        Calendar oneMonthCal = (Calendar) calendar.clone();
        oneMonthCal.add(Calendar.MONTH, -1);
        // Only the day is taken from the shifted calendar; the year and month are built below from
        // month.
        int oneMonthDay = oneMonthCal.get(Calendar.DATE);
        Calendar threeMonthCal = (Calendar) calendar.clone();
        threeMonthCal.add(Calendar.MONTH, -3);
        // As with one month, only the day of the three-month shift is used.
        int threeMonthDay = threeMonthCal.get(Calendar.DATE);
        // One month back steps the month back. January wraps to
        // December of the previous year.
        if (month == 1) {
            mOneMonth = (year - 1) + "-12" + "-" + String.format("%02d", oneMonthDay);
        } else {
            // Example: month 7 gives month 06 with oneMonthDay as the day.
            mOneMonth = year + "-" + String.format("%02d", (month - 1)) + "-" + String.format("%02d", oneMonthDay);
        }
        // Three months back: month 3 goes to December of the previous year, and months 1 and 2 go
        // to 9 + month of the previous year, so 2 becomes 11.
        if (month == 3) {
            mThreeMonth = (year - 1) + "-12-" + String.format("%02d", threeMonthDay);
        } else if (month < 3) {
            mThreeMonth = (year - 1) + "-" + String.format("%02d", (9 + month)) + "-" + String.format("%02d", threeMonthDay);
        } else {
            // Months 4 to 12 stay in the same year, so month 7 gives 04.
            mThreeMonth = year + "-" + String.format("%02d", (month - 3)) + "-" + String.format("%02d", threeMonthDay);
        }
    }

    /**
     * Puts the two extras that init and initUI read.
     */
    public static void startActivity(Context context, String actType, String actName) {
        Intent intent = new Intent(context, ActMoneyImprestActivity.class);
        intent.putExtra("act_name", actName);
        intent.putExtra("act_type", actType);
        context.startActivity(intent);
    }

    private class ActMoneyImprestResponse implements IFSResponse<ActMoneyImprestModel> {

        @Override
        public void onException(ActMoneyImprestModel obj) {
            // Shows the server's message and ends the load as failed.
            ToastUtils.showLong(obj.getMsg());
            mPageHelper.onLoadError();
        }

        @Override
        public void onSuccess(ActMoneyImprestModel obj) {
            // The page numbers are taken from the response, so load-more continues from the page
            // the server reports.
            int currPageNo = obj.getValue().getPage().getIrequestPageNum();
            int totalPages = obj.getValue().getPage().getItotalPageCount();
            mPageHelper.setCurrentPage(currPageNo);
            mPageHelper.setTotalPage(totalPages);
            // Page 1 replaces the list and later pages append to it; a null list still redraws and
            // ends the load.
            if (currPageNo == 1) {
                mImPrestList.clear();
            }
            if (obj.getValue().getList() != null) {
                mImPrestList.addAll(obj.getValue().getList());
            }
            mAdapter.notifyDataSetChanged();
            mPageHelper.onLoadComplete();
        }

        @Override
        public void onNetWorkError() {
            // Network and server failures only show a toast and end the load, leaving the list as
            // it was.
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
