/*
 * Shows commission figures for one of the twelve months before the current one, chosen from a row
 * of scrollable tabs. When its view is created it reads today's date, builds twelve "yyyy-MM"
 * titles counting backwards, adds one tab per title, requests data for the first tab and styles it
 * as selected. Tab views and selection styling come from the host activity, cast to
 * CommissionActivity, so the fragment works only inside that activity. Selecting a tab strips the
 * dash and asks the server for that month; MonthResponse then shows either the figures or the
 * no-message panel.
 */
package com.snail.DoSimCard.ui.activity.commission;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.FreeCardMonthModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.INetwork;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.utils.NetworkUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CommissionMonthFragment extends BaseFragment {
    @BindView(R.id.tab_title)
    TabLayout mTabLayout_Title;
    @BindView(R.id.daily_nomessage)
    RelativeLayout mRelativeLayout_NoMessage;
    @BindView(R.id.month_interface)
    LinearLayout mLinearLayout_MonthInterface;
    @BindView(R.id.commission_money)
    TextView mTextView_CommissionMoney;
    @BindView(R.id.regulatory_fines)
    TextView mTextView_PenaltyMoney;
    @BindView(R.id.freeCard_arrears)
    TextView mTextView_OweMoney;
    @BindView(R.id.complaints_claims)
    TextView mTextView_ComplaintsClaims;
    @BindView(R.id.month_money)
    TextView mTextView_MonthMoney;

    /**
     * Hold the current year and month only until setTabLayoutTitle runs; that loop steps them
     * back, leaving them at the oldest listed month.
     */
    private int year;
    private int month;

    /**
     * Tab titles, newest first; a tab's position is its index here because tabs are added in this
     * order.
     */
    private List<String> list_title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_agency_commission_month,null);
        ButterKnife.bind(this,view);
        // Must run before the next line, since it is what creates list_title.
        getAgentTime();
        // A title in the form yyyy-MM is sent as yyyyMM.
        getFreeCardIncomeMonth(list_title.get(0).replace("-",""));
        // The selection listener is set only after the tabs are added, so styling and loading for
        // the first tab are done by hand here.
        setTabSelect(mTabLayout_Title.getTabAt(0),true);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void getAgentTime(){
        Calendar now=Calendar.getInstance();
        year=now.get(Calendar.YEAR);
        month=now.get(Calendar.MONTH)+1;
        setTabLayoutTitle();
    }
    /**
     * tablayout title
     */
    private void setTabLayoutTitle(){
        list_title=new ArrayList<>();
        // The month is decremented before each title is made, so the current month is never
        // listed; starting in month 3 the titles are 02 and 01 of this year, then 12 down to 03 of
        // the previous year.
        for (int i=1;i<=12;i++){
            month=month-1;
            // Wrapping from 0 to 12 moves the year back by one.
            if (month==0){
                month=12;
                year=year-1;
            }
            // The %02d padding keeps the month part at two digits, for example 7 becomes 07.
            String time=year + "-" + String.format("%02d", month);
            list_title.add(time);
        }
        // Twelve tabs do not fit the width, so the row scrolls.
        mTabLayout_Title.setTabMode(TabLayout.MODE_SCROLLABLE);

        int size = list_title.size();
        for(int i=0;i<size;i++){
            View tabView = getTabView(list_title.get(i));
            mTabLayout_Title.addTab(mTabLayout_Title.newTab().setCustomView(tabView));
        }

        mTabLayout_Title.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String str=list_title.get(tab.getPosition());
                setTabSelect(tab,true);
                str=str.replace("-","");
                getFreeCardIncomeMonth(str);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelect(tab,false);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }
    /**
     * Throws ClassCastException if the host activity is not a CommissionActivity.
     */
    private View getTabView(String title) {
        return ((CommissionActivity)getActivity()).createTabView(title);
    }

    /**
     * 设置选择状态方法
     */
    private void setTabSelect(TabLayout.Tab tab,boolean select){
        ((CommissionActivity)getActivity()).setTabSelect(tab,select);
    }

    /**
     * 获取月数据
     */
    private void getFreeCardIncomeMonth(String month){
        // The result is delivered to a new MonthResponse.
        FSNetTask.getFreeCardIncomeMonth(TAG,month,new MonthResponse());
    }

    /**
     * Each outcome switches between the data panel and the no-message panel; only a success with a
     * non-null value shows the data panel.
     */
    private class MonthResponse implements IFSResponse<FreeCardMonthModel>{

        @Override
        public void onException(FreeCardMonthModel freeCardMonthModel) {
            mRelativeLayout_NoMessage.setVisibility(View.VISIBLE);
            mLinearLayout_MonthInterface.setVisibility(View.GONE);
            // The server's message for the failed request is shown to the user.
            ToastUtils.showLong(freeCardMonthModel.getMsg());
        }

        @Override
        public void onSuccess(FreeCardMonthModel freeCardMonthModel) {
            if (freeCardMonthModel.getValue()!=null){
                mRelativeLayout_NoMessage.setVisibility(View.GONE);
                mLinearLayout_MonthInterface.setVisibility(View.VISIBLE);
                mTextView_MonthMoney.setText(freeCardMonthModel.getValue().getMonthIncome());
                mTextView_CommissionMoney.setText(freeCardMonthModel.getValue().getMonthMoney());
                // Deduction amounts are shown with a minus sign added in front of the server's
                // text.
                mTextView_PenaltyMoney.setText("-"+freeCardMonthModel.getValue().getMonthPenaltyMoney());
                mTextView_OweMoney.setText("-"+freeCardMonthModel.getValue().getMonthOweMoney());
                mTextView_ComplaintsClaims.setText("-"+freeCardMonthModel.getValue().getMonthComplainMoney());
            }else {
                mRelativeLayout_NoMessage.setVisibility(View.VISIBLE);
                mLinearLayout_MonthInterface.setVisibility(View.GONE);
            }
        }

        @Override
        public void onNetWorkError() {
            mRelativeLayout_NoMessage.setVisibility(View.VISIBLE);
            mLinearLayout_MonthInterface.setVisibility(View.GONE);
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            mRelativeLayout_NoMessage.setVisibility(View.VISIBLE);
            mLinearLayout_MonthInterface.setVisibility(View.GONE);
            ToastUtils.showLong(R.string.server_error);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible with no network, the host is told only if it implements INetwork;
        // otherwise nothing happens.
        if (isVisibleToUser) {
            FragmentActivity activity = getActivity();
            // 用户可见时检测网络状态
            if (activity != null && !NetworkUtils.isNetworkAvailable(activity)) {
                if (activity instanceof INetwork) {
                    INetwork it = (INetwork) activity;
                    it.onNetworkInvalid();
                }
            }
        }
    }
}
