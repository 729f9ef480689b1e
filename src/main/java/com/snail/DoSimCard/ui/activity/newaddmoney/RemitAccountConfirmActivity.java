/*
 * Confirmation screen for moving a recharge amount onto a phone number. It reads the number, the
 * price and an optional reward entity from the launching Intent and shows them, then starts a
 * phone-detail lookup and a balance query whose callbacks fill the rest of the screen. The lookup
 * decides whether the number is a promotion number and maps the recharge price to a gift amount;
 * if both hold, the gift row is shown. The commit button sends the transfer, and the promotion
 * flag and gift amount computed by the lookup go to the result dialog. The balance query and the
 * transfer share one ProgressBarDialog field.
 */
package com.snail.DoSimCard.ui.activity.newaddmoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.RemitAccountModel;
import com.snail.DoSimCard.bean.fsreponse.ThreeBalanceModel;
import com.snail.DoSimCard.bean.fsreponse.UserActivityModel;
import com.snail.DoSimCard.bean.fsreponse.UserPhoneInfoModel;
import com.snail.DoSimCard.manager.ClientConfigManager;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.DataInfomation;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.ui.fragment.dialog.ProgressBarDialog;
import com.snail.DoSimCard.ui.fragment.dialog.RemitConfirmDialog;
import com.snail.DoSimCard.utils.DoubleUtils;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.PixelFormat;
import com.snail.DoSimCard.utils.PlaceUtils;
import com.snail.DoSimCard.utils.StringStyles;
import com.snail.DoSimCard.utils.TCAgentUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemitAccountConfirmActivity extends BaseActivity {

    /**
     * Intent extra keys; startActivity writes the phone number, price and reward under these keys
     * and initData reads them back.
     */
    private static final String ARG_PHONE_NUM = "arg_phone_num";
    private static final String ARG_RECHARGE_PRICE = "arg_recharge_price";
    private static final String ARG_ACTIVITY_PHONE_NUM = "arg_activity_phone_num";
    private static final String ARG_GIFT_PRICE = "arg_gift_price";
    public static final String ARG_USER_ACTIVITY = "user_activity";

    /**
     * The activityStatus value in the phone-detail response that marks a promotion number, while
     * NORMAL_PHONE_NUM marks an ordinary one. Any other value leaves mActivityPhone unchanged.
     */
    private static final String ACTIVITY_PHONE_NUM = "1";

    private static final String NORMAL_PHONE_NUM = "0";

    UserActivityModel.ValueEntity mUserReward;

    /**
     * Set by PhoneInfoResponse from activityStatus. It stays false (the default) if the status is
     * neither "0" nor "1".
     */
    private boolean mActivityPhone;
    /**
     * Maps a recharge price (tubinum) to a gift amount (activitynum). paraseActivityConfig
     * rebuilds it from the JSON array in the phone-detail response.
     */
    private Map<String, String> mActivityConfigs;
    /**
     * True when mRechargePrice is a key of mActivityConfigs. Only checkActivityPhoneNum sets it
     * and mGiftPrice, so until a config is parsed it stays false and mGiftPrice stays null, and
     * both are passed on to RemitConfirmDialog in that state.
     */
    boolean mActivityPhoneNum;

    String mGiftPrice;
    String mRechargePrice;
    String mPhoneNum;

    @BindView(R.id.btn_commit_phone)
    Button mBtnCommit;

    @BindView(R.id.text_tutubi)
    TextView mTextTutubi;
    @BindView(R.id.text_give_amounts)
    TextView mTextGiveAmounts;
    @BindView(R.id.text_coupons)
    TextView mTextCoupons;
    @BindView(R.id.text_call_pkg)
    TextView mTextCallPkgs;

    @BindView(R.id.phoneNum)
    TextView mTextView_PhoneNum;
    @BindView(R.id.rechargePrice)
    TextView mTextView_RechargePrice;
    @BindView(R.id.sendMoney)
    TextView mTextView_SendMoney;
    @BindView(R.id.layout_sendMoney)
    RelativeLayout mRelativeLayout_SendMoney;
    @BindView(R.id.divide_sendMoney)
    View mDivide_SendMoney;
    @BindView(R.id.name)
    TextView mTextView_Name;
    @BindView(R.id.city)
    TextView mTextView_City;
    @BindView(R.id.tv_reward)
    TextView mTextView_Reward;
    @BindView(R.id.text_rule)
    TextView mTextRule;

    /**
     * Only one progress dialog is held; showProgress dismisses the previous one before replacing
     * it.
     */
    ProgressBarDialog mProgressBarDialog;

    /**
     * The reward entity may be null. In that case no reward name is shown, and an empty activity
     * number is sent with the transfer.
     */
    public static void startActivity(Context context, String phoneNum, String rechargePrice, UserActivityModel.ValueEntity valueEntity) {
        Intent intent = new Intent(context, RemitAccountConfirmActivity.class);
        intent.putExtra(ARG_PHONE_NUM, phoneNum);
        intent.putExtra(ARG_RECHARGE_PRICE, rechargePrice);
        intent.putExtra(ARG_USER_ACTIVITY, valueEntity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_activities);
        // Views must be bound before initData, because initData writes into them. The map must
        // exist before the phone-detail callback parses a config into it.
        ButterKnife.bind(this);
        mActivityConfigs = new HashMap<>();
        initData();
        initUI();
        searchPhoneUserInfo();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Starts the balance query once onCreate has bound the views and started the phone lookup,
        // so both requests are pending at the same time.
        queryBalance(mPhoneNum);
    }


    private void initData() {
        mPhoneNum = getIntent().getStringExtra(ARG_PHONE_NUM);
        mRechargePrice = getIntent().getStringExtra(ARG_RECHARGE_PRICE);
        mUserReward = getIntent().getParcelableExtra(ARG_USER_ACTIVITY);
        mTextView_PhoneNum.setText(mPhoneNum);
        // The price is shown through TutuMoneyType: the formatted number followed by the smaller,
        // coloured currency label.
        mTextView_RechargePrice.setText(TutuMoneyType(mRechargePrice));
        if (mUserReward != null) {
            mTextView_Reward.setText(mUserReward.getActivityName());
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        ClientConfigManager clientConfigManager = ClientConfigManager.getInstance();
        // Hides the rule link when there is no activity-url config or its show flag is off.
        // onRuleClick checks the config again, and also requires a non-empty rule, before opening
        // a dialog.
        if (clientConfigManager.getJqActivityUrl() == null || !clientConfigManager.getJqActivityUrl().isShow()) {
            mTextRule.setVisibility(View.GONE);
        }
    }

    private void searchPhoneUserInfo() {
        FSNetTask.searchPhoneDetail(TAG, mPhoneNum, new PhoneInfoResponse());
    }

    /**
     * Builds the price label. DoubleUtils formats the number, then the str_tutu_bi string is
     * appended, styled at 12dp (converted to px here) and in tu_color.
     */
    private CharSequence TutuMoneyType(String number) {
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(PixelFormat.formatDipToPx
                (mContext, 12));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor
                (R.color.tu_color));
        SpannableStringBuilder finalStr = new SpannableStringBuilder(DoubleUtils
                .getFormatDouble(number)).append(StringStyles.format(getString(R.string
                .str_tutu_bi), absoluteSizeSpan, foregroundColorSpan));
        return finalStr.subSequence(0, finalStr.length());
    }

    /**
     * Expects a JSON array of objects, each with tubinum and activitynum fields; a duplicate
     * tubinum keeps the last entry. A malformed array or a missing field stops parsing at that
     * entry, keeps the entries already added, and only prints the exception.
     */
    private void paraseActivityConfig(String config_res) {
        mActivityConfigs.clear();
        try {
            JSONArray jsonArray = new JSONArray(config_res);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                mActivityConfigs.put(jsonObject.getString("tubinum"), jsonObject.getString("activitynum"));
                // Checked again after each put, so the flag and gift price reflect every entry
                // parsed before any exception.
                checkActivityPhoneNum();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d(TAG, mActivityConfigs.toString());
    }

    /**
     * Example: with the map {"100":"10"} and mRechargePrice "100", the flag becomes true and
     * mGiftPrice "10". With price "50", the flag is false and mGiftPrice is "0". The key must
     * equal the price string exactly, so "100.00" does not match "100".
     */
    private void checkActivityPhoneNum() {
        if (mActivityConfigs.containsKey(mRechargePrice)) {
            mActivityPhoneNum = true;
            mGiftPrice = mActivityConfigs.get(mRechargePrice);
        } else {
            mActivityPhoneNum = false;
            mGiftPrice = "0";
        }
    }

    @OnClick(R.id.btn_commit_phone)
    public void onCommitClick() {
        // Sends the reward's activity number, or an empty string when the screen was opened
        // without a reward.
        remitMoneyToPhone(mPhoneNum, mRechargePrice, mUserReward != null ? mUserReward.getActivityNo() : "");
    }

    @OnClick(R.id.text_rule)
    public void onRuleClick() {
        ClientConfigManager clientConfigManager = ClientConfigManager.getInstance();
        String ruleDescribe = null;
        if (clientConfigManager.getJqActivityUrl() != null) {
            ruleDescribe = clientConfigManager.getJqActivityUrl().getRule();
        }
        if (!TextUtils.isEmpty(ruleDescribe)) {
            showRuleDialog(ruleDescribe);
        }
    }

    private void showRuleDialog(String content) {
        // Both callbacks are empty, so closing the dialog with either button leaves the screen
        // unchanged.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.str_activity_rule), content, "gone", getString(R.string.str_i_konw),new ConfirmDialog.Callback() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {

            }
        });
        confirmDialog.setTitleTextSize(18);
        confirmDialog.setContentTextSize(12);
        confirmDialog.setContentGravity(Gravity.LEFT);
        confirmDialog.show(getSupportFragmentManager(), "notice");
    }

    private CharSequence formatBalance(String balance, String unit) {
        // Here 12 is given in dip (the second argument is true), whereas TutuMoneyType converts to
        // px itself. Example: "30.00" followed by the unit, with the unit drawn at 12dp.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
        SpannableStringBuilder finalStr = new SpannableStringBuilder(balance).append(StringStyles.format(unit, span));
        CharSequence str = finalStr.subSequence(0, finalStr.length());
        return str;
    }

    private void queryBalance(String phoneNum) {
        // Every QueryBalanceCallback path closes the dialog opened here.
        showProgress(getString(R.string.str_query_balance));
        FSNetTask.queryThreeBalance(TAG, phoneNum, new QueryBalanceCallback());
    }

    private void remitMoneyToPhone(String phoneNum, String rechargePrice, String activityNum) {
        onStartRemit();
        FSNetTask.transferNew(TAG, phoneNum, rechargePrice, activityNum, new RemitAccountResponse());
    }

    private void onStartRemit() {
        mBtnCommit.setText(R.string.str_now_remit_account);
        // The button stays disabled while a transfer is pending, so taps cannot start a second
        // one. onCompleteRemit re-enables it on every response path.
        mBtnCommit.setEnabled(false);
        showProgress(getString(R.string.str_now_remit_account));
    }

    private void onCompleteRemit() {
        mBtnCommit.setEnabled(true);
        mBtnCommit.setText(R.string.str_pay);
        dismissProgress();
    }

    public void showProgress(String msg) {
        // Dismisses a dialog still showing (for example the balance query's) before showing the
        // new one, so dialogs opened through this method do not stack.
        if (mProgressBarDialog != null) {
            mProgressBarDialog.dismiss();
            mProgressBarDialog = null;
        }
        mProgressBarDialog = ProgressBarDialog.newInstance(msg);
        mProgressBarDialog.show(getSupportFragmentManager(), "up");
    }

    public void dismissProgress() {
        // Dismiss errors are caught and printed. The field is not cleared, so a later call
        // dismisses the same instance again.
        try {
            if (mProgressBarDialog != null) {
                Logger.d(TAG, "dismissProgress");
                mProgressBarDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class PhoneInfoResponse implements IFSResponse<UserPhoneInfoModel> {

        @Override
        public void onSuccess(UserPhoneInfoModel result) {
            // The promotion flag is set before the config is parsed. The gift row below needs both
            // this flag and a gift configured for the recharge price.
            if (result.value.activityStatus.equals(NORMAL_PHONE_NUM)) {
                mActivityPhone = false;
            } else if (result.value.activityStatus.equals(ACTIVITY_PHONE_NUM)) {
                mActivityPhone = true;
                Logger.d(TAG, result.value.activityConfig);
                paraseActivityConfig(result.value.activityConfig);
            }
            String userName = result.value.userName;
            String provinceName = result.value.province;
            String cityName = result.value.city;

            // Example: status "1" with a config that maps "100" to "10" and price "100" shows the
            // row with "10". Status "0" hides the row.
            if ((mActivityPhoneNum & mActivityPhone)) {
                mTextView_SendMoney.setText(mGiftPrice);
                mRelativeLayout_SendMoney.setVisibility(View.VISIBLE);
                mDivide_SendMoney.setVisibility(View.VISIBLE);
            } else {
                mRelativeLayout_SendMoney.setVisibility(View.GONE);
                mDivide_SendMoney.setVisibility(View.GONE);
            }
            mTextView_Name.setText(userName);
            mTextView_City.setText(PlaceUtils.getPlace(provinceName, cityName));
        }

        @Override
        public void onException(UserPhoneInfoModel result) {
            // The error paths only show a toast; the name, city and gift row keep their layout
            // defaults.
            ToastUtils.showLong(result.getMsg());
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

    /**
     * Each of the four balances is shown with the yuan unit through formatBalance. Every path
     * dismisses the progress dialog.
     */
    private class QueryBalanceCallback implements IFSResponse<ThreeBalanceModel> {
        @Override
        public void onSuccess(ThreeBalanceModel result) {
            dismissProgress();
            mTextTutubi.setText(formatBalance(result.value.amounts, getString(R.string
                    .str_unit_yuan)));
            mTextGiveAmounts.setText(formatBalance(result.value.giveAmounts, getString(R.string
                    .str_unit_yuan)));
            mTextCoupons.setText(formatBalance(result.value.coupons, getString(R.string
                    .str_unit_yuan)));
            mTextCallPkgs.setText(formatBalance(result.value.callPkgs, getString(R.string
                    .str_unit_yuan)));
        }

        @Override
        public void onException(ThreeBalanceModel result) {
            dismissProgress();
            ToastUtils.showLong(result.getMsg());
        }

        @Override
        public void onNetWorkError() {
            dismissProgress();
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            ToastUtils.showLong(R.string.server_error);
            dismissProgress();
        }
    }

    private class RemitAccountResponse implements IFSResponse<RemitAccountModel> {

        @Override
        public void onSuccess(RemitAccountModel result) {
            // Each response path first calls onCompleteRemit, which re-enables the button and
            // closes the progress dialog.
            onCompleteRemit();
            Map<String,String> map = DataInfomation.getAccountDataInfomation();
            map.put("on_phone_number",mPhoneNum);
            map.put("ttb",mRechargePrice);
            // The analytics event carries the account info map plus the target number and amount.
            TCAgentUtils.onEvent(mContext, "remitAccount_success", "remit_account_process", map);
            // On success, the result dialog gets the response code, an empty message, and the
            // promotion flag and gift amount computed by the phone lookup.
            RemitConfirmDialog remitConfirmDialog = RemitConfirmDialog.newInstance(mActivityPhoneNum, mRechargePrice,
                    mGiftPrice, mUserReward, result.getCode(), "");
            remitConfirmDialog.show(getSupportFragmentManager(), "dialog");
        }

        @Override
        public void onException(RemitAccountModel result) {
            onCompleteRemit();
            ToastUtils.showLong(result.getMsg());
            // Of all failures, only code 4022 also opens the result dialog, with the server
            // message, after the toast.
            if ("4022".equals(result.getCode())) {
                RemitConfirmDialog remitConfirmDialog = RemitConfirmDialog.newInstance(mActivityPhoneNum, mRechargePrice,
                        mGiftPrice, mUserReward, result.getCode(), result.getMsg());
                remitConfirmDialog.show(getSupportFragmentManager(), "dialog");
            }
        }

        @Override
        public void onNetWorkError() {
            onCompleteRemit();
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            onCompleteRemit();
            ToastUtils.showLong(R.string.server_error);
        }
    }
}
