/*
 * Shows game commission over a chosen period as a line chart and a list, and opens a per-day
 * income screen when a day is tapped. A popup menu offers four periods: each sends request type
 * "1" to "4" and sets a day count of 7, 20, 30 or 60. BalanceChartResponese clears and refills
 * listData, which is shared with the list adapter, then refreshes the list and rebuilds the chart.
 * If the server returns no rows, it fills in one zero-commission day for each day of the period,
 * counting back from today. A tap on a list row or on a chart point opens the admin screen or the
 * regular day-income screen, depending on isUserAdmin.
 */
package com.snail.DoSimCard.ui.activity.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.XLabels;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.MyIncomeChartModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.GameStatisticsAdapter;
import com.snail.DoSimCard.ui.adapter.OnListItemClickListener;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.PixelFormat;
import com.snail.DoSimCard.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 游戏统计
 */

public class GameStatisticsActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife in onCreate; they are null before ButterKnife.bind runs.
     */
    @BindView(R.id.chart)
    LineChart mLineChart7;
    @BindView(R.id.trike)
    ImageView mImageView_Trike;

    @BindView(R.id.all_choice_layout)
    LinearLayout allChoiceLayout;
    protected PopupWindow mPopupWindow;  //menu popupwindow
    @BindView(R.id.actionbar_menu_text)
    TextView mTextView_TitleDate;
    private ListView mPopupListView;
    private View mPopupWindowView;
    /**
     * The same list instance is handed to GameStatisticsAdapter and to updateChart; it is cleared
     * and refilled, never replaced.
     */
    private List<MyIncomeChartModel.ValueEntity> listData = new CopyOnWriteArrayList<>();
    @BindView(R.id.list)
    UltimateRecyclerView mUltimateRecyclerView;
    @BindView(R.id.content)
    LinearLayout mAnchorView;
    @BindView(R.id.progressBar_layout)
    LinearLayout mProgressLayout;
    private PageHelper mPageHelper;
    private GameStatisticsAdapter adapter;
    /**
     * Evaluated once, as a field initializer while the activity is constructed, before onCreate
     * runs.
     */
    private boolean isUserAdmin = isUserAdmin();
    /**
     * Number of placeholder days built when the server returns no rows; 7 matches the first menu
     * entry and the first request, type "1".
     */
    private int mDate = 7;

    public static Intent newIntent(Context context) {
        return new Intent(context, GameStatisticsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_statistics);
        ButterKnife.bind(this);
        init();
    }

    /**
     * initUI needs bound views, so it comes after ButterKnife.bind; load-more is off and
     * prepareFirstLoad runs before the first request.
     */
    private void init() {
        initUI();
        mPageHelper = new PageHelper(mAnchorView, mUltimateRecyclerView, mProgressLayout);
        mPageHelper.setLoadMoreEnable(false);
        mPageHelper.prepareFirstLoad();
        loadData("1");
    }

    @Override
    protected void initUI() {
        super.initUI();
        initPopupWindow();
        // The title starts with the first menu entry, which matches the initial request type "1".
        mTextView_TitleDate.setText(mPopupListView.getAdapter().getItem(0).toString());
        mImageView_Trike.setVisibility(View.VISIBLE);
        mLineChart7.setDescription("");
        initRecyclerView();
    }

    @Override
    public void clickMenu() {
        // Shows the overlay layout first; the popup's dismiss listener hides it again.
        setBackgroundBlack(allChoiceLayout, 0);
        showPopupWindow();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mUltimateRecyclerView.setLayoutManager(layoutManager);
        mUltimateRecyclerView.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        adapter = new GameStatisticsAdapter(this, listData);
        adapter.setOnListItemClickListener(new OnListItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                String incomedate = listData.get(pos).getIncomedate();
                jumpToExpenseDetailActivity(incomedate);
            }
        });
        mUltimateRecyclerView.setAdapter(adapter);
    }



    /**
     * Toggles the popup: shows it in the top-right corner of the anchor, 48dp plus 25dp from the
     * top, or dismisses it if it is already open.
     */
    protected void showPopupWindow() {
        if (!mPopupWindow.isShowing()) {
            int xPos = 0;
            int yPos = PixelFormat.formatDipToPx(this, 48) + PixelFormat.formatDipToPx(this, 25);
            mPopupWindow.showAtLocation(mAnchorView, Gravity.RIGHT | Gravity.TOP, xPos, yPos);
        } else {
            mPopupWindow.dismiss();
        }
    }

    protected void initPopupWindow() {
        initPopupWindowView();
        mPopupWindow = new PopupWindow(mPopupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // Outside-touchable together with a background drawable makes a touch outside the popup
        // dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new PaintDrawable());
        mPopupWindow.update();
        // Runs on every dismissal, from a menu pick or an outside touch, so the overlay is always
        // hidden again.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundBlack(allChoiceLayout, 1);
            }
        });

    }

    private void initPopupWindowView() {
        mPopupWindowView = LayoutInflater.from(this).inflate(R.layout.popup_more, null);
        mPopupListView = (ListView) mPopupWindowView.findViewById(R.id.popup_listview);
        final SpinnerAdapter mSpinnerAdapter = new SpinnerAdapter();
        mPopupListView.setAdapter(mSpinnerAdapter);
        mPopupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTextView_TitleDate.setText(mSpinnerAdapter.getItem(position).toString());
                // Menu position maps to a request type and a day count: 0 gives "1" and 7, 1 gives
                // "2" and 20, 2 gives "3" and 30, 3 gives "4" and 60; any other position only
                // changes the title.
                switch (position) {
                    case 0:
                        loadData("1");
                        mDate = 7;
                        break;
                    case 1:
                        loadData("2");
                        mDate = 20;
                        break;
                    case 2:
                        loadData("3");
                        mDate = 30;
                        break;
                    case 3:
                        loadData("4");
                        mDate = 60;
                        break;
                }
                mPopupWindow.dismiss();
            }
        });
    }

    public class SpinnerAdapter extends BaseAdapter {
        /**
         * Read from resources when the adapter is built; this inner class needs the activity for
         * getResources.
         */
        private String[] data = getResources().getStringArray(R.array.spinnername);

        @Override
        public int getCount() {
            return data.length;
        }

        @Override
        public Object getItem(int position) {
            return data[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Reuses the recycled row view when one is given and inflates a new row only
            // otherwise.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item, parent, false);
            }
            final TextView textView = (TextView) view.findViewById(R.id.spinner_text);
            textView.setText(data[position]);
            return view;
        }
    }

    /**
     * status 为 0 时显示 view，为 1 时隐藏 view
     */
    public void setBackgroundBlack(View view, int status) {

        // Any status other than 0 or 1 leaves visibility unchanged.
        switch (status) {
            case 0:
                view.setVisibility(View.VISIBLE);
                break;
            case 1:
                view.setVisibility(View.GONE);
                break;
        }
    }

    private void loadData(String type) {
        FSNetTask.getBalanceChart(TAG, type, new BalanceChartResponese());
    }

    /**
     * Builds the chart from listData. Slot 0 is padding, with an empty label and a value of 0, so
     * data point i sits at x index i starting from 1. Each label keeps the second and third
     * dash-separated parts of the date, so "yyyy-MM-dd" becomes "MM.dd". dataVals holds the full
     * dates for tap handling.
     */
    private void updateChart(List<MyIncomeChartModel.ValueEntity> listData) {
        ArrayList<String> xVals = new ArrayList<>();
        final ArrayList<String> dataVals = new ArrayList<>(); //日期
        ArrayList<Entry> yVals = new ArrayList<>(); //金额
        xVals.add("");
        yVals.add(new Entry(0, 0));
        int i = 0;
        for (MyIncomeChartModel.ValueEntity entity : listData) {
            String[] length = entity.getIncomedate().split("-");
            String time = length[1] + "." + length[2];
            xVals.add(time);
            dataVals.add(entity.getIncomedate());
            i += 1;
            // Entry takes the value first and the x index second.
            yVals.add(new Entry((float) entity.getTotalGameCommission(), i));
        }
        LineDataSet mLineDataSet = new LineDataSet(yVals, getString(R.string.subCommission));
        mLineDataSet.setColor(Color.GREEN);
        mLineDataSet.setLineWidth(2.5f);
        mLineDataSet.setCircleSize(6.5f);
        mLineDataSet.setCircleColor(Color.GREEN);
        mLineDataSet.setDrawLine(false);
        mLineDataSet.setHighLightColor(0xffffffff);
        mLineDataSet.setDrawFilled(true);
        mLineDataSet.setFillColor(Color.GREEN);

        LineData data = new LineData(xVals, mLineDataSet);
        mLineChart7.setData(data);

        XLabels mXLabels = mLineChart7.getXLabels();
        mXLabels.setPosition(XLabels.XLabelPosition.BOTTOM);
        mXLabels.setAdjustXLabels(true);
        mLineChart7.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex) {
                Logger.d(e.getXIndex() + "     " + dataSetIndex + "   " + e.getData());
                // One is subtracted to undo the padding slot; a tap on that slot gives -1 and is
                // ignored.
                int position = e.getXIndex() - 1;
                if (position < 0) {
                    return;
                }
                String incomeDate = dataVals.get(position);
                jumpToExpenseDetailActivity(incomeDate);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        mLineChart7.notifyDataSetChanged();
        mLineChart7.postInvalidate();
    }

    /**
     * Admins get the admin per-day screen; other users get the regular detail screen with type "1"
     * and a null last argument.
     */
    private void jumpToExpenseDetailActivity(String incomeDate) {
        if (isUserAdmin) {
            startActivity(AdminGameDayIncomeActivity.newIntent(this, incomeDate));
        } else {
            startActivity(GameDayIncomeDetailActivity.newIntent(this, "1", incomeDate,null));
        }
    }

    private class BalanceChartResponese implements IFSResponse<MyIncomeChartModel> {

        @Override
        public void onException(MyIncomeChartModel data) {
            // Code "1377" only suppresses the toast; the page helper is still told the load
            // failed.
            if (!data.getCode().equals("1377")){
                ToastUtils.showLong(data.getMsg());
            }
            mPageHelper.onLoadError();
        }

        @Override
        public void onSuccess(MyIncomeChartModel data) {
            if (listData != null) {
                listData.clear();
            }
            // An empty reply is replaced by mDate zero-commission days, newest first: i = 0 is
            // today, i = 1 is yesterday, and so on, so a day count of 7 gives today and the six
            // days before it.
            if (data.getValue().isEmpty()) {
                for (int i = 0; i < mDate; i++) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int date = calendar.get(Calendar.DATE);
                    String month1 = String.format("%02d", month);
                    String date1 = String.format("%02d", date);
                    String wishDate = year + "-" + month1 + "-" + date1;
                    // Today's date is formatted as "yyyy-MM-dd" and parsed back at 00:00 to get
                    // midnight.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date datewishDate = null;
                    try {
                        datewishDate = simpleDateFormat.parse(wishDate + " 00:00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Milliseconds are turned into seconds, i days of 86400 seconds each are
                    // subtracted, and the result is turned back into milliseconds for formatting.
                    long date1time = datewishDate.getTime() / 1000;
                    date1time = date1time - (86400 * i);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String time = format.format(date1time * 1000);
                    MyIncomeChartModel.ValueEntity entity = new MyIncomeChartModel.ValueEntity();
                    entity.setIncomedate(time);
                    entity.setTotalGameCommission(0);
                    listData.add(entity);
                }

            } else {
                listData.addAll(data.getValue());
            }
            // Refreshes the list before the chart is rebuilt from the same data, then ends the
            // page helper's loading state.
            adapter.notifyDataSetChanged();
            updateChart(listData);
            mPageHelper.onLoadComplete();
        }

        @Override
        public void onNetWorkError() {
            // Both failure callbacks end the loading state and show a toast; listData and the
            // chart keep their previous contents.
            mPageHelper.onLoadError();
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            mPageHelper.onLoadError();
            ToastUtils.showLong(R.string.server_error);
        }
    }
}
