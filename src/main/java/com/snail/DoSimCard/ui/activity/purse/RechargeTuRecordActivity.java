/*
 * Shows a paged list of recharge records for a date range and lets the user set that range in a
 * filter panel. init builds the list, computes today and the three preset start dates with
 * getTime, and asks for page 1. Pull-to-refresh and the confirm button ask for page 1 again, and
 * scrolling to the end asks for the next page. Every request goes through loadData to FSNetTask,
 * and RechargeTuRecordResponse writes the returned rows into mList, which the adapter shares, then
 * tells PageHelper how the load ended. The begin and end text views hold the range, and the
 * highlighted preset button is kept in step with them by setTextChose and the three set methods.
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
import com.snail.DoSimCard.bean.fsreponse.RechargeTuRecordModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.activity.calendar.CalendarPickActivity;
import com.snail.DoSimCard.ui.adapter.RechargeTuRecordAdapter;
import com.snail.DoSimCard.ui.widget.itemdecoration.DividerItemDecoration;
import com.snail.DoSimCard.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RechargeTuRecordActivity extends BaseActivity {
    /**
     * Request code for the begin-date picker; onActivityResult writes the picked date to the begin
     * view only when the code equals this value.
     */
    public static final int REQUEST = 0x01;//跳转至日历选择时Request切换标示符
    /**
     * Request code for the end-date picker; it must differ from REQUEST, because onActivityResult
     * tells the two apart only by comparing with REQUEST and sends every other code to the end
     * view.
     */
    public static final int REQUESR = 0x02;//跳转至日历选择时Request切换标示符
    @BindView(R.id.list)
    UltimateRecyclerView mUltimateRecycleView;//列表
    @BindView(R.id.progressBar_layout)
    LinearLayout mProgressBarLayout;
    @BindView(R.id.record_filter_layout)
    LinearLayout mLinearLayout_Filter;//筛选菜单
    @BindView(R.id.one_week)
    TextView mTextView_OneWeek;//最近一周
    @BindView(R.id.one_month)
    TextView mTextView_OneMonth;//最近一个月
    @BindView(R.id.three_month)
    TextView mTextView_ThreeMonth;//最近三个月
    @BindView(R.id.beginTime)
    TextView mTextView_BeginTime;//起始时间
    @BindView(R.id.endTime)
    TextView mTextView_EndTime;//终止时间

    /**
     * Holds the current and total page and the loading, refresh and error states of the list; it
     * is created in init, before the first request and before any listener can call it.
     */
    private PageHelper mPageHelper;
    private long mOrderFilterStartDate;
    private long mOrderFilterEndDate;
    private RechargeTuRecordAdapter mAdapter;
    /**
     * Shared by reference with the adapter, so it is only changed in place (clear, addAll) and
     * each change is followed by notifyDataSetChanged.
     */
    private List<RechargeTuRecordModel.ValueEntity.ListEntity> mList = new ArrayList<>();
    /**
     * Date strings in yyyy-MM-dd form filled by getTime; they stay empty until it runs, and
     * setTextChose compares the views' text with them to choose the highlighted preset.
     */
    private String mToday = "";
    private String mOneWeek = "";
    private String mOneMonth = "";
    private String mThreeMonth = "";
    /**
     * Copies of the views' text taken in setTextChose just for that comparison.
     */
    private String mBeginTime = "";
    private String mEndTime = "";
    /**
     * Range sent with every request; set only when page 1 is requested.
     */
    private String mQueryBeginTime = "";
    private String mQueryEndTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargetu_record);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initUI();
        // getTime runs before any preset can be tapped, so the preset strings are filled by then;
        // nothing here writes the begin and end views, so the first request sends whatever text
        // they already hold.
        getTime();
        mPageHelper = new PageHelper(mUltimateRecycleView, mUltimateRecycleView, mProgressBarLayout);

        // The first load uses prepareFirstLoad, while refresh and confirm use prepareRefresh
        // before their own page-1 request.
        mPageHelper.prepareFirstLoad();
        loadData(1);
    }

    @Override
    protected void initUI() {
        super.initUI();
        setActionBarMenuText(getResources().getString(R.string.shaixuan));
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mUltimateRecycleView.setLayoutManager(manager);

        // Dividers use the fenge drawable and none is drawn below the last row.
        DividerItemDecoration decoration = new DividerItemDecoration(this,
                1, R.drawable.fenge);
        decoration.setDrawBottomDivider(false);
        mUltimateRecycleView.addItemDecoration(decoration);
        // The empty layout is shown when the adapter has no rows, and the footer layout while
        // another page loads.
        mUltimateRecycleView.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mUltimateRecycleView.setLoadMoreView(R.layout.recycle_item_footer);
        //设置加载更多监听器
        mUltimateRecycleView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // The next page follows the one stored from the last successful response, since
                // onSuccess sets the current page from the server's reply.
                loadData(mPageHelper.getCurrentPage() + 1);//请求数据
            }
        });
        //设置刷新监听器
        mUltimateRecycleView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            //当刷新动画显示时被调用
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, which also rereads the range from the views in
                // loadData.
                mPageHelper.prepareRefresh();
                loadData(1);//加载第一页
            }
        });
        mAdapter = new RechargeTuRecordAdapter(this, mList);
        mUltimateRecycleView.setAdapter(mAdapter);
    }


    //点击顶部菜单
    @Override
    public void clickMenu() {
        // The top menu button toggles the filter panel.
        if (mLinearLayout_Filter.getVisibility() == View.GONE) {
            mLinearLayout_Filter.setVisibility(View.VISIBLE);
        } else {
            mLinearLayout_Filter.setVisibility(View.GONE);
        }
    }

    //点击切换日期及确定
    @OnClick({R.id.record_filter_layout, R.id.one_week, R.id.one_month, R.id.three_month,
            R.id.beginTime, R.id.endTime, R.id.yes})
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the panel's own area closes it without applying the range.
            case R.id.record_filter_layout: {
                mLinearLayout_Filter.setVisibility(View.GONE);
                break;
            }
            //跳转至日历选择界面
            case R.id.beginTime: {
                Intent intent = new Intent(this, CalendarPickActivity.class);
                // The picked date returns in onActivityResult under the "date" extra.
                startActivityForResult(intent, REQUEST);
                break;
            }
            //跳转至日历选择界面
            case R.id.endTime: {
                Intent intent = new Intent(this, CalendarPickActivity.class);
                startActivityForResult(intent, REQUESR);
                break;
            }
            //选择最近一周
            case R.id.one_week: {
                // A preset only fills the views and highlights its button; no request is sent
                // until the confirm button is tapped.
                mTextView_BeginTime.setText(mOneWeek);
                mTextView_EndTime.setText(mToday);
                setOneWeek();
                break;
            }
            //选择最近一个月
            case R.id.one_month: {
                mTextView_BeginTime.setText(mOneMonth);
                mTextView_EndTime.setText(mToday);
                setOneMonth();
                break;
            }
            //选择最近三个月
            case R.id.three_month: {
                mTextView_BeginTime.setText(mThreeMonth);
                mTextView_EndTime.setText(mToday);
                setThreeMonth();
                break;
            }
            //点击确定加载数据
            case R.id.yes: {
                // Confirm restarts at page 1, so loadData takes the views' current text as the new
                // query range, then the panel closes.
                mPageHelper.prepareRefresh();
                loadData(1);
                mLinearLayout_Filter.setVisibility(View.GONE);
                break;
            }
        }
    }

    //充值记录的请求响应
    private class RechargeTuRecordResponse implements IFSResponse<RechargeTuRecordModel> {

        @Override
        public void onException(RechargeTuRecordModel response) {
            // The server's message is shown and PageHelper leaves its loading state with an error.
            ToastUtils.showLong(response.getMsg());
            mPageHelper.onLoadError();
        }

        @Override
        public void onSuccess(RechargeTuRecordModel response) {
            // Page numbers come from the response rather than from the request, so PageHelper
            // follows what the server returned.
            int iRequestPageNum = response.getValue().getPage().getIrequestPageNum();
            int iTotalPageCount = response.getValue().getPage().getItotalPageCount();
            mPageHelper.setCurrentPage(iRequestPageNum);//当前页
            mPageHelper.setTotalPage(iTotalPageCount);//总页数
            // Page 1 replaces the list (first load, refresh or new range) and later pages append;
            // e.g. a page-1 reply with 20 rows clears the list and adds 20, then a page-2 reply
            // adds its rows after them.
            if (iRequestPageNum == 1) {
                mList.clear();
            }
            // A reply without a list adds nothing but still refreshes the adapter and completes
            // the load.
            if (response.getValue().getList() != null) {
                mList.addAll(response.getValue().getList());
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

    //获取数据
    private void loadData(int startIndex) {
        // The range is read from the views when page 1 is requested and kept for load-more pages,
        // so a change that was not confirmed does not mix into later pages.
        if (startIndex == 1) {
            mQueryBeginTime = mTextView_BeginTime.getText().toString();
            mQueryEndTime = mTextView_EndTime.getText().toString();
        }
        FSNetTask.getRechargeTuRecord(TAG, mQueryBeginTime, mQueryEndTime, startIndex, new RechargeTuRecordResponse());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a "date" extra change nothing.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("date")) {
            (requestCode == REQUEST ? mTextView_BeginTime : mTextView_EndTime).setText(data.getStringExtra("date"));
            // The new pair may now match a preset or none, so the highlight is recomputed.
            setTextChose();
        }
    }

    //设置时间选择状态
    private void setTextChose() {
        mEndTime = mTextView_EndTime.getText().toString();
        mBeginTime = mTextView_BeginTime.getText().toString();
        // A preset is highlighted only when the end is today and the begin equals that preset as
        // text; e.g. on 2024-06-20 the pair 2024-05-20 to 2024-06-20 highlights one month, and any
        // other pair clears all three highlights.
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

    //设置默认时间显示
    private void setNomalStatus() {
        // All three preset buttons shown unselected.
        mTextView_OneWeek.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_OneWeek.setTextColor(getResources().getColor(R.color.actmoney_phone));
        mTextView_OneMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_OneMonth.setTextColor(getResources().getColor(R.color.actmoney_phone));
        mTextView_ThreeMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_ThreeMonth.setTextColor(getResources().getColor(R.color.actmoney_phone));
    }

    /**
     * 默认切换到三个月
     */
    private void setThreeMonth() {
        // Each set method writes all three buttons, so only the chosen one ends highlighted
        // whatever the previous state was.
        mTextView_OneWeek.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_OneWeek.setTextColor(getResources().getColor(R.color.actmoney_phone));
        mTextView_OneMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_OneMonth.setTextColor(getResources().getColor(R.color.actmoney_phone));
        mTextView_ThreeMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_chose));
        mTextView_ThreeMonth.setTextColor(getResources().getColor(R.color.rechagre_tutu_unit));
    }

    /**
     * 默认切换到一个月
     */
    private void setOneMonth() {
        mTextView_OneWeek.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_OneWeek.setTextColor(getResources().getColor(R.color.actmoney_phone));
        mTextView_OneMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_chose));
        mTextView_OneMonth.setTextColor(getResources().getColor(R.color.rechagre_tutu_unit));
        mTextView_ThreeMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_ThreeMonth.setTextColor(getResources().getColor(R.color.actmoney_phone));
    }

    /**
     * 默认切换到一周
     */
    private void setOneWeek() {
        mTextView_OneWeek.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_chose));
        mTextView_OneWeek.setTextColor(getResources().getColor(R.color.rechagre_tutu_unit));
        mTextView_OneMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_OneMonth.setTextColor(getResources().getColor(R.color.actmoney_phone));
        mTextView_ThreeMonth.setBackgroundDrawable(getResources().getDrawable(R.drawable.recharge_nomal));
        mTextView_ThreeMonth.setTextColor(getResources().getColor(R.color.actmoney_phone));
    }

    //计算时间
    public void getTime() {
        int year;//年
        int month;//月
        int day;//日
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added and month runs from 1 to 12 below.
        month = calendar.get(calendar.MONTH) + 1;
        day = calendar.get(calendar.DATE);
        // Zero-padded, e.g. 2024-03-05, to match the yyyy-MM-dd output of the presets, so equal
        // dates compare equal as strings in setTextChose.
        mToday = year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);

        long time;
        long currentTimeStamp;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            // Parsed back at midnight so the week is counted from the start of today.
            date = simpleDateFormat.parse(mToday + " 00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Seven calendar days back; e.g. 2024-03-05 gives 2024-02-27.
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -7);
        // Dividing by 1000 and multiplying again drops the sub-second part before formatting.
        currentTimeStamp = calendar.getTimeInMillis() / 1000;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mOneWeek = simpleDateFormat.format((currentTimeStamp) * 1000);

        // January wraps to December of the previous year, e.g. 2024-01-15 gives 2023-12-15; the
        // day number is kept, limited to the length of the target month.
        if (month == 1) {
            mOneMonth = (year) - 1 + "-" + 12 + "-" + String.format("%02d", clampDay(year - 1, 12, day));
        } else {
            mOneMonth = (year) + "-" + String.format("%02d", month - 1) + "-" + String.format("%02d", clampDay(year, month - 1, day));
        }

        // Three months back: March goes to December of the previous year, January and February to
        // October and November of the previous year (9 + month), and other months subtract 3; e.g.
        // 2024-05-31 gives 2024-02-29 after clampDay.
        if (month == 3) {
            mThreeMonth = (year - 1) + "-" + 12 + "-" + String.format("%02d", clampDay(year - 1, 12, day));
        } else if (month < 3) {
            mThreeMonth = (year - 1) + "-" + String.format("%02d", 9 + month) + "-" + String.format("%02d", clampDay(year - 1, 9 + month, day));
        } else {
            mThreeMonth = (year) + "-" + String.format("%02d", month - 3) + "-" + String.format("%02d", clampDay(year, month - 3, day));
        }
    }

    // Limits day to the number of days in the given one-based month.
    private static int clampDay(int year, int month, int day) {
        // clear empties every field so nothing from the current moment is left in the calendar
        // before the month is set; e.g. year 2023, month 2, day 30 returns 28.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel and leaves the screen only when the panel is
        // already hidden.
        if (mLinearLayout_Filter.getVisibility() == View.VISIBLE) {
            mLinearLayout_Filter.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Launches this screen from any context; no extras are needed.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RechargeTuRecordActivity.class);
        context.startActivity(intent);
    }
}
