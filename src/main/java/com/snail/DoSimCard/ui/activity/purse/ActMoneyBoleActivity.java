/*
 * Shows one activity's reward summary for a month: the gold earned plus consumption, arrears and
 * gifted credit. initUI reads the activity name and type from the intent, looks up the rule text
 * for that type, defaults to the previous calendar month and sends the first request. The month
 * picker replaces mTime and requests again. The question icon shows the rule text in a dialog, and
 * the action-bar menu opens the record screen for the same type. BoleRewardResponse writes the
 * returned rows into the summary views.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActivityGoldRecordModel;
import com.snail.DoSimCard.manager.ClientConfigManager;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.store.TimeDialog;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 活动流水
 */
public class ActMoneyBoleActivity extends BaseActivity {
    @BindView(R.id.bole_time)
    TextView mTextView_BoleTime;
    @BindView(R.id.bole_money)
    TextView mTextView_BoleMoney;
    @BindView(R.id.allPay)
    TextView mTextView_BoleAllPay;
    @BindView(R.id.arrears)
    TextView mTextView_BoleArrears;
    @BindView(R.id.actphone_money)
    TextView mTextView_BolePhoneMoney;
    @BindView(R.id.all_layout)
    LinearLayout mLinearLayout_All;

    private TimeDialog mTimeDialog;
    /**
     * mTime holds the requested month as yyyy-MM and is read by getBoleReward, so it must be set
     * before each request; mActType selects both the rule text and the server data.
     */
    private String mTime, mActName, mActType, mRule;
    /**
     * Refilled on each successful reply and read only inside onSuccess to fill the views.
     */
    private List<ActivityGoldRecordModel.ValueEntity> mList = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bole);
        ButterKnife.bind(this);
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        //活动名称
        mActName = getIntent().getStringExtra("act_name");
        //活动类型
        mActType = getIntent().getStringExtra("act_type");
        //规则
        mRule = ClientConfigManager.getInstance().getActivityRule(mActType);
        setActionBarTitle(mActName);
        setActionBarMenuText(getResources().getString(R.string.str_activity_gold_detail));
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1 to get 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        String showTime;
        // Defaults to the previous month. In January the year rolls back, giving (Y-1)-12 for year
        // Y; in July of year Y it gives Y-06. The month is padded to two digits to match the
        // yyyy-MM form the month picker also produces.
        if (month == 1) {
            mTime = (year-1) + "-" + String.format("%02d", 12);
            showTime = (year-1) + "年" + 12 + "月";
        } else {
            mTime = year + "-" + String.format("%02d", month - 1);
            showTime = year + "年" + (month - 1) + "月";
        }

        // showTime is for display only; the request uses mTime.
        mTextView_BoleTime.setText(showTime + getString(R.string.bole_reward));
        getBoleReward();
    }

    @Override
    public void clickMenu() {
        super.clickMenu();
        // Opens the record screen for the same activity type; the activity name is not passed on.
        ActMoneyBoleRecordActivity.startActivity(ActMoneyBoleActivity.this, mActType);
    }

    @OnClick({R.id.question, R.id.select_month})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.question:
                // Shows mRule, looked up from ClientConfigManager by activity type; both callbacks
                // are empty, so the dialog only displays the rule.
                ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.act_shop_title),
                        mRule, "gone", "知道了",
                        new ConfirmDialog.Callback() {

                            @Override
                            public void confirm() {

                            }

                            @Override
                            public void cancel() {

                            }
                        });
                dialog.setContentGravity(Gravity.LEFT);
                dialog.show(getSupportFragmentManager(), "backdialog");
                break;
            case R.id.select_month:
                // The dialog is built once and reused, so its callback keeps writing the same
                // fields on every later selection.
                if (mTimeDialog == null) {
                    mTimeDialog = new TimeDialog(ActMoneyBoleActivity.this, new TimeDialog.AreaCallback() {
                        @Override
                        public void selected(String year, String month) {
                            // The two picker strings are joined and must together match yyyy年MM月
                            // to parse; the date is then re-emitted as zero-padded yyyy-MM, the
                            // same form initUI builds.
                            String time = year + month;
                            SimpleDateFormat iformat = new SimpleDateFormat("yyyy年MM月");
                            Date date = null;
                            try {
                                date = iformat.parse(time);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat oformat = new SimpleDateFormat("yyyy-MM");
                            // mTime is updated before getBoleReward because the request reads it;
                            // the title is then set from the raw picker strings.
                            mTime = oformat.format(date);
                            getBoleReward();
                            mTextView_BoleTime.setText(year + month + getString(R.string.bole_reward));
                        }
                    });
                }
                mTimeDialog.show();
                break;
        }
    }

    private void getBoleReward() {
        FSNetTask.getActBoloMoney(TAG, mActType, mTime, new BoleRewardResponse());
    }

    /**
     * These extra keys must match the ones initUI reads.
     */
    public static void startActivity(Context context, String actType, String actName) {
        Intent intent = new Intent(context, ActMoneyBoleActivity.class);
        intent.putExtra("act_name", actName);
        intent.putExtra("act_type", actType);
        context.startActivity(intent);
    }

    /**
     * Failure callbacks only show a toast, so the summary views keep whatever values the previous
     * successful load put there.
     */
    private class BoleRewardResponse implements IFSResponse<ActivityGoldRecordModel> {

        @Override
        public void onException(ActivityGoldRecordModel logOutModel) {
            ToastUtils.showLong(logOutModel.getMsg());
        }

        @Override
        public void onSuccess(ActivityGoldRecordModel resultInfo) {
            // The list is cleared and then refilled from getValue(); the add is skipped when the
            // server sent no rows.
            mList.clear();
            List<ActivityGoldRecordModel.ValueEntity> reward = resultInfo.getValue();
            if (reward != null) {
                mList.addAll(reward);
            }

            //没有流水的时候、有流水的时候
            List<ActivityGoldRecordModel.ValueEntity> list = resultInfo.getValue();
            // A null value means no records for the month: the gold view shows the doorshop_no
            // string in a smaller size and another colour, and the breakdown layout is hidden. An
            // empty list takes the other branch instead, so the breakdown stays visible.
            if (list == null) {
                mTextView_BoleMoney.setText(getString(R.string.doorshop_no));
                mTextView_BoleMoney.setTextColor(getResources().getColor(
                        R.color.agentcolor));
                mTextView_BoleMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.month_info_text_size));
                mLinearLayout_All.setVisibility(View.GONE);
            } else {
                // The gold view gets the large red style here, but its text changes only if a row
                // of type "0" is present; views matched by no row keep their earlier text.
                mLinearLayout_All.setVisibility(View.VISIBLE);
                mTextView_BoleMoney.setTextColor(getResources().getColor(
                        R.color.new_red));
                mTextView_BoleMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.text_size_50));
                for (int i = 0; i < mList.size(); i++) {
                    String recordType = mList.get(i).getRecordType();
                    String recordName = mList.get(i).getRecordName();
                    String record = mList.get(i).getRecord();
                    // Type "4" rows carry the consumption, arrears and gifted-credit amounts,
                    // picked by record name; other names and types are ignored, and when two rows
                    // share a name the later one wins.
                    if ("4".equals(recordType)) {// 消费流水和赠费数据
                        if ("消费".equals(recordName)) {
                            if (TextUtils.isEmpty(record)) {
                                mTextView_BoleAllPay.setText("0");
                            } else {
                                mTextView_BoleAllPay
                                        .setText(record);
                            }
                        } else if ("欠费".equals(recordName)) {
                            // Arrears get a "-" prefix and gifted credit a "+", so an empty record
                            // shows "-0" or "+0"; consumption has no prefix.
                            if (TextUtils.isEmpty(record)) {
                                mTextView_BoleArrears
                                        .setText("-0");
                            } else {
                                mTextView_BoleArrears
                                        .setText("-" + record);
                            }
                        } else if ("赠费".equals(recordName)) {
                            if (TextUtils.isEmpty(record)) {
                                mTextView_BolePhoneMoney
                                        .setText("+0");
                            } else {
                                mTextView_BolePhoneMoney
                                        .setText("+" + record);
                            }
                        }
                    } else if ("0".equals(recordType)) {// 活动金币
                        if (TextUtils.isEmpty(record)) {
                            mTextView_BoleMoney.setText("0");
                        } else {
                            mTextView_BoleMoney.setText(record);
                        }
                    }
                }
            }
        }

        @Override
        public void onNetWorkError() {
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
        }
    }


}
