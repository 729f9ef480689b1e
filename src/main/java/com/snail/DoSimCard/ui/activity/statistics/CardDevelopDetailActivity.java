/*
 * Shows one month of card development records as a paged list grouped by day. onCreate turns the
 * "agent_dev_date" extra into first-day and last-day strings, sets up the recycler, then asks for
 * page 1. Each successful response sorts its records newest first, wraps them as day-sectioned
 * items and appends them to mDvlpList. Scrolling to the end asks PageHelper for the next page. For
 * admins, a search clears the list and reloads from page 1 with the search box's account as the
 * filter.
 */
package com.snail.DoSimCard.ui.activity.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.DvlpFormItem;
import com.snail.DoSimCard.bean.fsreponse.AgentDevDetailModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseSearchActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.DvlpAdapter;
import com.snail.DoSimCard.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 套卡系统<br/>
 *
 * <Ul>
 * <li>——————业务月发展明细——————</li>
 * </Ul>
 *
 */

public class CardDevelopDetailActivity extends BaseSearchActivity {

    @BindView(R.id.list_view)
    UltimateRecyclerView mListView_DvlpList;

    @BindView(R.id.tv_total)
    TextView mTextView_Total;

    @BindView(R.id.progressBar_layout)
    LinearLayout mLinearLayout_Progress;

    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;


    /**
     * Backing list shared with mDvlpAdapter; pages are appended here and it is emptied only by
     * startSearch.
     */
    private List<DvlpFormItem> mDvlpList = new ArrayList<>(10);

    private DvlpAdapter mDvlpAdapter;

    private PageHelper mPageHelper;

    /**
     * Last day of the month as "yyyy-MM-dd", set by initDate; stays null if the extra cannot be
     * parsed.
     */
    private String mEndDate;

