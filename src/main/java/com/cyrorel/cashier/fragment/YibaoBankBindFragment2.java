/*
 * Second step of card binding, collecting the holder's name, ID, phone and, for card type 2, CVV2
 * and expiry, then driving an SMS-verified bind. initView reads the BankParams cached by the first
 * step. onClick validates the fields, writes them into those params, and asks BillingLogic to
 * start the bind. BillingLogic reports back through the PageFinishListener callbacks in a fixed
 * chain: getBindRequestId triggers the SMS request and finishSendBindSms stores the request id.
 * The next button sends the code with that id to finishValidateBind, which saves the bind id and
 * requests an order number. getOrderNum then opens page 83 with it. A 90-second countdown locks
 * the phone field and SMS button while a code is pending.
 */
package com.cyrorel.cashier.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrorel.cashier.BillingLogic;
import com.cyrorel.cashier.data.BankParams;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.net.session.YibaoBankBindValidateSession;
import com.cyrorel.cashier.net.session.YibaoBankOrderSession;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.cashier.utils.T;
import com.cyrorel.cashier.utils.TimeCountView;
import com.cyrorel.cashier.utils.ui.ClearEditText;
import com.cyrorel.utils.ResUtil;

import java.util.List;

/**
 * 易宝绑卡
 */
public class YibaoBankBindFragment2 extends BaseFragment implements View.OnClickListener, BillingLogic.PageFinishListener {

    /**
     * Index values for identityPosition; onClick maps them to the type codes "01" to "04".
     */
    private static final int TYPE_IDENTITY = 0;     // 身份证
    private static final int TYPE_PASSPORT = 1;     // 护照
    private static final int TYPE_HKMACAO = 2;    // 港澳回乡证
    private static final int TYPE_TAIWAN = 3;     // 台胞证

    private String cardName;
    private int cardType;

    private BankParams bankParams;
    private BillingLogic billingLogic;
    private TimeCountView timeCountView;

    private TextView cardTypeTv;
    private ClearEditText userNameEt;
    private ClearEditText idEt;
    private ClearEditText phoneEt;

    private ClearEditText cvv2Et;
    private ClearEditText thruEt;

    private ClearEditText captchaEt;
    private Button requestSmsBtn;
    private Button nextBtn;

    /**
     * Set by getBindRequestId and again by finishSendBindSms; the next button sends whatever it
     * holds, null if neither has run.
     */
    private String requestId;

    private String userName;
    private String idNum;
    private String phoneNum;
    private String cvv2Num;
    private String thruNum;
    private String smsCode;

    private String identityType;

    /**
     * Starts at TYPE_IDENTITY and selects both the ID check and the identity code in onClick.
     */
    private int identityPosition = 0;
    private LinearLayout cvv2Layout;
    private LinearLayout thruLayout;

    @Override
    public int createLayoutId() {
        return ResUtil.getLayoutId("snailcashier_activity_yibao_bind2");
    }

