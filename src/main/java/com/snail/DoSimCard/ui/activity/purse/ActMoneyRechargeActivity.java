/*
 * Shows a paged list of recharge records for an activity, filtered by a begin and an end date
 * shown in two text views. The filter panel opens from the action-bar menu. Its preset buttons
 * copy date strings that getTime computes once into both text views, and the calendar picker fills
 * one view through onActivityResult. loadData sends the request, and ActMoneyRechargeResponse
 * writes the results into mRechargeList, the list the adapter also reads, then reports the outcome
 * to PageHelper. PageHelper is assigned in init after setUpRecyclerView has registered the refresh
 * and load-more listeners, so those listeners only work once init has finished.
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
import com.snail.DoSimCard.bean.fsreponse.ActMoneyRechargeModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.activity.calendar.CalendarPickActivity;
import com.snail.DoSimCard.ui.adapter.ActMoneyRechargeAdapter;
import com.snail.DoSimCard.ui.adapter.BaseUltimateViewAdapter;
import com.snail.DoSimCard.ui.widget.itemdecoration.DividerItemDecoration;
import com.snail.DoSimCard.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The date range is applied only when the user confirms it: presets and picker results change the
 * text views, and nothing is reloaded until the yes button or a pull-to-refresh.
 */
public class ActMoneyRechargeActivity extends BaseActivity {

    @BindView(R.id.list)
    UltimateRecyclerView mUltimateRecycleView;//列表

    @BindView(R.id.progressBar_layout)
    LinearLayout mProgressBarLayout;

    @BindView(R.id.record_filter_layout)
    LinearLayout mLinearLayout_Filter;

    @BindView(R.id.one_week)
    TextView mTextView_OneWeek;

    @BindView(R.id.one_month)
    TextView mTextView_OneMonth;

    @BindView(R.id.three_month)
    TextView mTextView_ThreeMonth;

    @BindView(R.id.beginTime)
    TextView mTextView_BeginTime;

    @BindView(R.id.endTime)
    TextView mTextView_EndTime;

    /**
     * The adapter keeps the same list instance as mRechargeList, so the list must be changed in
     * place and never reassigned.
     */
    protected BaseUltimateViewAdapter mAdapter;//适配器

    /**
     * Cleared only when page 1 arrives; later pages are appended to it.
     */
    private List<ActMoneyRechargeModel.ValueEntity.ListEntity> mRechargeList = new ArrayList<>();

    /**
     * Set in init; the refresh and load-more callbacks dereference it, so it must not be null when
     * they fire.
     */
    private PageHelper mPageHelper;

    private long mOrderFilterStartDate;

    /**
     * 结束时间
     */
    private long mOrderFilterEndDate;

    /**
     * Preset strings in yyyy-MM-dd form, filled by getTime; setTextChose compares them to the text
     * views by exact string equality.
     */
    private String mToday = "";

    private String mOneWeek = "";

    private String mOneMonth = "";

    private String mThreeMonth = "";

    /**
     * Copies of the text views' contents, used only inside setTextChose.
     */
    private String mBeginTime = "";

    private String mEndTime = "";

    /**
     * The range actually sent to the server; it is fixed on page 1 and reused for every load-more
     * page.
     */
    private String mQueryBeginTime = "";

    private String mQueryEndTime = "";

    /**
     * Request codes for the calendar picker. onActivityResult treats REQUEST as the begin date and
     * any other code, REQUESR included, as the end date.
     */
    public static final int REQUEST = 1;