    /**
     * First day of the month as "yyyy-MM-01", set by initDate.
     */
    private String mStartDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_develop_detail_month);
        ButterKnife.bind(this);
        // Must run before firstLoad, because loadDataDev sends mStartDate and mEndDate with every
        // request.
        initDate();
        initUI();
        firstLoad();
    }

    @Override
    protected void initUI() {
        super.initUI();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mListView_DvlpList.setLayoutManager(manager);
        mListView_DvlpList.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mListView_DvlpList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                onLoadMore();
            }
        });
        mDvlpAdapter = new DvlpAdapter(this, mDvlpList);
        mListView_DvlpList.setAdapter(mDvlpAdapter);
    }

    private void firstLoad() {
        // The PageHelper is built once and reused when a search calls firstLoad again.
        if (mPageHelper == null) {
            mPageHelper = new PageHelper(mMainLayout, mListView_DvlpList, mLinearLayout_Progress);
        }
        mPageHelper.prepareFirstLoad();
        loadDataDev(1);
        // The total stays hidden until onSuccess has a sum to show.
        mTextView_Total.setVisibility(View.GONE);
    }

    @Override
    protected void initActionbar() {
        super.initActionbar();
        // 针对发展量一级界面跳转，账号过滤
        if (isUserAdmin()) {
            enableSearch();
            String account =  getIntent().getStringExtra("search_account");
            if(!TextUtils.isEmpty(account)){
                setActionbarSearchContent(account);
                openSearch();
            }
        } else {
            disableSearch();
        }
    }


    private void initDate() {
        String date =  getIntent().getStringExtra("agent_dev_date");
        if(TextUtils.isEmpty(date)){
            // Used when the caller passes no month.
            date = "201512";
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        try {
            Date date201512 = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date201512);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so one is added; the result is padded to two
            // digits.
            int month = calendar.get(Calendar.MONTH) + 1;
            String monthStr = month > 9 ? month + "" : "0" + month;
            mStartDate = year + "-" + monthStr + "-01";
            // Moving forward one month and back one day lands on the last day of the parsed month.
            // For example, "201602" gives start 2016-02-01, then 2016-03-01, then 2016-02-29. Year
            // and monthStr were read before the shift, so both dates share them.
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String dayStr = day > 9 ? day + "" : "0" + day;
            mEndDate = year + "-" + monthStr + "-" + dayStr;
        } catch (ParseException e) {
            // On a parse failure both dates stay null and the requests are still sent.
            e.printStackTrace();
        }

    }


    private void loadDataDev(int pageIni) {
        String account = getActionbarSearchContent();
        String startPage = pageIni + "";
        // Page size 20 must match the divisor used in onSuccess to count pages.
        String pageSize = "20";
        loadDataDev(mStartDate, mEndDate, startPage, pageSize, account);
    }


    private void loadDataDev(String startDate, String endDate, String startPage, String pageSize, String account) {
        FSNetTask.getAgentDevelop(TAG, startDate, endDate, startPage, pageSize, account, new AgentDevelopResponse());
    }


    private class AgentDevelopResponse implements IFSResponse<AgentDevDetailModel>{

        @Override
        public void onSuccess(AgentDevDetailModel data) {
            // Integer.parseInt throws NumberFormatException if the sum is not numeric.
            int sum = Integer.parseInt(data.getValue().getSum());
            // Ceiling division by the page size: a sum of 45 gives 2 + 1 = 3 pages, and a sum of
            // 40 gives exactly 2.
            int totalPage = sum % 20 > 0 ? sum / 20 + 1 : sum / 20;
            // The page counter moves only on success, so after an error the next load-more asks
            // for the same page again.
            int page = mPageHelper.getCurrentPage() + 1;
            mPageHelper.setCurrentPage(page);
            mPageHelper.setTotalPage(totalPage);

            List<AgentDevDetailModel.ValueEntity.FormEntity> dataList = data.getValue().getForm();
            mTextView_Total.setVisibility(View.VISIBLE);
            mTextView_Total.setText(getString(R.string.card_dvlp_total, data.getValue().getSum()));
            setDataList(dataList);
            mDvlpAdapter.notifyDataSetChanged();
            mPageHelper.onLoadComplete();
        }

        @Override
        public void onException(AgentDevDetailModel data) {
            mPageHelper.onLoadError();
            ToastUtils.showLong(data.getMsg());
        }

        @Override
        public void onNetWorkError() {
            mPageHelper.onLoadError();
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            mPageHelper.onLoadError();
            ToastUtils.showLong(R.string.server_error);
        }
    }


    private void setDataList(List<AgentDevDetailModel.ValueEntity.FormEntity> dataList){
        // Collections.sort reorders the response's own list in place, newest operDate first.
        dataList = sort(dataList);

        int len = dataList.size();
        List<DvlpFormItem> tempDataList = new ArrayList<>(len);

        // Starts from the section of the last item already shown, so a day continued from the
        // previous page gets no second header.
        String lastDate = getLastSection();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < len; i++) {
            AgentDevDetailModel.ValueEntity.FormEntity entity = dataList.get(i);
            String date = entity.getOperDate();
            // operDate is expected as date and time separated by a space; the date part picks the
            // section and the time part becomes the item text.
            String[] split = date.split(" ");
            String section = split[0];
            try {
                Date parse = format.parse(section);
                // "2016-02-05" becomes "2月05日"; if parsing fails, the raw date part is kept as the
                // section.
                section = DateFormat.format("M月dd日", parse).toString();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            DvlpFormItem item = new DvlpFormItem();
            item.setValue(entity);

            item.setText(split[1]);
            // The first item of each new day is marked as a section header; the rest carry the
            // same section without a header.
            if (!lastDate.equals(section)) {
                lastDate = section;
                item.setIsSection(true);
                item.setSection(lastDate);
            } else {
                item.setIsSection(false);
                item.setSection(section);
            }

            tempDataList.add(item);
        }

        mDvlpList.addAll(tempDataList);

    }

    private String getLastSection() {
        if (mDvlpList == null || mDvlpList.isEmpty()) {
            // An empty string means the first item of the first page always opens a section.
            return "";
        } else {
            DvlpFormItem item = mDvlpList.get(mDvlpList.size() - 1);
            return item.getSection();
        }
    }

    private List<AgentDevDetailModel.ValueEntity.FormEntity> sort(List<AgentDevDetailModel.ValueEntity.FormEntity> data) {
        Collections.sort(data, new SortComparator());
        return data;
    }

    private class SortComparator implements Comparator<AgentDevDetailModel.ValueEntity.FormEntity> {

        @Override
        public int compare(AgentDevDetailModel.ValueEntity.FormEntity f1, AgentDevDetailModel.ValueEntity.FormEntity f2) {
            // Negating the string comparison orders records newest first; this matches time order
            // only for fixed-width timestamps.
            return -f1.getOperDate().compareTo(f2.getOperDate());
        }
    }

    private void onLoadMore() {
        int currentPage = mPageHelper.getCurrentPage();
        // Asks for the page after the last one that loaded.
        loadDataDev(currentPage + 1);
    }

    @Override
    public void startSearch() {
        // Clearing first keeps the old account's rows from mixing in and lets getLastSection start
        // from empty.
        mDvlpList.clear();
        mDvlpAdapter.notifyDataSetChanged();
        firstLoad();
    }

    /**
     * @param date  yyyyMM
     */
    public static void openActivity(Context context, String searchAccount, String date) {
        // search_account is added only when non-empty; the date should be "yyyyMM" for initDate.
        Intent intent = new Intent(context, CardDevelopDetailActivity.class);
        if(!TextUtils.isEmpty(searchAccount)){
            intent.putExtra("search_account", searchAccount);
        }
        intent.putExtra("agent_dev_date",  date);
        context.startActivity(intent);
    }

}
