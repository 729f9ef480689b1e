/*
 * A fragment where the user enters an 11-digit phone number, picks an amount from a grid of price
 * options and may pick a reward, then confirms a transfer from their balance. A complete number in
 * the input fires three requests: price options, rewards for that number, and a user check. Their
 * response classes refill the two lists that the adapters share, and only a successful user check
 * enables the confirm button. Each price change updates the pay-amount label and passes the price
 * to the reward adapter. Balance and activity-banner updates arrive as EventBus events, subscribed
 * from onCreateView until onDestroyView.
 */
package com.snail.DoSimCard.ui.activity.remit;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.BalanceCashModel;
import com.snail.DoSimCard.bean.fsreponse.TtbcfgListModel;
import com.snail.DoSimCard.bean.fsreponse.UserActivityModel;
import com.snail.DoSimCard.bean.fsreponse.UserCheckModel;
import com.snail.DoSimCard.event.JQActivityEvent;
import com.snail.DoSimCard.event.PhoneNumEvent;
import com.snail.DoSimCard.manager.BalanceManager;
import com.snail.DoSimCard.manager.ClientConfigManager;
import com.snail.DoSimCard.manager.ImageLoader;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.newaddmoney.RemitAccountConfirmActivity;
import com.snail.DoSimCard.ui.adapter.OnListEditItemChangedListener;
import com.snail.DoSimCard.ui.adapter.OnListItemClickListener;
import com.snail.DoSimCard.ui.adapter.RemitAccountPriceAdapter;
import com.snail.DoSimCard.ui.adapter.RemitAccountRewardAdapter;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.ui.fragment.BaseLazyFragment;
import com.snail.DoSimCard.ui.fragment.IMainFragment;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.ui.fragment.dialog.ProgressBarDialog;
import com.snail.DoSimCard.ui.widget.NumberFormatEditText;
import com.snail.DoSimCard.ui.widget.itemdecoration.DividerItemDecoration;
import com.snail.DoSimCard.utils.DoubleUtils;
import com.snail.DoSimCard.utils.InputMethodUtils;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.PixelFormat;
import com.snail.DoSimCard.utils.StringStyles;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazy-loading main-screen page for sending balance to a phone number; the base class drives the
 * visible/invisible callbacks below.
 */
public class RemitAccountFragment extends BaseLazyFragment implements IMainFragment {