    public static final int REQUESR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actmoney_imprest);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The title comes from the "act_name" extra that the static startActivity puts on the
        // intent.
        setActionBarTitle(getIntent().getStringExtra("act_name"));
        setActionBarMenuText(getResources().getString(R.string.shaixuan));
        setUpRecyclerView();
    }

    @Override
    public void clickMenu() {
        if (mLinearLayout_Filter.getVisibility() == View.GONE) {
            mLinearLayout_Filter.setVisibility(View.VISIBLE);
        } else {
            mLinearLayout_Filter.setVisibility(View.GONE);
        }
    }

    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ActMoneyRechargeActivity.this);
        mUltimateRecycleView.setLayoutManager(layoutManager);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                1, R.drawable.fenge);
        dividerItemDecoration.setDrawBottomDivider(false);
        mUltimateRecycleView.addItemDecoration(dividerItemDecoration);
        mUltimateRecycleView.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mUltimateRecycleView.setLoadMoreView(R.layout.recycle_item_footer);
        mUltimateRecycleView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // The next page is one past the page PageHelper holds, and onSuccess sets that
                // value from the server's reply.
                loadData(mPageHelper.getCurrentPage() + 1);
            }
        });


        mUltimateRecycleView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 re-reads both text views, so a refresh also applies dates that were
                // edited but never confirmed.
                mPageHelper.prepareRefresh();
                loadData(1);
            }
        });

        mAdapter = new ActMoneyRechargeAdapter(ActMoneyRechargeActivity.this, mRechargeList);
        mUltimateRecycleView.setAdapter(mAdapter);
    }

    private void init() {
        // The order matters: the UI and listeners come first, then the preset strings, and
        // PageHelper must exist before the first loadData.
        initUI();
        getTime();
        mPageHelper = new PageHelper(mUltimateRecycleView, mUltimateRecycleView, mProgressBarLayout);
        mPageHelper.prepareFirstLoad();
        loadData(1);
    }

    @OnClick({R.id.beginTime, R.id.click_finish, R.id.endTime, R.id.no, R.id.one_month, R.id.one_week, R.id.three_month, R.id.yes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.beginTime:
                startActivityForResult(new Intent(this, CalendarPickActivity.class), REQUEST);
                break;
            case R.id.click_finish:
                mLinearLayout_Filter.setVisibility(View.GONE);
                break;
            case R.id.endTime:
                startActivityForResult(new Intent(this, CalendarPickActivity.class), REQUESR);
                break;
            case R.id.no:
                mLinearLayout_Filter.setVisibility(View.GONE);
                break;
            // Presets only fill the text views and highlight their button; no request is sent
            // until the yes button is pressed.
            case R.id.one_month://一个月
                mTextView_BeginTime.setText(mOneMonth);
                mTextView_EndTime.setText(mToday);
                setOneMonth();
                break;
            case R.id.one_week://一周
                mTextView_BeginTime.setText(mOneWeek);
                mTextView_EndTime.setText(mToday);
                setOneWeek();
                break;
            case R.id.three_month://三个月
                mTextView_BeginTime.setText(mThreeMonth);
                mTextView_EndTime.setText(mToday);
                setThreeMonth();
                break;
            case R.id.yes:
                // Confirms the filter: page 1 snapshots the current text into the query fields.
                mPageHelper.prepareRefresh();
                loadData(1);
                mLinearLayout_Filter.setVisibility(View.GONE);

                break;
        }
    }

    private void loadData(int pageIndex) {
        // The dates are read from the two text views when page 1 is requested and kept for
        // load-more pages, so a change that was not confirmed does not mix into later pages.
        if (pageIndex == 1) {
            mQueryBeginTime = mTextView_BeginTime.getText().toString();
            mQueryEndTime = mTextView_EndTime.getText().toString();
        }
        FSNetTask.getActMoneyRecharge(TAG, mQueryBeginTime, mQueryEndTime, pageIndex, new ActMoneyRechargeResponse());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without a "date" extra, leaves both text views
        // unchanged.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("date")) {
            (requestCode == REQUEST ? mTextView_BeginTime : mTextView_EndTime).setText(data.getStringExtra("date"));
            setTextChose();
        }
    }

    /**
     * A preset button is highlighted only when the end is exactly mToday and the begin exactly
     * equals that preset's string. For example, a one-week span ending on any other day resets all
     * three buttons to normal.
     */
    private void setTextChose() {
        mEndTime = mTextView_EndTime.getText().toString();
        mBeginTime = mTextView_BeginTime.getText().toString();
        if (mEndTime.equals(mToday) && mBeginTime.equals(mOneWeek)) {
            setOneWeek();
        } else if (mEndTime.equals(mToday) && mBeginTime.equals(mOneMonth)) {
            setOneMonth();
        } else if (mEndTime.equals(mToday) && mBeginTime.equals(mThreeMonth)) {
            setThreeMonth();
        } else {
            setNomalStatus();
        }
    }

    @Override
    public void onBackPressed() {
        if (mLinearLayout_Filter.getVisibility() == View.VISIBLE) {
            mLinearLayout_Filter.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This and the three setters below each give one button, or none, the chosen drawable and
     * colour, and give the rest the normal look.
     */
    private void setNomalStatus() {
        mTextView_OneWeek.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_OneWeek.setTextColor(getResources().getColor(R.color.actmoney_phone));
        mTextView_OneMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_OneMonth.setTextColor(getResources().getColor(R.color.actmoney_phone));
        mTextView_ThreeMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_ThreeMonth.setTextColor(getResources().getColor(R.color.actmoney_phone));
    }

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
     * Builds today's string and the one-week, one-month and three-month start strings, all in
     * yyyy-MM-dd form. Call it before any preset button or setTextChose uses them.
     */
    public void getTime() {
        Calendar calendar = Calendar.getInstance();//及时获取系统时间
        int Year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
        int Month = calendar.get(Calendar.MONTH) + 1;
        int Day = calendar.get(Calendar.DATE);
        mToday = Year + "-" + String.format("%02d", Month) + "-" + String.format("%02d", Day);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//格式
        Date d = null;
        try {
            d = dateFormat.parse(mToday + " 00:00");//注意格式
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Seven calendar days back from local midnight today.
        calendar.setTime(d);
        calendar.add(Calendar.DATE, -7);
        // Converts to seconds and then multiplies by 1000 again before formatting, so the result
        // is the midnight seven days earlier, taken across month and year boundaries.
        long stime = calendar.getTimeInMillis() / 1000;//求前一周时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//格式
        mOneWeek = sdf.format(stime * 1000);//这里time为秒故要乘1000
        // The one-month start keeps today's day number, capped at the last day of that month;
        // January wraps to December of the previous year.
        if (Month == 1) {
            mOneMonth = (Year - 1) + "-" + "12" + "-" + String.format("%02d", clampDay(Year - 1, 12, Day));
        } else {
            mOneMonth = Year + "-" + String.format("%02d", Month - 1) + "-" + String.format("%02d", clampDay(Year, Month - 1, Day));
        }

        // Month 3 minus 3 would be 0, so the start wraps to December of the previous year. Months
        // 1 and 2 map to 10 and 11 of the previous year; for example, the 31st of month 2 becomes
        // the 30th of month 11.
        if (Month == 3) {
            mThreeMonth = (Year - 1) + "-" + "12" + "-" + String.format("%02d", clampDay(Year - 1, 12, Day));
        } else if (Month < 3) {
            mThreeMonth = (Year - 1) + "-" + String.format("%02d", Month + 9) + "-" + String.format("%02d", clampDay(Year - 1, Month + 9, Day));
        } else {
            mThreeMonth = Year + "-" + String.format("%02d", Month - 3) + "-" + String.format("%02d", clampDay(Year, Month - 3, Day));
        }

    }

    /**
     * month is 1-based. The calendar is cleared and set to day 1 so that no time fields or day
     * overflow change the month, and getActualMaximum then gives that month's length. A day of 31
     * in February becomes 29 in a leap year and 28 otherwise.
     */
    private static int clampDay(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private class ActMoneyRechargeResponse implements IFSResponse<ActMoneyRechargeModel> {

        @Override
        public void onSuccess(ActMoneyRechargeModel response) {
            // The page number comes from the server reply rather than the request, so PageHelper
            // follows what actually arrived.
            int pageIndex = response.getValue().getPage().getIrequestPageNum();
            int pageCount = response.getValue().getPage().getItotalPageCount();
            mPageHelper.setCurrentPage(pageIndex);
            mPageHelper.setTotalPage(pageCount);
            if (pageIndex == 1) {
                mRechargeList.clear();
            }
            // A null list adds nothing: the list stays cleared on page 1, or unchanged on later
            // pages.
            if (response.getValue().getList() != null) {
                mRechargeList.addAll(response.getValue().getList());
            }
            mAdapter.notifyDataSetChanged();
            mPageHelper.onLoadComplete();
        }

        @Override
        public void onException(ActMoneyRechargeModel response) {
            // Shows the server's own message from the failed reply.
            ToastUtils.showLong(response.getMsg());
            mPageHelper.onLoadError();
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

    /**
     * Opens this screen with the title in "act_name" and the type in "act_type".
     */
    public static void startActivity(Context context, String actType, String actName) {
        Intent intent = new Intent(context, ActMoneyRechargeActivity.class);
        intent.putExtra("act_name", actName);
        intent.putExtra("act_type", actType);
        context.startActivity(intent);
    }
}
