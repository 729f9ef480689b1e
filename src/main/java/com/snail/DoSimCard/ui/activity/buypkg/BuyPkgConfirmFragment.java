/*
 * Shows one package offer for a phone number and lets the user buy a quantity of it, subscribe to
 * it monthly, or unsubscribe from it. onCreate reads the arguments written by newInstance.
 * onCreateView binds views and sets up the pay-type and effect-time radios from the goods fields.
 * onViewCreated then fetches the remaining allowance for the phone. Pressing buy for a
 * subscription first checks the balance: agent balance arrives later as an EventBus event in
 * onBalanceCashEvent, and user balance comes back through an FSNetTask callback. Only after that
 * check does doBusi run; an unsubscription calls doBusi directly. Shared fields (mIsAgentPay,
 * mChargeType, mEffectType, mCount, mPayPrice) carry the radio and counter choices into the
 * request, and the presenter callbacks switch to the result fragment.
 */
package com.snail.DoSimCard.ui.activity.buypkg;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.BuyPkgStatus;
import com.snail.DoSimCard.bean.fsreponse.BalanceCashModel;
import com.snail.DoSimCard.bean.fsreponse.BuyPkgGoodsModel;
import com.snail.DoSimCard.bean.fsreponse.BuyPkgRemainModel;
import com.snail.DoSimCard.bean.fsreponse.UserBalanceCheckModel;
import com.snail.DoSimCard.manager.BalanceManager;
import com.snail.DoSimCard.manager.ImageLoader;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.DataInfomation;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.ui.fragment.dialog.MsgValidateDialog;
import com.snail.DoSimCard.ui.fragment.dialog.TitleDialog;
import com.snail.DoSimCard.ui.widget.CountView;
import com.snail.DoSimCard.utils.DoubleUtils;
import com.snail.DoSimCard.utils.StringStyles;
import com.snail.DoSimCard.utils.TCAgentUtils;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.router.Router;
import com.snail.DoSimCard.v2.router.RouterHandlers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyPkgConfirmFragment extends BaseFragment implements BuyPkgView, CountView.OnCountChangeListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Bundle keys written by newInstance and read by parseArguments; the phone number uses the
     * literal key "phone" instead of a constant.
     */
    private static final String ARG_FLOW_MONTHLY = "arg_monthly";
    private static final String ARG_GOODS = "arg_goods";
    private static final String ARG_USER_BALANCE = "arg_user_balance";

    /**
     * QueryRemainsResponse compares mPkgType against these codes to choose which remaining size to
     * show.
     */
    public static final String ARG_PKG_TYPE = "arg_pkg_type";//流量包:3 国内语音:1 短信:2

    /**
     * Values of mGoods.platformType; initPlatformType uses them to preselect and restrict the
     * effect-time radio.
     */
    public static final String PLATFORM_TYPE_ALL = "01";// 平台类型,01全网，02，次月生效，为空默认为当月生效
    public static final String PLATFORM_TYPE_NEXT_MONTH = "02";

    /**
     * Sent as the effect type to orderFlowMonthly and stored in BuyPkgStatus for the SMS dialog
     * path.
     */
    public static final String TYPE_EFFECT_NOW = "1";//当月生效
    public static final String TYPE_EFFECT_NEXT_MONTH = "2";//次月生效

    public static final String TYPE_BUSINESS_SUBSCRIBE = "1";//订购、办理
    public static final String TYPE_BUSINESS_UNSUBSCRIBE = "2";//退订

    /**
     * Values of mGoods.isOrder; initView treats "0" and "2" as already ordered (unsubscribe flow)
     * and "3" as a pending unsubscription with the button disabled.
     */
    public static final String TYPE_ORDERED = "0";//已订购
    public static final String TYPE_NO_ORDER = "1";//没有订购本业务
    public static final String TYPE_BOOKED = "2";//已预定次月生效

    public static final String TYPE_UNSUBSCRIBE = "3";//退订中


    /**
     * Values of mGoods.chargeType; initPayType hides the radio for whichever payer is not allowed.
     */
    private static final String TYPE_PAY_AGENT = "1";//代理商支付
    private static final String TYPE_PAY_USER = "2";//个人支付
    private static final String TYPE_PAY_ALL = "3";//都可以支付

    @BindView(R.id.tv_custom_name)
    TextView mTvCustomName;

    @BindView(R.id.btn_buy)
    Button mBtnBuy;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;

    @BindView(R.id.tv_remains)
    TextView mTvRemains;

    @BindView(R.id.tv_explanation)
    TextView mTvExplanation;

    @BindView(R.id.rb_effective_now)
    RadioButton mRbEffectNow;

    @BindView(R.id.rb_effective_next_month)
    RadioButton mRbEffectNextMonth;

    @BindView(R.id.view_count)
    CountView mViewCount;

    @BindView(R.id.layout_count)
    RelativeLayout mLayoutCount;

    @BindView(R.id.layout_effective_func)
    RelativeLayout mLayoutEffectiveFunc;

    @BindView(R.id.layout_pay_type)
    RelativeLayout mLayoutPayType;

    @BindView(R.id.tv_count_name)
    TextView mTvCountName;

    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;

    @BindView(R.id.rb_agent_balance)
    RadioButton mRbAgentBalance;

    @BindView(R.id.rb_user_balance)
    RadioButton mRbUserBalance;

    @BindView(R.id.rg_pay_type)
    RadioGroup mRgPayType;

    @BindView(R.id.rg_effective_func)
    RadioGroup mRgEffectiveFunc;

    /**
     * Created in onCreate, attached to this view in onCreateView and detached in onDestroyView.
     */
    private BuyPkgPresenter mPresenter;

    private BuyPkgGoodsModel.ValueEntity mGoods;
    private boolean mFlowMonthly;
    private boolean mUnsubscribe;//是否已订购查询到的套餐,来区分是退订还是订购 true 已订购(退订), false 未订购(订购)
    private String mPhoneNum;
    private String mPkgType;
    /**
     * "2" when the goods is a monthly auto package, otherwise empty; sent with the user balance
     * check.
     */
    private String mPkgMonthType;
    private String mBusinessType;//是否订购
    /**
     * Starts as this month; changed by initPlatformType and by the effect radio listener.
     */
    private String mEffectType = TYPE_EFFECT_NOW;
    private boolean mIsAgentPay = true;//是否是使用代理商支付

    /**
     * Last count seen from CountView; countChanged uses it to work out the step between counts. It
     * stays 0 on the monthly path, where the counter is hidden.
     */
    private int mCount;
    private double mUnitPrice;
    /**
     * Running total kept in step with the counter, starting at one unit price.
     */
    private double mPayPrice;
    private String mChargeType = TYPE_PAY_AGENT;

    private String mRemains;
    private String mUserName;

    /**
     * goods must not be null, because parseArguments reads monthAutoPkg from it straight away.
     */
    public static BuyPkgConfirmFragment newInstance(String phoneNum, String type, BuyPkgGoodsModel.ValueEntity goods, boolean flowMonthly) {
        BuyPkgConfirmFragment fragment = new BuyPkgConfirmFragment();
        Bundle args = new Bundle();
        args.putString("phone", phoneNum);
        args.putString(ARG_PKG_TYPE, type);
        args.putParcelable(ARG_GOODS, goods);
        args.putBoolean(ARG_FLOW_MONTHLY, flowMonthly);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which reads mGoods and mFlowMonthly; a fragment built without
        // newInstance has no arguments and fails here.
        parseArguments();
        mPresenter = new BuyPkgPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_pkg_confirm, container, false);
        // Registered together with the view so onBalanceCashEvent only receives agent balance
        // results while the view exists; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        initView();
        mPresenter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, because the response writes into mTvRemains and mTvCustomName.
        queryRemains(mPhoneNum);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
        super.onDestroyView();
    }

    private void parseArguments() {
        mPhoneNum = getArguments().getString("phone");
        mPkgType = getArguments().getString(ARG_PKG_TYPE);
        mFlowMonthly = getArguments().getBoolean(ARG_FLOW_MONTHLY);
        mGoods = getArguments().getParcelable(ARG_GOODS);
        // Example: monthAutoPkg true gives "2", false gives "".
        mPkgMonthType = mGoods.monthAutoPkg ? "2" : "";
    }

    private void initView() {
        ((BuyPkgContentActivity) getActivity()).setActionBarMenuVisibility(View.GONE);
        // The price string is parsed here, so a non-numeric price throws before any view is filled
        // in.
        mUnitPrice = Double.valueOf(mGoods.price);
        mPayPrice = mUnitPrice;
        // Both initializers run before the effect radio listener is attached below, so the check()
        // calls in initPlatformType do not trigger the pay-type adjustments in onCheckedChanged.
        initPayType();
        initPlatformType();
        if (mFlowMonthly) {
            ((BuyPkgContentActivity) getActivity()).setActionBarTitle(getString(R.string.str_flow_monthly));
            mLayoutCount.setVisibility(View.GONE);
            // The monthly price is shown per month, and the count layout is hidden.
            mTvPayMoney.setText(getFormatPrice(mPayPrice) + getString(R.string.str_pre_month));
            mUnsubscribe = mGoods.isOrder.equals(TYPE_ORDERED) || mGoods.isOrder.equals(TYPE_BOOKED);
            // A pending unsubscription is tested first; mBusinessType stays unset in this case,
            // and disabling the button keeps onBtnBuyClick from reaching it.
            if (mGoods.isOrder.equals(TYPE_UNSUBSCRIBE)) {
                mLayoutEffectiveFunc.setVisibility(View.GONE);
                mLayoutPayType.setVisibility(View.GONE);
                mBtnBuy.setText(getString(R.string.str_unsubscribing));
                mBtnBuy.setEnabled(false);
            } else if (mUnsubscribe) {//已订购
                mLayoutEffectiveFunc.setVisibility(View.GONE);
                mLayoutPayType.setVisibility(View.GONE);
                mBtnBuy.setText(getString(R.string.str_unsubscribe_now));
                mBusinessType = TYPE_BUSINESS_UNSUBSCRIBE;
            } else {
                mLayoutEffectiveFunc.setVisibility(View.VISIBLE);
                // The effect listener is attached only here, so effect-time changes adjust pay
                // options only for new monthly subscriptions.
                mRgEffectiveFunc.setOnCheckedChangeListener(this);
                mBtnBuy.setText(getText(R.string.str_subscribe_now));
                mBusinessType = TYPE_BUSINESS_SUBSCRIBE;
            }
        } else {
            // A non-monthly purchase is always a subscription with a visible counter; mCount is
            // seeded from the view so the first countChanged step is measured from its starting
            // value.
            mBusinessType = TYPE_BUSINESS_SUBSCRIBE;
            mLayoutEffectiveFunc.setVisibility(View.GONE);
            mLayoutCount.setVisibility(View.VISIBLE);
            mTvCountName.setText(mGoods.volume);
            mViewCount.setCountChangeListener(this);
            mCount = mViewCount.getCount();
            mTvPayMoney.setText(getFormatPrice(mPayPrice));
        }
        ImageLoader.loadNoHolder(mGoods.url, mIvIcon);
        mTvName.setText(mGoods.name);
        mTvDesc.setText(mGoods.shortName);
        mTvPhoneNum.setText(mPhoneNum);
        mTvExplanation.setText(mGoods.desc);
    }

    private void initPayType() {
        // If chargeType matches none of the three codes, no payer radio is checked and the fields
        // keep their agent defaults.
        if (TYPE_PAY_AGENT.equals(mGoods.chargeType)) {
            mRbUserBalance.setVisibility(View.GONE);
            mRbAgentBalance.setChecked(true);
            mIsAgentPay = true;
            mChargeType = TYPE_PAY_AGENT;
        } else if (TYPE_PAY_USER.equals(mGoods.chargeType)) {
            mRbAgentBalance.setVisibility(View.GONE);
            mRbUserBalance.setChecked(true);
            mIsAgentPay = false;
            mChargeType = TYPE_PAY_USER;
        } else if (TYPE_PAY_ALL.equals(mGoods.chargeType)) {
            mRbUserBalance.setVisibility(View.VISIBLE);
            mRbAgentBalance.setVisibility(View.VISIBLE);
            mRbAgentBalance.setChecked(true);
            mIsAgentPay = true;
            mChargeType = TYPE_PAY_AGENT;
        }

        // Picking agent pay for a monthly package forces this month and hides next month; picking
        // user pay shows next month again.
        mRgPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_agent_balance:
                        mIsAgentPay = true;
                        mChargeType = TYPE_PAY_AGENT;
                        if (mFlowMonthly) {//流量包默认当月生效
                            mRbEffectNow.setChecked(true);
                            mRbEffectNextMonth.setVisibility(View.GONE);
                        }

                        break;
                    case R.id.rb_user_balance:
                        mIsAgentPay = false;
                        mChargeType = TYPE_PAY_USER;
                        mRbEffectNextMonth.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    private void initPlatformType() {
        String type = mGoods.platformType;
        // Any other platform type leaves both effect radios visible and mEffectType at its
        // default.
        if (PLATFORM_TYPE_ALL.equals(type)) {
            mRgEffectiveFunc.check(R.id.rb_effective_now);
            mEffectType = TYPE_EFFECT_NOW;
            mRbEffectNow.setVisibility(View.VISIBLE);
        } else if (BuyPkgConfirmFragment.PLATFORM_TYPE_NEXT_MONTH.equals(type)) {
            mRgEffectiveFunc.check(R.id.rb_effective_next_month);
            mEffectType = TYPE_EFFECT_NEXT_MONTH;
            mRbEffectNow.setVisibility(View.GONE);
        }
    }

    /**
     * Choosing next month for a monthly package forces user balance when chargeType allows it,
     * because agent pay is only allowed for this month. Choosing this month shows agent pay again
     * when chargeType allows it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Example with monthly goods and chargeType "3": choosing next month checks user balance,
        // which also fires the pay-type listener and sets mIsAgentPay false, and then hides agent
        // pay. With chargeType "1" the choice leaves agent pay in place.
        switch (checkedId) {
            case R.id.rb_effective_now:
                mEffectType = TYPE_EFFECT_NOW;
                if (TYPE_PAY_AGENT.equals(mGoods.chargeType) || TYPE_PAY_ALL.equals(mGoods.chargeType)) {
                    mRbAgentBalance.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_effective_next_month:
                mEffectType = TYPE_EFFECT_NEXT_MONTH;
                if (mFlowMonthly && !TYPE_PAY_AGENT.equals(mGoods.chargeType)) {
                    mRbUserBalance.setChecked(true);
                    mRbAgentBalance.setVisibility(View.GONE);
                }
                break;
        }
    }



    @Override
    public void countChanged(int currentCount) {
        // Only the step between counts is applied to the total. Example: unit 10.0 with count
        // going from 1 to 3 gives a step of 2, so 10.0 + 20.0 = 30.0; going back to 2 gives 20.0.
        int delta = currentCount - mCount;
        mCount = currentCount;
        mPayPrice = mPayPrice + delta * mUnitPrice;
        mTvPayMoney.setText(getFormatPrice(mPayPrice));
    }

    @OnClick(R.id.btn_buy)
    public void onBtnBuyClick() {
        if (mBusinessType.equals(TYPE_BUSINESS_SUBSCRIBE)) {
            // The balance callbacks dismiss this progress before doBusi runs.
            showProgress(R.string.str_progress_ordering);
            checkBalanceEnough(mIsAgentPay);
        } else {//退订的时候
            doBusi();
        }
    }

    private void doBusi() {
        // An SMS code is needed only when the user pays and the goods requires it; the order
        // parameters then go to MsgValidateDialog through BuyPkgStatus instead of being sent here.
        if (mGoods.sendMsg && mChargeType.equals(TYPE_PAY_USER)) {//需要发送短信验证
            mPresenter.sendMsgValidateCode(mPhoneNum, mGoods.id);
        } else {
            if (mFlowMonthly) {
                // The phone number fills both phone arguments and the code is null; mUnsubscribe
                // tells the presenter whether this is a subscription or a cancellation.
                mPresenter.orderFlowMonthly(mUnsubscribe, mPhoneNum, mPhoneNum, mBusinessType, mGoods.id, mChargeType, null, mEffectType);
            } else {
                // Sends the count and the accumulated total computed by countChanged.
                mPresenter.buyPackage(mPhoneNum, mGoods.id, mPhoneNum, mCount, mPayPrice, null, mChargeType);
            }
        }
    }

    private void checkBalanceEnough(boolean isAgent) {
        if (isAgent) {
            // The result arrives asynchronously as a BalanceCashModel event in onBalanceCashEvent.
            BalanceManager.getInstance().queryBalanceCash();
        } else {
            // The server checks the total against the user's balance. Code "1403" opens the
            // insufficient-balance dialog, other failures show the message, and network or server
            // errors only close the progress.
            FSNetTask.userBalanceCheck(TAG, mPhoneNum, String.valueOf(mPayPrice), mPkgMonthType, new IFSResponse<UserBalanceCheckModel>() {
                @Override
                public void onException(UserBalanceCheckModel info) {
                    dismissProgress();
                    if (info.getCode().equals("1403")) {
                        showNoBalanceDialog();
                    } else {
                        ToastUtils.showLong(info.getMsg());
                    }
                }

                @Override
                public void onSuccess(UserBalanceCheckModel userBalanceCheckModel) {
                    dismissProgress();
                    doBusi();
                }

                @Override
                public void onNetWorkError() {
                    dismissProgress();
                }

                @Override
                public void onServerError() {
                    dismissProgress();
                }
            });
        }
    }

    private CharSequence getFormatPrice(double price) {
        // Builds the formatted number followed by the yuan unit styled with content_text_color.
        String feeStr = DoubleUtils.getFormatDouble(price);
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(getResources().getColor(R.color.content_text_color));
        SpannableStringBuilder ssbStr = new SpannableStringBuilder(feeStr);
        ssbStr.append(StringStyles.format(getString(R.string.str_unit_yuan), yellowSpan));
        return ssbStr.subSequence(0, ssbStr.length());
    }

    //region 网络请求
    private void queryRemains(String phoneNum) {
        // TAG is passed with the request, and the result is handled in QueryRemainsResponse.
        FSNetTask.buyPkgQueryRemain(TAG, phoneNum, new QueryRemainsResponse());
    }
    //endregion
    //region 回调


    /**
     * 订购余量查询方法
     */
    private class QueryRemainsResponse implements IFSResponse<BuyPkgRemainModel> {

        @Override
        public void onException(BuyPkgRemainModel info) {
            ToastUtils.showLong(info.getMsg());
        }

        @Override
        public void onSuccess(BuyPkgRemainModel info) {
            // An unrecognised package type leaves mRemains unchanged, while the user name is still
            // shown.
            if ("3".equals(mPkgType)) {
                mRemains = info.value.flowRemainSize + getString(R.string.str_unit_flow);
            } else if ("1".equals(mPkgType)) {
                mRemains = info.value.voiceRemainSize + getString(R.string.str_unit_voice);
            } else if ("2".equals(mPkgType)) {
                mRemains = info.value.msgRemainSize + getString(R.string.str_unit_sms);
            }
            mUserName = info.value.userName;
            mTvRemains.setText(mRemains);
            mTvCustomName.setText(mUserName);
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

    @Override
    public void dismissProgress() {
        ((BuyPkgContentActivity) getActivity()).dismissProgress();
    }

    @Override
    public void showProgress(int msgRes) {
        ((BuyPkgContentActivity) getActivity()).showProgress(getString(msgRes));
    }

    @Override
    public void onSendMsgSucess() {
        // The code was sent, so the user now enters it in the validation dialog.
        showMsgValidateDialog();
    }

    @Override
    public void onValidateCodeError() {

    }

    /**
     * 新订购方法成功后的回调
     */
    @Override
    public void onOrderMonthySucess() {
        ((BuyPkgContentActivity) getActivity()).switchFragment(BuyPkgResultFragment.newInstance(mUnsubscribe));
    }

    /**
     * 套餐办理成功后的回调
     */
    @Override
    public void onBuyPkgSucess() {
        // Records a success event with the account data plus the phone number and package id.
        Map data = DataInfomation.getAccountDataInfomation();
        data.put("on_phone_number", mPhoneNum);//手机号
        data.put("pkg_type_id", "" + mGoods.id);//套餐id
        TCAgentUtils.onEvent(getContext(), "buypkg_buy_success", "buypkg_process", data);
        ((BuyPkgContentActivity) getActivity()).switchFragment(BuyPkgResultFragment.newInstance(mUnsubscribe));
    }

    @Override
    public void onBuyPkyFailure() {

    }

    private void showMsgValidateDialog() {
        // Bundles the current choices (monthly flag, effect, business type, count, total, payer)
        // with the goods for the dialog.
        MsgValidateDialog dialog = MsgValidateDialog.newInstanceByMonthy(new BuyPkgStatus(mFlowMonthly, mPhoneNum, mEffectType, mBusinessType, mCount, mPayPrice, mChargeType), mGoods);
        dialog.show(getFragmentManager(), "msg");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceCashEvent(BalanceCashModel balanceCashModel) {
        // Acts only while agent pay is selected. Example: an income cash total of 25.00 against a
        // price of 30.0 opens the dialog; 30.00 or more proceeds to doBusi.
        if (mIsAgentPay) {
            dismissProgress();
            double balance = Double.parseDouble(balanceCashModel.getValue().getAccountIncomeCashTotal());
            if (balance >= mPayPrice) {
                doBusi();
            } else {
                showNoBalanceForAgentDialog();
            }
        }
    }

    private void showNoBalanceDialog() {
        // Confirming closes this activity and routes to self-recharge; the agent variant below
        // differs only in its fragment tag.
        TitleDialog dialog = TitleDialog.newInstance(getString(R.string.str_title_tip), getString(R.string.str_insufficient_balance));
        dialog.setOnClick(() -> {
            getActivity().finish();
            Router.route(requireActivity(), RouterHandlers.RECHARGE_SELF.getScheme());
        });
        dialog.show(getActivity().getSupportFragmentManager(), "userBalance");
    }

    private void showNoBalanceForAgentDialog() {
        TitleDialog dialog = TitleDialog.newInstance(getString(R.string.str_title_tip), getString(R.string.str_insufficient_balance));
        dialog.setOnClick(() -> {
            getActivity().finish();
            Router.route(requireActivity(), RouterHandlers.RECHARGE_SELF.getScheme());
        });
        dialog.show(getActivity().getSupportFragmentManager(), "AgentBalance");
    }

    //endregion
}