    @BindView(R.id.input_account)
    NumberFormatEditText mEdtAccount;
    @BindView(R.id.tv_username)
    TextView mTextView_UserName;
    @BindView(R.id.tv_error)
    TextView mTextView_Error;
    @BindView(R.id.image_activity)
    ImageView mImageActivity;
    @BindView(R.id.text_rule)
    TextView mTextRule;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.recyclerview_price)
    RecyclerView mRecyclerviewPrice;
    @BindView(R.id.btn_commit_phone)
    Button mBtnConfirm;
    @BindView(R.id.tv_reward_title)
    TextView mTextView_RewardTitle;
    @BindView(R.id.tv_reward_divie)
    View mDivide_RewardTitle;

    @BindView(R.id.recyclerview_remit_reward)
    RecyclerView mRecyclerView_RemitReward;

    @BindView(R.id.tv_pay_money)
    TextView mTextView_PayMoney;

    /**
     * Digits-only number from the watcher or the trimmed input from onCommitClick; sent with all
     * three requests.
     */
    private String mPhoneNum;
    /**
     * Balance as a string, replaced by setBalance and parsed in onCommitClick; "0" until a balance
     * model arrives.
     */
    private String mBalance = "0";
    /**
     * Same list instance the price adapter holds, so responses clear and refill it in place
     * instead of replacing it.
     */
    private List<TtbcfgListModel.ValueEntity> mTtbcfsList = new CopyOnWriteArrayList<>();
    /**
     * Shared with the reward adapter in the same way; its emptiness decides whether the reward
     * title shows.
     */
    private List<UserActivityModel.ValueEntity> mRewardList = new CopyOnWriteArrayList<>();
    private RemitAccountPriceAdapter mPriceAdapter;
    private RemitAccountRewardAdapter mRewardAdapter;

    ProgressBarDialog mProgressBarDialog;

    public static RemitAccountFragment newInstance() {
        return new RemitAccountFragment();
    }

    /**
     * On the first and each later showing, asks for a fresh balance and brings the pay label and
     * reward adapter in line with the current price selection.
     */
    @Override
    public void onFirstUserVisible() {
        queryBalance();
        String selectPrice = getSelectedPrice();
        setPayMoney(selectPrice);

        notifyRewardOnChangeSelectedMoney(selectPrice);
    }

    @Override
    public void onUserVisible() {
        queryBalance();
        String selectPrice = getSelectedPrice();
        setPayMoney(selectPrice);

        notifyRewardOnChangeSelectedMoney(selectPrice);
    }

    /**
     * Any exception from the adapter is logged instead, including the null pointer thrown before
     * initPriceRecyclerView creates it. Null or empty becomes "0.00", so callers always get a
     * parseable number.
     */
    private String getSelectedPrice(){
        String selectPrice = null;
        try {
            selectPrice = mPriceAdapter.getSelectPrice();
        } catch (Exception e) {
            Logger.e(TAG, "exception", e);
        }

        selectPrice = TextUtils.isEmpty(selectPrice)?"0.00":selectPrice;
        return selectPrice;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_remit_account, container, false);
        // Registered here and unregistered in onDestroyView, so events reach only a fragment whose
        // views are bound.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, root);
        // Must follow ButterKnife.bind, because initUI uses the bound views.
        initUI();
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the balance BalanceManager already holds, so the label is filled before a fresh
        // query answers.
        BalanceCashModel balanceCashModel = BalanceManager.getInstance().getBalance();
        setBalance(balanceCashModel);
    }

    private void getTtbActcfg() {
        FSNetTask.getTtbCfg(TAG, mPhoneNum, new TtbCfgResponse());
    }

    private void getReward() {
        FSNetTask.userActivity(TAG, mPhoneNum, new UserActivityResponse());
    }

    @Override
    public void refresh() {
        queryBalance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initUI() {
        intActivity();

        String title = getString(R.string.title_select_remit_reward);
        SpannableStringBuilder ssb = new SpannableStringBuilder(title);
        // Colors the title from character index 6 to its end; the string resource needs more than
        // six characters or setSpan throws.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_red1)), 6, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView_RewardTitle.setText(ssb);

        // The reward list is still empty here, so the title and divider start hidden.
        setRewardVisible();

        CharSequence content = mEdtAccount.getContent();
        if (content instanceof Spannable) {
            // Puts the cursor after any existing input.
            Selection.setSelection((Spannable) content, content.length());
        }

        mEdtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The spaces that the formatting edit text inserts are stripped. Reaching exactly
                // 11 digits fires the price-config and reward queries and the user lookup on
                // every such edit.
                // Any other length hides the user info and disables confirm.
                mPhoneNum = editable.toString().trim().replace(" ", "");
                if (mPhoneNum.length() == 11) {
                    getTtbActcfg();
                    getReward();
                    searchPhoneUserInfo();
                } else {
                    mTextView_UserName.setText("");
                    mTextView_UserName.setVisibility(View.GONE);
                    mTextView_Error.setText("");
                    mTextView_Error.setVisibility(View.GONE);

                    mBtnConfirm.setEnabled(false);
                }
            }
        });
        // The price adapter is created before the reward adapter, because initRewardRecyclerView
        // reads the selected price from it.
        initPriceRecyclerView();
        initRewardRecyclerView();
    }

    /**
     * Title and divider appear only while the reward list has entries; call it again after every
     * change to that list.
     */
    private void setRewardVisible(){
        if(mRewardList == null || mRewardList.isEmpty()){
            mTextView_RewardTitle.setVisibility(View.GONE);
            mDivide_RewardTitle.setVisibility(View.GONE);
        }else{
            mTextView_RewardTitle.setVisibility(View.VISIBLE);
            mDivide_RewardTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Banner height is 28% of screen width, cast down to int: a 1080 px wide screen gives 302 px
     * (1080 × 0.28 = 302.4).
     */
    private void layoutImageActivity() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) (dm.widthPixels * 0.28f);
        mImageActivity.setLayoutParams(params);
    }

    /**
     * The banner and rule link show only if the config has an activity entry whose isShow is true;
     * otherwise both are hidden. Also re-run for each JQActivityEvent.
     */
    private void intActivity() {
        ClientConfigManager configManager = ClientConfigManager.getInstance();
        if (null != configManager.getJqActivityUrl() && configManager.getJqActivityUrl().isShow()) {
            layoutImageActivity();
            mImageActivity.setVisibility(View.VISIBLE);
            mTextRule.setVisibility(View.VISIBLE);
            ImageLoader.load(configManager.getJqActivityUrl().getUrl(), mImageActivity);
        } else {
            mTextRule.setVisibility(View.GONE);
            mImageActivity.setVisibility(View.GONE);
        }
    }

    private void initPriceRecyclerView() {
        // Price options sit in a three-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerviewPrice.setLayoutManager(gridLayoutManager);
        mPriceAdapter = new RemitAccountPriceAdapter(getActivity(), mTtbcfsList);

        mRecyclerviewPrice.setAdapter(mPriceAdapter);
        // Tapping a preset price re-reads the adapter's selection, then updates the pay label and
        // the reward adapter.
        mPriceAdapter.setOnListItemClickListener(new OnListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                String selectPrice = getSelectedPrice();
                setPayMoney(selectPrice);

                notifyRewardOnChangeSelectedMoney(selectPrice);
            }
        });

        // A typed custom amount arrives as a string and goes straight to the label and reward
        // adapter without re-reading the selection.
        mPriceAdapter.setOnListEditItemChangedListener(new OnListEditItemChangedListener() {
            @Override
            public void afterChanged(View view, int position, String money) {
                setPayMoney(money);
                notifyRewardOnChangeSelectedMoney(money);
            }
        });
    }

    private void initRewardRecyclerView() {
        mRecyclerView_RemitReward.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.gray_line));
        mRecyclerView_RemitReward.setLayoutManager(new LinearLayoutManager(getActivity()));

        String selectPrice = getSelectedPrice();
        // The reward adapter gets the current price as a double; before any price config loads,
        // this is 0.0 from the "0.00" default.
        mRewardAdapter = new RemitAccountRewardAdapter(mRewardList, TextUtils.isEmpty(selectPrice) ? 0:Double.parseDouble(selectPrice));

        mRecyclerView_RemitReward.setAdapter(mRewardAdapter);
        mRewardAdapter.setOnListItemClickListener(new OnListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    /**
     * Setting the text fires the text watcher, so an 11-digit number pushed in this way starts the
     * same three requests as typing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneNumEvent(PhoneNumEvent phoneNumEvent) {
        mEdtAccount.setText(phoneNumEvent.phone);
    }

    /**
     * Checks run in this order: amount at least 10 and at most 10000, phone not empty, starts with
     * "17", exactly 11 characters, balance covers the amount. The first failing check shows a
     * toast and returns. Example: price "50.00" with balance "30" passes every check except the
     * last and shows the insufficient-balance toast.
     */
    @OnClick(R.id.btn_commit_phone)
    public void onCommitClick() {
        // Only trimmed here, not stripped of spaces as in the watcher, so the length check counts
        // the input's content as it stands.
        mPhoneNum = mEdtAccount.getContent().toString().trim();
        String phoneTutu = getSelectedPrice();

        if (TextUtils.isEmpty(phoneTutu)) {
            phoneTutu = "0";
        }
        // Price strings come from getSelectedPrice, which never returns empty, so parseDouble only
        // sees its value.
        double money = Double.parseDouble(phoneTutu);
        if (money < 10) {
            //不足10不能充值
            ToastUtils.showLong(R.string.remit_less_10);
            return;
        }
        if (money > 10000) {
            //超过10000不能充值
            ToastUtils.showLong(R.string.remit_more_10000);
            return;
        }
        if (TextUtils.isEmpty(mPhoneNum) || TextUtils.isEmpty(phoneTutu)) {
            ToastUtils.showLong(R.string.account_or_money_not_empty);
            return;
        }

        if (!mPhoneNum.startsWith("17")) {
            ToastUtils.showShort(R.string.not_snail_phone);
            return;
        }

        if (mPhoneNum.length() != 11) {
            ToastUtils.showShort(R.string.phone_num_wrong);
            return;
        }

        if (TextUtils.isEmpty(mBalance)) {
            mBalance = "0";
        }
        if (Double.parseDouble(mBalance) < Double.parseDouble(phoneTutu)) {
            ToastUtils.showShort(R.string.str_insufficient_balance);
        } else {
            // The reward chosen in the reward adapter goes to the confirmation screen with the
            // number and amount.
            UserActivityModel.ValueEntity selectReward = mRewardAdapter.getSelectedReward();

            RemitAccountConfirmActivity.startActivity(getActivity(), mPhoneNum, phoneTutu, selectReward);
            // Created on the click's thread, so the reset below runs on the UI thread two seconds
            // after the confirmation screen starts.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Resets the input to the "17" prefix with the cursor at its end; two
                    // characters fail the 11-digit check, so the watcher clears user info and
                    // disables confirm.
                    mEdtAccount.setText("17");
                    mEdtAccount.setSelection(mEdtAccount.getText().toString().length());

                    // Empties both shared lists and resets the price selection, then recomputes
                    // the pay label from what getSelectedPrice now returns.
                    mTtbcfsList.clear();
                    mPriceAdapter.resetSelectedPositionByDefault();
                    mPriceAdapter.notifyDataSetChanged();

                    mRewardList.clear();
                    mRewardAdapter.notifyDataSetChanged();

                    setRewardVisible();

                    String select_price = getSelectedPrice();
                    setPayMoney(select_price);
                }
            }, 2000);
        }

    }

    @OnClick(R.id.text_rule)
    public void onRuleClick() {
        // The rule text is read from the same activity config entry used for the banner; with no
        // entry or an empty rule, nothing opens.
        String rule = null;
        ClientConfigManager configManager = ClientConfigManager.getInstance();
        if (null != configManager.getJqActivityUrl()) {
            rule = configManager.getJqActivityUrl().getRule();
        }

        if (!TextUtils.isEmpty(rule)) {
            showRuleDialog(rule);
        }
    }

    private void showRuleDialog(String rule) {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(
                getString(R.string.str_activity_rule),
                rule,
                "gone",
                getString(R.string.str_i_konw),
                new ConfirmDialog.Callback() {
                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void cancel() {

                    }
                });

        // Title at 18 and content at 12, left-aligned, fit long rule text.
        confirmDialog.setTitleTextSize(18);
        confirmDialog.setContentTextSize(12);

        confirmDialog.setContentGravity(Gravity.LEFT);
        confirmDialog.show(getActivity().getSupportFragmentManager(), "notice");
    }

    /**
     * Returns nothing itself; onBalanceCash is the subscriber that applies BalanceCashModel
     * events.
     */
    private void queryBalance() {
        BalanceManager.getInstance().queryBalanceCash();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceCash(BalanceCashModel balanceCashModel) {
        setBalance(balanceCashModel);
    }

    /**
     * Does nothing for a null model, a null value, or unbound views. Otherwise it stores the
     * balance string, then displays it formatted, followed by the unit string at 10 dip in the
     * hint color.
     */
    private void setBalance(BalanceCashModel balanceCashModel) {

        if (balanceCashModel != null && balanceCashModel.getValue() != null) {
            if (mTvBalance != null) {
                mBalance = balanceCashModel.getValue().getAccountIncomeCashTotal() + "";
                if (TextUtils.isEmpty(mBalance)) {
                    mBalance = "0.00";
                }
                AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(PixelFormat.formatDipToPx(getActivity(), 10.0f));
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.hint_edit_text_color));
                SpannableStringBuilder builder = new SpannableStringBuilder(DoubleUtils.getFormatDouble(mBalance))
                        .append(StringStyles.format(getString(R.string.str_tutu_bi), span2, span));
                CharSequence charSequence = builder.subSequence(0, builder.length());
                mTvBalance.setText(charSequence);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJqActivityEvent(JQActivityEvent jqActivityEvent) {
        intActivity();
    }

    /**
     * Handles the price-options request from getTtbActcfg; failures only show a toast and leave
     * the previous options in place.
     */
    private class TtbCfgResponse implements IFSResponse<TtbcfgListModel> {

        @Override
        public void onException(TtbcfgListModel errResponse) {
            ToastUtils.showLong(errResponse.getMsg());
        }

        @Override
        public void onSuccess(TtbcfgListModel response) {
            // Cleared and refilled rather than reassigned, so the adapter, which holds this list
            // instance, sees the new data.
            mTtbcfsList.clear();
            List<TtbcfgListModel.ValueEntity> numList = response.getValue();
            mTtbcfsList.addAll(numList);
            mPriceAdapter.notifyDataSetChanged();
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
     * Handles the reward request. Every failure path empties the list, resets the selection and
     * hides the title, so rewards for an earlier number never stay on screen.
     */
    private class UserActivityResponse implements IFSResponse<UserActivityModel> {

        @Override
        public void onException(UserActivityModel response) {
            mRewardList.clear();
            mRewardAdapter.resetSelectedPositionForBest();
            mRewardAdapter.notifyDataSetChanged();
            setRewardVisible();
        }

        @Override
        public void onSuccess(UserActivityModel response) {
            mRewardList.clear();
            List<UserActivityModel.ValueEntity> activeList = response.getValue();
            mRewardList.addAll(activeList);
            // Selection is reset before notifying, so the redraw shows the new selection against
            // the new list.
            mRewardAdapter.resetSelectedPositionForBest();
            mRewardAdapter.notifyDataSetChanged();

            setRewardVisible();
        }

        @Override
        public void onNetWorkError() {
            mRewardList.clear();
            mRewardAdapter.resetSelectedPositionForBest();
            mRewardAdapter.notifyDataSetChanged();
            setRewardVisible();
        }

        @Override
        public void onServerError() {
            mRewardList.clear();
            mRewardAdapter.resetSelectedPositionForBest();
            mRewardAdapter.notifyDataSetChanged();
            setRewardVisible();
        }
    }

    /**
     * Confirm stays disabled until PhoneInfoResponse succeeds; each 11-digit edit repeats the
     * lookup and disables confirm again.
     */
    private void searchPhoneUserInfo() {
        showProgress(getString(R.string.str_search_phone_info));
        mBtnConfirm.setEnabled(false);

        FSNetTask.searchPhoneCheck(TAG, mPhoneNum, new PhoneInfoResponse());
    }

    /**
     * Every callback dismisses the progress dialog opened by searchPhoneUserInfo. Only onSuccess
     * re-enables confirm.
     */
    private class PhoneInfoResponse implements IFSResponse<UserCheckModel> {

        /**
         * The server message is shown both inline and as a toast. The confirm button stays disabled.
         */
        @Override
        public void onException(UserCheckModel response) {
            dismissProgress();
            mTextView_Error.setText(response.getMsg());
            mTextView_Error.setVisibility(View.VISIBLE);
            ToastUtils.showLong(response.getMsg());
        }

        @Override
        public void onSuccess(UserCheckModel response) {
            dismissProgress();
            mBtnConfirm.setEnabled(true);
        }

        /**
         * Confirm stays disabled on network and server errors too; the user must edit the number
         * to retry.
         */
        @Override
        public void onNetWorkError() {
            dismissProgress();
            ToastUtils.showLong(R.string.network_not_available);
        }

        @Override
        public void onServerError() {
            dismissProgress();
            ToastUtils.showLong(R.string.server_error);
        }
    }

    /**
     * Any dialog still held is dismissed first, so at most one progress dialog belongs to this
     * fragment at a time.
     */
    public void showProgress(String msg) {
        if (mProgressBarDialog != null) {
            mProgressBarDialog.dismiss();
            mProgressBarDialog = null;
        }

        mProgressBarDialog = ProgressBarDialog.newInstance(msg);
        // Shown through the child fragment manager under the tag "up".
        mProgressBarDialog.show(getChildFragmentManager(), "up");
    }

    /**
     * Exceptions thrown by dismiss are printed, not propagated, so a response callback can call
     * this at any time.
     */
    public void dismissProgress() {
        try {
            if (mProgressBarDialog != null) {
                mProgressBarDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard on the first and each later hiding, posting to the edit text with a 50 ms
     * delay; skipped when views were never bound.
     */
    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        if (mEdtAccount != null) {
            mEdtAccount.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodUtils.hide(mEdtAccount);
                }
            }, 50);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (mEdtAccount != null) {
            mEdtAccount.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodUtils.hide(mEdtAccount);
                }
            }, 50);
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /**
     * Does nothing until initRewardRecyclerView creates the adapter. An empty string becomes 0,
     * and any other value must parse as a double or parseDouble throws.
     */
    private void notifyRewardOnChangeSelectedMoney(String selectPrice){

        if(mRewardAdapter!=null){
            double price = TextUtils.isEmpty(selectPrice)?0:Double.parseDouble(selectPrice);
            mRewardAdapter.setSelectedPrice(price);
        }
    }

    /**
     * Skipped while the label is unbound. It builds a fixed label plus the formatted amount and
     * unit, then colors only the part after the label, from its length to the end of the text.
     */
    private void setPayMoney(String selectPrice){

        if(null != mTextView_PayMoney){
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.rechagre_tutu_unit));
            String pay = DoubleUtils.getFormatDouble(selectPrice) + getString(R.string.str_unit_yuan);

            String title = "应付代缴款：";
            String money = title + pay;
            SpannableStringBuilder ssb = new SpannableStringBuilder(money);
            ssb.setSpan(colorSpan, title.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTextView_PayMoney.setText(ssb);
        }
    }

}