    @Override
    public void onDestroy() {
        if (timeCountView != null) {
            // Cancels the countdown and runs its finish handler, the same pair finishSendBindSms
            // uses to end it early.
            timeCountView.cancel();
            timeCountView.onFinish();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Requires the first step to have cached non-null params; the following getters would
        // throw on null. This is the cache's own object, so the setters in onClick change the
        // cached data directly.
        bankParams = DataCache.getInstance().bankParams;
        cardName = bankParams.getCardName();
        // Captured once here and written back unchanged in onClick.
        cardType = bankParams.getCardType();

        billingLogic = new BillingLogic(getContext());

        cardTypeTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_yb_bind2_tv_card_type"));
        userNameEt = (ClearEditText) findViewById(ResUtil.getViewId("cyrorel_yb_bind2_et_name"));
        idEt = (ClearEditText) findViewById(ResUtil.getViewId("cyrorel_yb_bind2_et_identity"));
        phoneEt = (ClearEditText) findViewById(ResUtil.getViewId("cyrorel_yb_bind2_et_mobile"));

        cvv2Layout = (LinearLayout) findViewById(ResUtil.getViewId("cyrorel_yb_bind2_ll_cvv2"));
        thruLayout = (LinearLayout) findViewById(ResUtil.getViewId("cyrorel_yb_bind2_ll_thru"));

        cvv2Et = (ClearEditText) findViewById(ResUtil.getViewId("cyrorel_yb_bind2_et_cvv2"));
        thruEt = (ClearEditText) findViewById(ResUtil.getViewId("cyrorel_yb_bind2_et_thru"));


        captchaEt = (ClearEditText) findViewById(ResUtil.getViewId("cyrorel_yb_bind2_et_captcha"));
        requestSmsBtn = (Button) findViewById(ResUtil.getViewId("cyrorel_yb_bind2_btn_captcha"));
        nextBtn = (Button) findViewById(ResUtil.getViewId("cyrorel_yb_bind2_btn_next"));

        // Type 2 shows the CVV2 and expiry rows with the credit-card label; any other value hides
        // them and uses the debit label.
        if (bankParams.getCardType() == 2) {
            cvv2Layout.setVisibility(View.VISIBLE);
            thruLayout.setVisibility(View.VISIBLE);
            cardTypeTv.setText(cardName + " 信用卡");
        } else {
            cvv2Layout.setVisibility(View.GONE);
            thruLayout.setVisibility(View.GONE);
            cardTypeTv.setText(cardName + " 储蓄卡");
        }

        requestSmsBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

        // A 90000 ms span ticking every 1000 ms; each tick shows whole seconds left, e.g. 89500 ms
        // gives "89秒". The phone field stays locked so the number cannot change while a code is
        // pending.
        timeCountView = new TimeCountView(90000L,
                1000L, requestSmsBtn,
                new TimeCountView.TimeCountViewListener() {

                    @Override
                    public void onCountViewTick(long millisUntilFinished) {
                        phoneEt.setEnabled(false);
                        requestSmsBtn.setEnabled(false);
                        requestSmsBtn.setText(String.format("%s秒", millisUntilFinished / 1000));
                    }

                    @Override
                    public void onCountViewFinish() {
                        phoneEt.setEnabled(true);
                        requestSmsBtn.setEnabled(true);
                        requestSmsBtn.setText("重新获取");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Checks run in order: CVV2 and expiry only when their rows are visible, then name, ID and
        // phone for emptiness, the ID format, and the mobile format. The first failure shows a
        // toast and returns, leaving the params untouched and sending nothing.
        if (view.equals(requestSmsBtn)) {
            userName = userNameEt.getText().toString().trim();
            idNum = idEt.getText().toString().trim();
            phoneNum = phoneEt.getText().toString().trim();
            cvv2Num = cvv2Et.getText().toString().trim();
            thruNum = thruEt.getText().toString().trim();

            if (cvv2Layout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(cvv2Num)) {
                T.shortShow(getContext(), "cvv码不能为空");
                return;
            }

            if (thruLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(thruNum)) {
                T.shortShow(getContext(), "银行卡有效期不能为空");
                return;
            }

            if (TextUtils.isEmpty(userName)) {
                T.shortShow(getContext(), "姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(idNum)) {
                T.shortShow(getContext(), "证件号不能为空");
                return;
            }
            if (TextUtils.isEmpty(phoneNum)) {
                T.shortShow(getContext(), "手机号不能为空");
                return;
            }

            // identityType is assigned only after its check passes; the default branch leaves any
            // earlier value, null at first.
            switch (identityPosition) {
                case TYPE_IDENTITY:
                    // 身份证
                    if (!CommonUtil.isValidIdentity(idNum)) {
                        T.shortShow(getContext(), "请输入正确的身份证号");
                        return;
                    }
                    identityType = "01";
                    break;
                case TYPE_PASSPORT:
                    // 护照
                    if (!CommonUtil.isValidPassport(idNum)) {
                        T.shortShow(getContext(), "请输入正确的护照编号");
                        return;
                    }
                    identityType = "02";
                    break;
                case TYPE_HKMACAO:
                    // 港澳回乡证
                    if (!CommonUtil.isValidIdentity(idNum)) {
                        T.shortShow(getContext(), "请输入正确的港澳回乡证号");
                        return;
                    }
                    identityType = "03";
                    break;
                case TYPE_TAIWAN:
                    // 台胞证
                    if (!CommonUtil.isValidIdentity(idNum)) {
                        T.shortShow(getContext(), "请输入正确的台胞证号");
                        return;
                    }
                    identityType = "04";
                    break;

                default:
                    break;
            }

            if (!CommonUtil.isValidMobile(phoneNum)) {
                T.shortShow(getContext(), "请输入正确的手机号");
                return;
            }

            bankParams.setUserName(userName);
            bankParams.setIdengtityType(identityType);
            bankParams.setIdengtityNum(idNum);
            bankParams.setCardType(cardType);
            bankParams.setPhone(phoneNum);

            // Empty CVV2 or expiry inputs leave any values already in the params in place.
            if (!TextUtils.isEmpty(cvv2Num)){
                bankParams.setCvv2(cvv2Num);
            }

            if (!TextUtils.isEmpty(thruNum)){
                bankParams.setBindValidThru(thruNum);
            }

            // Re-stores the same reference that initView read from the cache.
            DataCache.getInstance().bankParams = bankParams;
            // The bind result comes back through getBindRequestId. The countdown starts at once,
            // whether or not that request succeeds.
            billingLogic.yibaoBindCard(loadingDlg, this);
            timeCountView.start();
        } else if (view.equals(nextBtn)) {
            // Only emptiness is checked here; the code's format is left to the validation call.
            smsCode = captchaEt.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                T.shortShow(getContext(), "验证码不能为空");
                return;
            }
            billingLogic.yibaoBindCardValidate(smsCode, requestId, loadingDlg, this);
        }
    }

    @Override
    public void getArgsBundle(Bundle bundle) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void getBankList(List<BankParams> banks) {

    }

    @Override
    public void getOrderNum(YibaoBankOrderSession.Response response) {
        // On success the create date is cached, and a non-empty order number is passed to page 83
        // under the key "yibaoOrderNum". Otherwise the loading dialog closes and the response
        // message is shown.
        if (response.isYibaoSuccess()) {
            DataCache.getInstance().createDate = response.getCreateDate();
            if (TextUtils.isEmpty(response.getYibaoOrderNum())) {
                T.shortShow(getContext(), "获取订单号失败，请重试");
            } else {
                T.sandboxShow(getContext(), "yibao orderNum: " + response.getYibaoOrderNum());
                Bundle bundle = new Bundle();
                bundle.putString("yibaoOrderNum", response.getYibaoOrderNum());
                goToPage(83, bundle);
            }
        } else {
            dismissLoading();
            T.shortShow(getContext(), response.getFuckedMessage());
        }
    }

    @Override
    public void getBindRequestId(String requestId) {
        // Kept so the validation step can send it, and then used right away to request the SMS
        // code.
        this.requestId = requestId;
        billingLogic.yibaoBindCardSms(requestId, loadingDlg, this);
    }

    @Override
    public void finishSendBindSms(String requestId) {
        // An empty id ends the countdown early, re-enabling the phone field and SMS button; the id
        // is stored even when empty, replacing the earlier one.
        if (TextUtils.isEmpty(requestId) && (timeCountView != null)) {
            timeCountView.cancel();
            timeCountView.onFinish();
        }
        this.requestId = requestId;
    }

    @Override
    public void finishValidateBind(YibaoBankBindValidateSession.Response response) {
        // The bind id is saved into the cached params before the order-number request, whose
        // result arrives in getOrderNum.
        bankParams.setBindId(response.getBindId());
        DataCache.getInstance().bankParams = bankParams;
        billingLogic.yibaoCreateOrderNum(loadingDlg, this);
    }

    @Override
    public void finishGetAid() {

    }
}
