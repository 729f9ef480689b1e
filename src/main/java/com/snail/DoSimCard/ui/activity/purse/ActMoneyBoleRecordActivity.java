/*
 * Shows a paged list of records for one act_type, filtered by a month range. onCreate computes the
 * three months before the current one, sets up the list and asks for page 1 with no range.
 * Load-more and pull-to-refresh reuse the last applied range held in mStartTime and mEndTime. The
 * menu toggles a filter panel whose begin and end fields are kept in step with three preset radio
 * buttons through mTime and the clear flag. Confirming the panel copies the fields into the
 * applied range and reloads, and ActMoneyResponse feeds each result into mList and PageHelper.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.snail.DoSimCard.ui.activity.store.TimeDialog;
import com.snail.DoSimCard.ui.adapter.ActMoneyBoleAdapter;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActMoneyBoleRecordActivity extends BaseActivity {

    @BindView(R.id.allActivity)
    HorizontalScrollView mHorizontalScrollView_All;
    @BindView(R.id.list)
    UltimateRecyclerView mUltimateRecyclerview;
    @BindView(R.id.linear_title)
    LinearLayout mLinearLayout_Title;
    @BindView(R.id.record_filter_layout)
    LinearLayout mLinearLayout_Filter;
    @BindView(R.id.one_month)
    RadioButton mRadio_OneMonth;
    @BindView(R.id.two_month)
    RadioButton mRadio_TwoMonth;
    @BindView(R.id.three_month)
    RadioButton mRadio_ThreeMonth;
    @BindView(R.id.radio_time)
    RadioGroup mRadioTime;
    @BindView(R.id.beginTime)
    TextView mTextView_BeginTime;
    @BindView(R.id.endTime)
    TextView mTextView_EndTime;
    @BindView(R.id.progressBar_layout)
    LinearLayout mProgressBarLayout;

    private ActMoneyBoleAdapter mAdapter;
    private PageHelper mPageHelper;
    /**
     * The applied range sent with load-more and refresh; empty strings mean no range, as on the
     * first load.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * The act_type from the launching intent, sent with every request.
     */
    private String mActType;
    /**
     * yyyy-MM labels of the previous one, two and three months, filled by getTime before initUI
     * uses them.
     */
    private String mOneMonth, mTwoMonth, mThreeMonth;
    /**
     * The preset of the panel being edited: "0", "1" and "2" mean one, two or three months back,
     * and "3" means a hand-picked range.
     */
    private String mTime="0";
    /**
     * The mTime value last confirmed by finishStatus; it stays "-1" until then, and clickMenu
     * treats that like a custom range.
     */
    private String mFinalTime="-1";
    /**
     * "0" marks that setChoseStatus has just found a hand-picked range; the radio listener reads
     * and resets it.
     */
    private String clear="1";
    private boolean isFirstLoad = true;
    /**
     * Backing list shared with the adapter; ActMoneyResponse clears and appends to it in place,
     * then notifies the adapter.
     */
    private List<ActMoneyDetailInfoModel.ValueEntity.ListEntity> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole_record);
        ButterKnife.bind(this);
        // getTime must run before initUI, which writes the month labels onto the radio buttons.
        getTime();
        initUI();
        initScrollForFirstLoad();
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Read before the loadData call below, because every request carries it.
        mActType = getIntent().getStringExtra("act_type");
        setActionBarTitle(getString(R.string.str_bole_detail));
        setActionBarMenuText(getString(R.string.shaixuan));
        mRadio_OneMonth.setText(mOneMonth);
        mRadio_TwoMonth.setText(mTwoMonth);
        mRadio_ThreeMonth.setText(mThreeMonth);
        mPageHelper = new PageHelper(mUltimateRecyclerview, mUltimateRecyclerview, mProgressBarLayout);
        mPageHelper.prepareFirstLoad();
        setUpRecyclerView();
        // Keeps the begin and end fields and mTime in step with whichever preset is checked.
        mRadioTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.one_month:
                        // When clear is "0", the fields are left as typed, mTime becomes "3" and
                        // the flag resets, so the next check fills the fields again.
                        if(clear.equals("0")){
                            mTime = "3";
                            clear = "1";
                        }else{
                            // A preset puts the same month in both fields; for example, one month
                            // back gives begin = end = mOneMonth and mTime "0".
                            mTextView_BeginTime.setText(mOneMonth);
                            mTextView_EndTime.setText(mOneMonth);
                            mTime = "0";
                        }
                        break;
                    case R.id.two_month:
                        if(clear.equals("0")){
                            mTime = "3";
                            clear = "1";
                        }else{
                            mTextView_BeginTime.setText(mTwoMonth);
                            mTextView_EndTime.setText(mTwoMonth);
                            mTime = "1";
                        }
                        break;
                    case R.id.three_month:
                        if(clear.equals("0")){
                            mTime = "3";
                            clear = "1";
                        }else{
                            mTextView_BeginTime.setText(mThreeMonth);
                            mTextView_EndTime.setText(mThreeMonth);
                            mTime = "2";
                        }
                        break;
                    default:
                        // No preset is checked, so the fields hold a hand-picked range.
                        mTime = "3";
                        clear = "1";
                        break;
                }
            }
        });
        // The first load has no range, which is the same request finishStatus makes when both
        // fields are empty.
        loadData(1, "", "");
    }

    @Override
    public void clickMenu() {
        super.clickMenu();
        // Opening the panel restores the last confirmed filter, not edits that were cancelled.
        if (mLinearLayout_Filter.getVisibility() == View.GONE) {
            mLinearLayout_Filter.setVisibility(View.VISIBLE);
            // clear is set to "1" first, so checking a preset rewrites the fields instead of being
            // taken as a custom range.
            clear="1";
            if(mFinalTime.equals("0")){
                mRadio_OneMonth.setChecked(true);
            }else if(mFinalTime.equals("1")){
                mRadio_TwoMonth.setChecked(true);
            }else if(mFinalTime.equals("2")){
                mRadio_ThreeMonth.setChecked(true);
            }else{
                // A custom or never-applied filter puts back the applied range and unchecks every
                // preset.
                mTextView_BeginTime.setText(mStartTime);
                mTextView_EndTime.setText(mEndTime);
                mRadioTime.clearCheck();
            }
        } else {
            mLinearLayout_Filter.setVisibility(View.GONE);
        }
    }

    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mUltimateRecyclerview.setLayoutManager(layoutManager);
        mUltimateRecyclerview.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mUltimateRecyclerview.setLoadMoreView(R.layout.recycle_item_footer);
        mUltimateRecyclerview.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Asks for the page after the last one received; for example, after page 2 it asks
                // for 3, using the applied range rather than unconfirmed field text.
                int next = mPageHelper.getCurrentPage() + 1;
                loadData(next, mStartTime, mEndTime);
            }
        });
        mUltimateRecyclerview.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1, and onSuccess clears mList for page 1, so old rows are
                // replaced.
                mPageHelper.prepareRefresh();
                loadData(1, mStartTime, mEndTime);
            }
        });
        mAdapter = new ActMoneyBoleAdapter(this, mList);
        mUltimateRecyclerview.setAdapter(mAdapter);
    }

    private void loadData(int page, String beginTime, String endTime) {
        // Each call gets a fresh ActMoneyResponse; results arrive there rather than as a return
        // value.
        FSNetTask.getActBoloRecordMoney(TAG, page, mActType, beginTime, endTime, new ActMoneyResponse());
    }

    @OnClick({R.id.beginTime, R.id.endTime, R.id.yes, R.id.no, R.id.click_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.beginTime:
                new TimeDialog(this, new TimeDialog.AreaCallback() {
                    @Override
                    public void selected(String provice, String city) {
                        // The dialog's two strings are joined and parsed as a year and month, then
                        // rewritten as yyyy-MM so they can be compared with the preset labels.
                        String mMonth = provice+city;
                        SimpleDateFormat fm1 = new SimpleDateFormat("yyyy年MM月");
                        Date date = null;
                        try {
                            date = fm1.parse(mMonth);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat fm2 = new SimpleDateFormat("yyyy-MM");
                        String month = fm2.format(date);
                        mTextView_BeginTime.setText(month);
                        // Re-checks whether the new begin and end pair matches a preset.
                        setChoseStatus();
                    }
                }).show();
                break;

            case R.id.endTime:
                new TimeDialog(this, new TimeDialog.AreaCallback() {
                    @Override
                    public void selected(String provice, String city) {
                        String mMonth = provice+city;
                        SimpleDateFormat fm1 = new SimpleDateFormat("yyyy年MM月");
                        Date date = null;
                        try {
                            date = fm1.parse(mMonth);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat fm2 = new SimpleDateFormat("yyyy-MM");
                        String month = fm2.format(date);
                        mTextView_EndTime.setText(month);
                        setChoseStatus();
                    }
                }).show();
                break;

            case R.id.yes:
                finishStatus();
                break;

            case R.id.no:
            // These only hide the panel; clickMenu discards the unconfirmed edits when the panel
            // reopens.
            case R.id.click_finish:
                mLinearLayout_Filter.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Applies the panel. With both fields filled, the end must not be before the begin; with
     * either blank, the range is dropped.
     */
    private void finishStatus() {
        if (!TextUtils.isEmpty(mTextView_BeginTime.getText()) && !TextUtils.isEmpty(mTextView_EndTime.getText())) {
            // Removing the dash turns yyyy-MM into a yyyyMM number whose order matches the
            // calendar, because months are always two digits; for example, month 09 ends in 09 and
            // sorts below month 10 of the same year.
            long start = Long.parseLong(mTextView_BeginTime.getText().toString().replace("-", ""));
            long end = Long.parseLong(mTextView_EndTime.getText().toString().replace("-", ""));
            // Equal months pass, so a single-month range is allowed.
            if (end >= start) {
                // Only a valid range updates the confirmed preset and range; a rejected one leaves
                // the panel open and shows a toast.
                mFinalTime=mTime;
                mStartTime = mTextView_BeginTime.getText().toString();
                mEndTime = mTextView_EndTime.getText().toString();
                mLinearLayout_Filter.setVisibility(View.GONE);
                loadData(1, mStartTime, mEndTime);
            } else {
                ToastUtils.showLong(R.string.time_fail);
            }
        } else {
            // If either field is blank, the list reloads with no range at all.
            mStartTime = "";
            mEndTime = "";
            mLinearLayout_Filter.setVisibility(View.GONE);
            loadData(1, mStartTime, mEndTime);
        }
    }

    /**
     * A preset is checked only when both fields equal that same month label.
     */
    public void setChoseStatus(){
        String mBegin = mTextView_BeginTime.getText().toString();
        String mEnd = mTextView_EndTime.getText().toString();
        if(mOneMonth.equals(mBegin)&& mOneMonth.equals(mEnd)){
            mRadio_OneMonth.setChecked(true);
        }else if(mTwoMonth.equals(mBegin)&& mTwoMonth.equals(mEnd)){
            mRadio_TwoMonth.setChecked(true);
        }else if(mThreeMonth.equals(mBegin)&& mThreeMonth.equals(mEnd)){
            mRadio_ThreeMonth.setChecked(true);
        }else {
            // clear is set before clearCheck; clearCheck may run the listener's default branch,
            // which sets it back to "1".
            clear="0";
            mTime="3";
            mRadioTime.clearCheck();
        }
    }

    /**
     * Builds yyyy-MM labels for the three months before the current one, wrapping into the prior
     * year.
     */
    public void getTime(){
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to get 1 to 12.
        int month = ca.get(Calendar.MONTH)+1;
        //上个月
        if(month==1){
            mOneMonth = (year-1)+"-12";
        }else {
            // %02d pads the month, so labels always have two month digits; for example, month 3
            // gives -02.
            mOneMonth = year+"-"+String.format("%02d",(month-1));
        }
        //前两个月
        if(month==2){
            mTwoMonth = (year-1)+"-12";
        }else{
            if(month<2){
                // Only month 1 reaches this branch: 1+10 gives month 11 of the prior year.
                mTwoMonth = (year-1)+"-"+String.format("%02d",(month+10));
            }else {
                mTwoMonth = year+"-"+String.format("%02d",(month-2));
            }
        }
        //前三个月
        if(month==3){
            mThreeMonth = (year-1)+"-12";
        }else{
            if(month<3){
                // Month 1 gives 10 and month 2 gives 11 of the prior year (month+9).
                mThreeMonth = (year-1)+"-"+String.format("%02d",(month+9));
            }else {
                mThreeMonth = year+"-"+String.format("%02d",(month-3));
            }
        }
    }

    private void initScrollForFirstLoad() {
        if (isFirstLoad) {
            isFirstLoad = false;
            // The short delay lets the title row be laid out, so getWidth reports its measured
            // width.
            mHorizontalScrollView_All.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int width = mLinearLayout_Title.getWidth();
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int screenWidth = dm.widthPixels;
                    Logger.i(TAG, "width = " + width + ", screen = " + screenWidth);
                    // Half the overflow centres the wide title row; for example, a width of 1500
                    // on a 1080 px screen scrolls to 210.
                    int deltaX = (width - screenWidth) / 2;
                    mHorizontalScrollView_All.smoothScrollTo(deltaX, 0);
                }
            }, 10);
        }
    }

    /**
     * Launch helper; actType reaches mActType through the act_type extra.
     */
    public static void startActivity(Context context, String actType) {
        Intent intent = new Intent(context, ActMoneyBoleRecordActivity.class);
        intent.putExtra("act_type", actType);
        context.startActivity(intent);
    }

    /**
     * Callback for loadData; each of the four paths ends by telling mPageHelper whether the load
     * completed or failed.
     */
    private class ActMoneyResponse implements IFSResponse<ActMoneyDetailInfoModel> {

        @Override
        public void onException(ActMoneyDetailInfoModel response) {
            // Code "1376" is handled as an empty result: the list is emptied with no toast, while
            // any other code shows the server's message.
            if (response.getCode().equals("1376")) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mPageHelper.onLoadError();
            } else {
                ToastUtils.showLong(response.getMsg());
                mPageHelper.onLoadError();
            }
        }

        @Override
        public void onSuccess(ActMoneyDetailInfoModel response) {
            // The page number is taken from the response and stored, so loadMore asks for the page
            // after it.
            int currentPage = response.getValue().getPage().getIrequestPageNum();
            int totalPage = response.getValue().getPage().getItotalPageCount();
            mPageHelper.setCurrentPage(currentPage);
            mPageHelper.setTotalPage(totalPage);
            // Page 1 replaces the list (first load, refresh or new filter), and later pages append
            // to it.
            if (currentPage == 1) {
                mList.clear();
            }
            // A null list leaves the rows as they were but still completes the load.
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
}
