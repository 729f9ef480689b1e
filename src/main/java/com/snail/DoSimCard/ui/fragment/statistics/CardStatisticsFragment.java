/*
 * Shows six months of per-month sums as a line chart above a clickable list, both read from the
 * same list of placeholder entries. onViewCreated first builds one entry per month, oldest first
 * and each set to "0", then sets up the chart, list and page helper. It then requests the counts
 * for the span from the first entry's start date to the last one's. The response is merged into
 * the placeholders by their year-plus-two-digit-month key through a map, after which the chart is
 * rebuilt and the list refreshed. Clicking a chart point or list row opens a detail screen for
 * that entry's month.
 */
package com.snail.DoSimCard.ui.fragment.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.AgentDevInfoModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.activity.statistics.CardDevelopDetailActivity;
import com.snail.DoSimCard.ui.activity.statistics.CardStatisticsActivity;
import com.snail.DoSimCard.ui.adapter.CardStatisticsAdapter;
import com.snail.DoSimCard.ui.adapter.OnListItemClickListener;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardStatisticsFragment extends BaseFragment {

    @BindView(R.id.list)
    UltimateRecyclerView mUltimateRecyclerView;

    CardStatisticsAdapter mAdapter = null;

    /**
     * Holds six entries once setDevListData has run, with index 0 the oldest month and index 5 the
     * current one; chart x indices and list positions both index into it.
     */
    private List<AgentDevInfoModel.DataInfo> mDesListData = new ArrayList<>();

    @BindView(R.id.line_chart)
    LineChart mChart;

    @BindView(R.id.content)
    LinearLayout mLinearLayout_Content;

    @BindView(R.id.progressBar_layout)
    LinearLayout mLinearLayout_Loading;

    private PageHelper mPageHelper;

    private Unbinder mUnbinder;

    /**
     * Stores the flag and index in the arguments; onViewCreated calls getArguments() without a
     * null check, so the fragment must be created with arguments like these.
     */
    public static CardStatisticsFragment developInstance(int index){
        CardStatisticsFragment fragment = new CardStatisticsFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_development",true);//开发页面
        args.putInt("index",index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_statistics, null);

        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Entries must exist before the adapter is built and before the first request reads the
        // post times at index 0 and 5.
        setDevListData();

        initChart();

        initRecyclerView();

        // Built after the list is set up and before the request, whose callbacks report back to
        // it.
        mPageHelper = new PageHelper(mLinearLayout_Content, mUltimateRecyclerView, mLinearLayout_Loading);

        mPageHelper.setLoadMoreEnable(false);

        mPageHelper.prepareFirstLoad();//自动加载数据


        Bundle data = getArguments();
        int index = data.getInt("index",-1);
        //加载数据
        String searchContent = ((CardStatisticsActivity)getActivity()).getSearchAccount();
        // Requests from the oldest month's first day to the current month's; the search text comes
        // from the host activity, which must be a CardStatisticsActivity for the cast to pass.
        loadDataByDev(mDesListData.get(0).getPostTime(), mDesListData.get(mDesListData.size() - 1).getPostTime(), searchContent);
    }

    private void initRecyclerView() {
        mUltimateRecyclerView.setHasFixedSize(false);

        //创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mUltimateRecyclerView.setLayoutManager(layoutManager);

        mUltimateRecyclerView.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);

        mAdapter = new CardStatisticsAdapter(getActivity(), mDesListData);

        mAdapter.setOnListItemClickListener(new OnListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With a custom header, position 0 is the header and is ignored; later positions
                // shift down by one, so position 1 maps to entry 0.
                if (mAdapter.getCustomHeaderView() != null && position == 0) {
                    return;
                }

                if (position > 0 && mAdapter.getCustomHeaderView() != null) position--;

                openDetailActivity(position);
            }
        });

        mUltimateRecyclerView.setAdapter(mAdapter);
    }

    private void openDetailActivity(int position) {
        openDetailActivity(mDesListData.get(position));
    }


    /**
     * Passes the entry's year-plus-month date and the activity's current search text to the detail
     * screen.
     */
    private void openDetailActivity(AgentDevInfoModel.DataInfo dataInfo) {
        String searchContent = ((CardStatisticsActivity)getActivity()).getSearchAccount();
        CardDevelopDetailActivity.openActivity(getActivity(),searchContent,dataInfo.getDate());
    }

    private void initChart() {
        mChart.setNoDataText(getActivity().getResources().getString(R.string.no_data));
        mChart.setDrawYValues(true);
        mChart.setDrawGridBackground(false);
        mChart.setDescription("");
        mChart.setDrawUnitsInChart(true);
        mChart.setDragScaleEnabled(true);
        mChart.setHighlightEnabled(true);
        mChart.setDrawUnitsInChart(false);
        mChart.setDrawLegend(false);
        mChart.setDrawYLabels(false);
        mChart.setTouchEnabled(true);
        mChart.setmIndicesToHightlight(5);
        // Groups thousands and drops decimals, so 1234567.8 is drawn as 1,234,568.
        DecimalFormat df = new DecimalFormat("###,###,###,##0");
        mChart.setValueFormatter(df);
    }

    private void setChart() {
        XLabels xAxis = mChart.getXLabels();
        xAxis.setPosition(XLabels.XLabelPosition.BOTTOM);
        xAxis.setAdjustXLabels(true);

        mChart.getYLabels().setDrawUnitsInYLabel(false);
        String[] labels = new String[6];

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar months are zero-based, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        // Fills from the end: i=0 writes the current month to slot 5 and i=5 writes the oldest to
        // slot 0, matching the order of mDesListData.
        for (int i = 0; i < 6; i++) {
            // 时间展示规则，最近的六个月时间，
            // 如当前月份9月，则展示4月-9月
            // 如当前月份1月，则展示8月-1月
            int tmp = month - i;
            // Wraps past January: for month 2, i=3 gives -1, which is stored as 11.
            if (tmp <= 0) tmp += 12;
            labels[labels.length - 1 - i] = getString(R.string.month, tmp);
        }
        ArrayList<Entry> data = new ArrayList<>();
        float max = 0;
        for (int i = 0; i < 6; i++) {
            // Sums of "null" or empty are skipped, so that month has no point while later points
            // keep their own x index; any other value must parse as a float.
            if (mDesListData.get(i).getFefillSum().equals("null") ||
                    mDesListData.get(i).getFefillSum().isEmpty()) {
                continue;
            }
            data.add(new Entry(Float.parseFloat(mDesListData.get(i).getFefillSum()), i));
            if (max < Float.parseFloat(mDesListData.get(i).getFefillSum()))
                max = Float.parseFloat(mDesListData.get(i).getFefillSum());
        }

        LineDataSet set1 = new LineDataSet(data, "");
        set1.setLineWidth(2.5f);
        set1.setCircleSize(6.5f);
        int color = Color.rgb(242, 111, 103);
        set1.setColor(color);
        set1.setCircleColor(color);
        set1.setDrawLine(false);
        set1.setHighLightColor(Color.rgb(190, 190, 190));
        set1.setDrawFilled(true);
        set1.setFillColor(Color.rgb(242, 111, 103));
        LineData testData = new LineData(labels, set1);
        mChart.setData(testData);

        Legend mLegend = mChart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);

        // Leaves 20% headroom above the largest sum: a peak of 250 gives a range up to 300, and
        // with all sums zero the range is 0 to 0.
        mChart.setYRange(0, 1.2f * max, false);
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i) {
                // The x index equals the position in mDesListData, so a point opens the same month
                // as the matching list row.
                openDetailActivity(entry.getXIndex());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        mChart.notifyDataSetChanged();

    }

    /**
     * Reloads the same six-month span for the activity's current search text.
     */
    private void loadDataByDev() {
        String searchContent = ((CardStatisticsActivity)getActivity()).getSearchAccount();
        loadDataByDev(mDesListData.get(0).getPostTime(), mDesListData.get(mDesListData.size() - 1).getPostTime(), searchContent);
    }

    private void loadDataByDev(String startTime, String endTime, String key) {
        FSNetTask.getAgentDevelopCount(TAG, startTime, endTime, key, new AgentDevelopCountResponse());
    }

    private void setDevListData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        mDesListData.clear();
        mDataInfoCache.clear();
        // Counts down so the list is built oldest first; the cache gets the same objects, so later
        // updates through the cache change the list entries.
        for (int i = 5; i >= 0; --i) {
            // 时间展示规则，最近的六个月时间，
            // 如当前月份9月，则展示4月-9月
            // 如当前月份1月，则展示8月-1月
            int tmp = month - i;
            int thisYear = year;
            // Months before January move to the previous year: in month 2, i=5 gives -3, so month
            // 9 of the previous year, with date suffix "09" and a post time ending "-09-01".
            if (tmp <= 0) {
                tmp += 12;
                thisYear = year - 1;
            }

            AgentDevInfoModel.DataInfo tmpInfo = new AgentDevInfoModel.DataInfo();
            // Zero-pads one-digit months so every date key and post time has a two-digit month.
            String date = tmp >= 10 ? tmp + "" : "0" + tmp;
            tmpInfo.setFefillSum("0");
            tmpInfo.setDate(thisYear + date);
            tmpInfo.setPostTime(thisYear + "-" + date + "-01");

            mDesListData.add(tmpInfo);
            mDataInfoCache.put(tmpInfo.getDate(), tmpInfo);
        }
        // Draws the zero-filled chart right away, before any response arrives.
        setChart();
    }

    /**
     * Maps each entry's date string to the same object held in mDesListData; it is rebuilt
     * alongside that list in setDevListData.
     */
    private Map<String,AgentDevInfoModel.DataInfo> mDataInfoCache = new HashMap<>(7);

    /**
     * Reloads the six-month span using the search text the activity currently holds.
     */
    public void searchAccount(String account){
        loadDataByDev();
    }

    private void test() {
        int size = mDesListData.size();

        for (int i = 0; i < size; ++i) {
            mDesListData.get(i).setFefillSum(i * 33 + "");
        }

        setChart();
        mAdapter.notifyDataSetChanged();
    }

    private class AgentDevelopCountResponse implements IFSResponse<AgentDevInfoModel> {

        @Override
        public void onException(AgentDevInfoModel response) {
            ToastUtils.showLong(response.getMsg());
            mPageHelper.onLoadError();
        }

        @Override
        public void onSuccess(AgentDevInfoModel response) {


            // Only dates already in the cache are updated; months absent from the response keep
            // the sums they held before, and entries for other dates are dropped.
            for (AgentDevInfoModel.DataInfo info:response.getValue()
                 ) {
                String date = info.getDate();
                AgentDevInfoModel.DataInfo cacheInfo = mDataInfoCache.get(date);
                if(cacheInfo != null){
                    cacheInfo.setFefillSum(info.getFefillSum());
                }
            }

            // The chart is rebuilt before the list refresh, and the page helper is told the load
            // finished only after both.
            setChart();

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
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings stored at inflation, leaving the bound view fields null.
        mUnbinder.unbind();
    }
}
