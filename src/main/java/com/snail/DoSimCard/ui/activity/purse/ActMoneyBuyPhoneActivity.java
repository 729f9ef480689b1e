/*
 * Shows one month's figures for the scheme named in the intent. act_name gives the title, and
 * act_type picks the rule text. The screen starts on the previous month. Each month change
 * rebuilds mTime and asks FSNetTask.getDivCommsion for figures, and a CommissionResponse writes
 * them into the three text views. The month picker is built once and reused. The question button
 * shows the rule in a dialog, and the two titles open the detail screen for the current month.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActDivCommsionModel;
import com.snail.DoSimCard.manager.ClientConfigManager;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.store.TimeDialog;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.Calendar;

/**
 * 活动金购机：一个月的激活合约变更统计（非欠费、欠费累计）和历史抽成，并进入两种明细
 * (dlp_title: type "0", div_title: type "1" of ActMoneyBuyPhoneDetailActivity) for that month.
 */
public class ActMoneyBuyPhoneActivity extends BaseActivity {

    /**
     * Shows the month as year年month月, set only by setMonth.
     */
    @BindView(R.id.time)
    TextView mTextView_Time;
    @BindView(R.id.unarrearage)
    TextView mTextView_Unarrearage;
    @BindView(R.id.arrearage)
    TextView mTextView_Arrearage;
    @BindView(R.id.commission_money)
    TextView mTextView_Commission;

    /**
     * Built on the first select_month click and kept for later clicks.
     */
    private TimeDialog mTimeDialog;
    /**
     * The queried month as "yyyy-MM", also handed to the detail screens.
     */
    private String mTime;
    /**
     * Read from the extras act_name and act_type in initUI. act_name titles the screen and the
     * rule dialog; act_type selects the rule from ClientConfigManager.
     */
    private String mActName, mActType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_money_buy_phone);
        // Binding must happen before initUI, because initUI ends in setMonth, which writes to
        // mTextView_Time.
        ButterKnife.bind(this);
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        mActName = getIntent().getStringExtra("act_name");
        mActType = getIntent().getStringExtra("act_type");
        setActionBarTitle(mActName);
        // Starts on the previous month, as the other monthly activity pages do.
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the +1 below turns it into 1 to 12. In January, adding
        // -1 rolls back to the previous year, and setMonth gets year-1 and 12.
        calendar.add(Calendar.MONTH, -1);
        setMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    private void setMonth(int year, int month) {
        // The month is zero-padded so mTime stays yyyy-MM, while the label is not. For example,
        // month 5 gives "-05" in mTime but 5月 on screen.
        mTime = year + "-" + String.format("%02d", month);
        mTextView_Time.setText(year + "年" + month + "月");
        // Every month change, including the first one from initUI, sends a new request.
        getCommission();
    }

    @OnClick({R.id.select_month, R.id.question, R.id.dlp_title, R.id.div_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_month:
                if (mTimeDialog == null) {
                    mTimeDialog = new TimeDialog(this, new TimeDialog.AreaCallback() {
                        @Override
                        public void selected(String year, String month) {
                            // The wheels give "2018年" and "5月".
                            setMonth(Integer.parseInt(year.replace("年", "")),
                                    Integer.parseInt(month.replace("月", "")));
                        }
                    });
                }
                mTimeDialog.show();
                break;
            case R.id.question:
                // The rule text is looked up again on every press. Both dialog callbacks are
                // empty, so closing the dialog does nothing else.
                ConfirmDialog dialog = ConfirmDialog.newInstance(mActName,
                        ClientConfigManager.getInstance().getActivityRule(mActType), "gone", "知道了",
                        new ConfirmDialog.Callback() {
                            @Override
                            public void confirm() {
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                dialog.setContentGravity(Gravity.LEFT);
                dialog.show(getSupportFragmentManager(), "ruledialog");
                break;
            case R.id.dlp_title:
                // Both detail screens get the month shown here, so they follow the last setMonth.
                ActMoneyBuyPhoneDetailActivity.startActivity(this, mTime, mActName, "0");
                break;
            case R.id.div_title:
                ActMoneyBuyPhoneDetailActivity.startActivity(this, mTime, mActName, "1");
                break;
        }
    }

    private void getCommission() {
        FSNetTask.getDivCommsion(TAG, mTime, new CommissionResponse());
    }

    private static String orZero(String value) {
        // Turns both null and empty into "0", so a missing figure shows 0 instead of a blank.
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * actType comes first in the arguments but is stored under act_type; the screen title comes
     * from act_name.
     */
    public static void startActivity(Context context, String actType, String actName) {
        Intent intent = new Intent(context, ActMoneyBuyPhoneActivity.class);
        intent.putExtra("act_name", actName);
        intent.putExtra("act_type", actType);
        context.startActivity(intent);
    }

    private class CommissionResponse implements IFSResponse<ActDivCommsionModel> {

        @Override
        public void onException(ActDivCommsionModel model) {
            // Shows the server's message; the figures on screen keep their previous values.
            ToastUtils.showLong(model.getMsg());
        }

        @Override
        public void onSuccess(ActDivCommsionModel model) {
            // The value may be null. Each figure then falls back to "0" through orZero instead of
            // throwing.
            ActDivCommsionModel.ValueEntity value = model.getValue();
            mTextView_Unarrearage.setText(orZero(value == null ? null : value.getUnarrearageCount()));
            mTextView_Arrearage.setText(orZero(value == null ? null : value.getArrearageCount()));
            mTextView_Commission.setText(orZero(value == null ? null : value.getCommission()));
        }

        @Override
        public void onNetWorkError() {
            // Like onServerError below, it only shows a toast and leaves the figures unchanged.
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
        }
    }
}
