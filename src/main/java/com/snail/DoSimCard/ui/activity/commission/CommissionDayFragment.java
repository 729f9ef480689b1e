/*
 * Shows one day's commission, penalty and arrears figures, chosen from a scrollable tab strip of
 * the 30 days before today. onCreateView builds the date list and tabs, requests the most recent
 * day and highlights its tab. After that, each tab selection requests its own date through
 * FSNetTask. DailyResponse fills the text views, or on empty data or any error hides the figures
 * and shows the no-message layout. Tab views and their highlighting come from the host, so the
 * fragment must be attached to CommissionActivity.
 */
package com.snail.DoSimCard.ui.activity.commission;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.FreeCardDailyModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.INetwork;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.utils.NetworkUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommissionDayFragment extends BaseFragment {

    @BindView(R.id.freecard_daily)
    TextView mTextView_Daily;//日收入
    @BindView(R.id.freecard_month)
    TextView mTextView_Month;//月收入
    @BindView(R.id.commission_money)
    TextView mTextView_CommissionMoney;//佣金
    @BindView(R.id.regulatory_fines)
    TextView mTextView_PenaltyMoney;//罚款
    @BindView(R.id.freeCard_arrears)
    TextView mTextView_ComplainMoney;//投诉欠款
    @BindView(R.id.delinquent_customers)
    TextView mTextView_ComplainNum;//投诉欠款客户
    @BindView(R.id.complaints_claims)
    TextView mTextView_OweMoney;//申诉欠款
    @BindView(R.id.complaintsClaims_user)
    TextView mTextView_OweNum;//申诉欠款客户
    @BindView(R.id.tab_title)
    TabLayout mTabLayout_Title;
    @BindView(R.id.daily_interface)
    ScrollView mScrollViewDailyInterface;
    @BindView(R.id.daily_nomessage)
    RelativeLayout mRelativeLayout_NoMessage;

    /**
     * Date strings in tab order, so index i matches tab position i.
     */
    private List<String> list_title;//构造数据源

    /**
     * Today as yyyy-MM-dd. minTime holds its local midnight in seconds since the epoch.
     */
    private String initialtime;

    private long minTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agency_commission_day, null);
        ButterKnife.bind(this, view);
        // Must run first, because it fills list_title and adds the tabs used below.
        getAgentTime();
        // Adding the first tab selects it before the listener exists, so no callback fires. The
        // request and the highlight are therefore done by hand here.
        getFreeCardIncomeDaily(list_title.get(0));//默认查前一天
        setTabSelect(mTabLayout_Title.getTabAt(0), true);//默认选中第一个日期
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void getAgentTime() {
        // Formatting now and parsing the result back drops the time of day, giving local midnight.
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
        initialtime = simple.format(new Date(System.currentTimeMillis()));
        Date d = null;
        try {
            d = simple.parse(initialtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stored in seconds. setTabLayoutTitle reads minTime, so it is called only after this
        // assignment.
        minTime = (d.getTime()) / 1000;
        setTabLayoutTitle();
    }

    /**
     * 初始化TabLayout的Title
     */
    private void setTabLayoutTitle() {
        list_title = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            // Steps back i days of 86400 seconds from midnight, then converts to milliseconds for
            // formatting. i = 1 is yesterday and i = 30 is the oldest tab.
            long mTime = minTime - (60 * 60 * 24 * i);
            String mTimr_str = new SimpleDateFormat("yyyy-MM-dd").format(mTime * 1000);
            list_title.add(mTimr_str);
        }

        mTabLayout_Title.setTabMode(TabLayout.MODE_SCROLLABLE);//tab可滑动显示

        int list_size = list_title.size();
        for (int i = 0; i < list_size; i++) {
            View view = getTabView(list_title.get(i));
            mTabLayout_Title.addTab(mTabLayout_Title.newTab().setCustomView(view));
        }
        // Registered after all tabs are added, so adding them triggers no request.
        mTabLayout_Title.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position indexes list_title because the tabs were added in list order.
                String date_str = list_title.get(tab.getPosition());
                setTabSelect(tab, true);
                getFreeCardIncomeDaily(date_str);// 查询所选日期数据
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private View getTabView(String price_tag) {
        return ((CommissionActivity) getActivity()).createTabView(price_tag);//设置tab显示views样式
    }

    private void setTabSelect(TabLayout.Tab tab, boolean isSelect) {
        ((CommissionActivity) getActivity()).setTabSelect(tab, isSelect);//设置tab

    }

    /**
     * 日佣金
     */
    private void getFreeCardIncomeDaily(String date) {
        FSNetTask.getFreeCardIncomeDaily(TAG, date, new DailyResponse());
    }

    /**
     * Receives the result of a daily query. Every outcome except a success with a non-null value
     * shows the no-message layout instead of the figures.
     */
    private class DailyResponse implements IFSResponse<FreeCardDailyModel> {

        @Override
        public void onException(FreeCardDailyModel model) {
            mRelativeLayout_NoMessage.setVisibility(View.VISIBLE);
            mScrollViewDailyInterface.setVisibility(View.GONE);
            // The toast text comes from the model passed with the exception.
            ToastUtils.showLong(model.getMsg());
        }

        @Override
        public void onSuccess(FreeCardDailyModel model) {
            if (model.getValue() != null) {
                mRelativeLayout_NoMessage.setVisibility(View.GONE);
                mScrollViewDailyInterface.setVisibility(View.VISIBLE);

                mTextView_Daily.setText(model.getValue().getDayIncome());
                mTextView_Month.setText(model.getValue().getMonthIncome());
                mTextView_CommissionMoney.setText(model.getValue().getDayMoney());//日佣金
                // Deduction amounts are shown with a leading minus sign, and customer counts as
                // plain numbers.
                mTextView_PenaltyMoney.setText("-"+model.getValue().getDayPenaltyMoney());//日罚款金额
                mTextView_ComplainMoney.setText("-"+model.getValue().getDayComplainMoney());//日投诉欠款
                mTextView_ComplainNum.setText(String.valueOf(model.getValue().getDayComplainNum()));//日投诉欠款客户数量
                mTextView_OweMoney.setText("-"+model.getValue().getDayOweMoney());//日申诉欠款
                mTextView_OweNum.setText(String.valueOf(model.getValue().getDayOweNum()));//日申诉欠款客户数量
            } else {
                mRelativeLayout_NoMessage.setVisibility(View.VISIBLE);
                mScrollViewDailyInterface.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
            mRelativeLayout_NoMessage.setVisibility(View.VISIBLE);
            mScrollViewDailyInterface.setVisibility(View.GONE);
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            mRelativeLayout_NoMessage.setVisibility(View.VISIBLE);
            mScrollViewDailyInterface.setVisibility(View.GONE);
        }
    }

    /**
     * 检测网络
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers the check, and the host is told only if it implements
        // INetwork.
        if (isVisibleToUser) {
            FragmentActivity activity = getActivity();
            if (activity != null && !NetworkUtils.isNetworkAvailable(activity)) {
                if (activity instanceof INetwork) {
                    ((INetwork) activity).onNetworkInvalid();
                }
            }
        }
    }
}
