/*
 * Collects an SMS verification code to complete a package purchase or a monthly flow order, acting
 * as the BuyPkgView of a BuyPkgPresenter. onCreate reads the BuyPkgStatus and goods from the
 * arguments and creates the presenter; onCreateView binds views, starts the resend countdown and
 * attaches the presenter, and onDestroyView detaches it and cancels the countdown. Confirm picks
 * orderFlowMonthly or buyPackage from mStatus.mFlowMonthly, and the presenter answers through the
 * callbacks below, which drive the host's progress display and switch it to BuyPkgResultFragment
 * on success. The host must be a BuyPkgContentActivity, since those callbacks cast getActivity()
 * to it.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.BuyPkgStatus;
import com.snail.DoSimCard.bean.fsreponse.BuyPkgGoodsModel;
import com.snail.DoSimCard.ui.activity.DataInfomation;
import com.snail.DoSimCard.ui.activity.buypkg.BuyPkgContentActivity;
import com.snail.DoSimCard.ui.activity.buypkg.BuyPkgPresenter;
import com.snail.DoSimCard.ui.activity.buypkg.BuyPkgResultFragment;
import com.snail.DoSimCard.ui.activity.buypkg.BuyPkgView;
import com.snail.DoSimCard.utils.BuyPkgCounterViewHelper;
import com.snail.DoSimCard.utils.TCAgentUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.Map;

public class MsgValidateDialog extends BaseDialogFragment implements BuyPkgView {

    private static final String ARG_STATUS = "arg_status";
    private static final String ARG_GOODS = "arg_goods";
    private BuyPkgPresenter mPresenter;

    private BuyPkgStatus mStatus;
    private BuyPkgGoodsModel.ValueEntity mGoods;

    @BindView(R.id.edt_validate_code)
    EditText mEdtValidateCode;
    @BindView(R.id.btn_send_code)
    TextView mBtnSendCode;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    private BuyPkgCounterViewHelper mCounterViewHelper;
    /**
     * True only when mStatus.mBusinessType is exactly "2"; it is sent with the monthly order and
     * passed to the result screen.
     */
    private boolean mUnsubscribe;
    private String mValidateCode;

    /**
     * 月租套餐购买
     */
    public static MsgValidateDialog newInstanceByMonthy(BuyPkgStatus status, BuyPkgGoodsModel.ValueEntity goods) {
        MsgValidateDialog fragment = new MsgValidateDialog();
        fragment.setStyle(STYLE_NO_TITLE, 0);
        Bundle b = new Bundle();
        b.putParcelable(ARG_STATUS, status);
        b.putParcelable(ARG_GOODS, goods);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed in onCreate, before onCreateView, so mStatus and mGoods are set before any click
        // handler can run.
        parseArguments();
        mPresenter = new BuyPkgPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_msg_validate, container, false);
        ButterKnife.bind(this, v);
        initView();
        mPresenter.attachView(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        mCounterViewHelper.cancel();
        super.onDestroyView();
    }

    private void initView() {
        mCounterViewHelper = new BuyPkgCounterViewHelper(mBtnSendCode);
        // The countdown starts as soon as the view is built and starts again in onSendMsgSucess
        // after each successful resend.
        mCounterViewHelper.start();
        setCancelable(false);
    }

    private void parseArguments() {
        mStatus = getArguments().getParcelable(ARG_STATUS);
        mGoods = getArguments().getParcelable(ARG_GOODS);
        // An empty or null business type leaves mUnsubscribe false.
        if (!TextUtils.isEmpty(mStatus.mBusinessType))
            mUnsubscribe = mStatus.mBusinessType.equals("2");
    }

    @OnClick(R.id.btn_send_code)
    public void onBtnSendCodeClick() {
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when
        // onValidateCodeError shows it again.
        mTvTips.setVisibility(View.INVISIBLE);
        mPresenter.sendMsgValidateCode(mStatus.mPhoneNum, mGoods.id);
    }

    @OnClick(R.id.btn_cancel)
    public void onBtnCancelClick() {
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirm() {
        mValidateCode = mEdtValidateCode.getText().toString().trim();
        // An empty code stops here with a toast and sends no request.
        if (TextUtils.isEmpty(mValidateCode)) {
            ToastUtils.showLong(R.string.str_please_input_msg_validate_code);
            return;
        }
        // The same phone number fills two argument positions in both calls.
        if (mStatus.mFlowMonthly) {
            mPresenter.orderFlowMonthly(mUnsubscribe, mStatus.mPhoneNum, mStatus.mPhoneNum, mStatus.mBusinessType, mGoods.id, mStatus.mChargeType, mValidateCode, mStatus.mEffectType);
        } else {
            mPresenter.buyPackage(mStatus.mPhoneNum, mGoods.id, mStatus.mPhoneNum, mStatus.mCount, mStatus.mPayPrice, mValidateCode,mStatus.mChargeType);
        }
    }

    @Override
    public void dismissProgress() {
        ((BuyPkgContentActivity) getActivity()).dismissProgress();
    }

    @Override
    public void showProgress(int resId) {
        ((BuyPkgContentActivity) getActivity()).showProgress(getString(resId));
    }

    @Override
    public void onValidateCodeError() {
        mTvTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSendMsgSucess() {
        mCounterViewHelper.start();
    }

    @Override
    public void onOrderMonthySucess() {
        dismissProgress();
        dismiss();
        ((BuyPkgContentActivity) getActivity()).switchFragment(BuyPkgResultFragment.newInstance(mUnsubscribe));
    }

    @Override
    public void onBuyPkgSucess() {
        dismissProgress();
        dismiss();
        // Adds the phone number and the goods id, made a string by concatenation, to the account
        // data and reports a buypkg_buy_success event before switching screens.
        Map<String, String> data = DataInfomation.getAccountDataInfomation();
        data.put("on_phone_number", mStatus.mPhoneNum);
        data.put("pkg_type_id", "" + mGoods.id);
        TCAgentUtils.onEvent(getContext(), "buypkg_buy_success", "buypkg_process", data);
        ((BuyPkgContentActivity) getActivity()).switchFragment(BuyPkgResultFragment.newInstance(mUnsubscribe));
    }

    @Override
    public void onBuyPkyFailure() {
        // On failure the dialog only closes; unlike the success callbacks it does not call
        // dismissProgress.
        dismiss();
    }

}
