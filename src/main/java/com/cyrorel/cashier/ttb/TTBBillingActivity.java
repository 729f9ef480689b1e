/*
 * Runs a payment page that pays an order from a TTB balance, optionally reduced by vouchers, with
 * recharge available when the balance is short. On creation it reads the order amount from
 * DataCache and requests the balance, then the handling charge, and enables the pay button only
 * when the balance covers the amount due. Every reply on the shared httpApp reaches onHttpResult,
 * which routes it by comparing its session with the session fields; UI changes go through the
 * handler. Paying checks the bound mobile, then asks for an SMS code or pays directly; a recharge
 * polls its order and, on success, reloads the balance and pays automatically.
 */
package com.cyrorel.cashier.ttb;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrorel.cashier.BaseBillingActivity;
import com.cyrorel.cashier.BillingActivity;
import com.cyrorel.cashier.BillingService;
import com.cyrorel.cashier.callback.PaymentCallback;
import com.cyrorel.cashier.callback.TTBPayInterface;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.data.ReChargeParams;
import com.cyrorel.cashier.data.TTBParams;
import com.cyrorel.cashier.net.base.BillingSecurity;
import com.cyrorel.cashier.net.session.OrderQuerySession;
import com.cyrorel.cashier.net.session.QueryHandlingChargeSession;
import com.cyrorel.cashier.net.session.QueryMobileSession;
import com.cyrorel.cashier.net.session.TTBBindPhoneSession;
import com.cyrorel.cashier.net.session.TTBPayTypeSession;
import com.cyrorel.cashier.net.session.TTBPaymentSession;
import com.cyrorel.cashier.net.session.TTBSendPaySMSSession;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.cashier.utils.DialogManage;
import com.cyrorel.cashier.utils.Loader;
import com.cyrorel.cashier.utils.T;
import com.cyrorel.net.http.HttpApp;
import com.cyrorel.net.http.HttpResult;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.OnHttpResultListener;
import com.cyrorel.utils.AlertUtil;
import com.cyrorel.utils.LogUtil;
import com.cyrorel.utils.ResUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the TTBPayInterface host for voucher selection, the click listener for the pay and
 * recharge buttons, and the single result listener registered on httpApp.
 */
public class TTBBillingActivity extends BaseBillingActivity implements TTBPayInterface, View.OnClickListener,OnHttpResultListener {

    private RelativeLayout toolBar;
    private View barTv;
    /**
     * Counts taps on the toolbar title; taps one to three raise it from 0 to 3, the fourth finds
     * it at 3, resets it to 0 and shows the alert.
     */
    private int buttonVersionClickCount;
    protected Dialog loadingDlg;
    /**
     * Set in onCreate; showLoading checks it so no dialog is shown while the activity is
     * finishing.
     */
    private Activity mActivity;

    private static final String CURRENT_PAGE_NAME = TTBBillingActivity.class.getSimpleName();

    private Double leftMoney = 0.0;//余额
    /**
     * Parsed from PaymentParams.money in initView and left at 0.0 when that field is null.
     */
    private Double productMoney = 0.0;//真实价钱
    /**
     * Recomputed from zero in reFreshNeedMoneyCount and ttbPayPre, so repeated voucher toggles
     * never accumulate.
     */
    private Double selectVoucherMoney = 0.0;//所选择的代金券总金额
    /**
     * Written only in ttbPayPre, where it must equal productMoney under compareMoney before a
     * payment request is sent.
     */
    private Double selectMoney = 0.0;//最终选择的金额
    private HttpApp httpApp;
    /**
     * onHttpResult tells replies apart by comparing the reply's session with these fields, so each
     * field holds the session most recently sent of its kind.
     */
    private HttpSession ttbPayTypeSession;//兔兔币合计金额
    private HttpSession ttbBindPhoneSession;//绑定手机
    private HttpSession ttbSendSMSSession;//请求短信验证码
    private HttpSession queryMobileSession;//获取先付费手机状态
    private HttpSession ttbPaymentSession;//支付

    private TextView leftAmountTv;
    private TextView usageAmountTv;
    private View payBtn;
    private View rechargeBtn;
    private View backBtn;
    private TextView rechargePromptTv;

    /**
     * Each entry of the payment infos string is id, comma, amount, then '#'; a checked voucher of
     * type A worth 5 on a 50.00 order gives "A,5#o,45.00#".
     */
    private static final String TTB_FORMAT = "%s,%s#";
    private static final String TTB_LEFT_FORMAT = "兔兔币余额：<font color='#ff5843'>%s</font>";
    private static final String TITLE_FORMAT = "需付金额：<font color='#ff5843'>%s</font>";

    /**
     * Message codes for the handler; for the recharge query code, msg.obj carries the number of
     * queries still allowed.
     */
    private static final int MSG_TTB_PAYTYPE_GET = 1;//兔兔币 TT币总额
    private static final int MSG_TTB_NEEDMONEY_CHANGE = 2;//更新支付金额
    private static final int MSG_TTB_HANDLING_CHARGE = 3;//更新手续费
    private static final int MSG_TTB_RECHARGE_ORDER_QUERY = 4;//充值订单结果查询

    private static final int MAX_QUERY = 3;
    private static final int FIRST_SEC = 5000;
    private static final int SECOND_SEC = 5000;

    /**
     * Values of bindType, which records the type of the last bind-phone request so the reply can
     * be handled by type.
     */
    private static final String BIND_PHONE_TYPE_SEND = "1";//发送短信
    private static final String BIND_PHONE_TYPE_VALIDATE = "2";//验证短信

    private String account;//游戏登录的账号
    private TextView handlingTv;
    private static final String HANDLING_FORMAT1 = "手续费：<font color='#ff5843'>%s</font>";
    private static final String HANDLING_FORMAT2 = "优惠：<font color='#ff5843'>%s</font>";
    private Dialog dialogBindPhone;
    private HttpSession handlingChargeSession;
    private DialogManage.TimeCount thisTimeCount;
    /**
     * Formatted handling charge from the last charge reply; copied into DataCache.handlingCharge
     * when the payment reply arrives and stays empty if no charge was shown.
     */
    private String handlingMoney = "";
    /**
     * Starts as "0", matching neither bind type, until a bind dialog button sets it.
     */
    private String bindType = "0";

    /**
     * 是否正在查询充值订单结果
     * */
    private Boolean isQuery = false;

    @Override
    protected int getLayoutResId() {
        // pageStyle 1 selects the dialog-style layout; any other value selects the full-page
        // layout.
        return DataCache.getInstance().pageStyle == 1 ? ResUtil.getLayoutId("snailcashier_activity_ttb_recharge_dlg") : ResUtil.getLayoutId("snailcashier_activity_ttb_recharge");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        // The account extra may be absent; the recharge branch then falls back to
        // PaymentParams.account.
        if (getIntent() != null) {
            account = getIntent().getStringExtra("account");
        }

        // initView also shows the loading dialog and sends the first balance request.
        initView();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Looks up the toolbar views after super.initToolbar; back behaves like the system back
        // key.
        toolBar = (RelativeLayout) findViewById(ResUtil.getViewId("cyrorel_bar_rl"));
        barTv = findViewById(ResUtil.getViewId("cyrorel_bar_click"));
        backBtn = findViewById(ResUtil.getViewId("cyrorel_title_button_back"));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        barTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden tap counter; see the field note on buttonVersionClickCount for the tap
                // sequence.
                if (buttonVersionClickCount < 3) {
                    buttonVersionClickCount++;
                } else {
                    buttonVersionClickCount = 0;
                    AlertUtil.show(getContext(), "version: 2.4.9");
                }
            }
        });
    }

    protected void initView() {
        // httpApp's own error toast and dialog are turned off; onHttpResult shows its own toasts
        // and showLoading manages the loading dialog.
        httpApp = new HttpApp(getContext());
        httpApp.setOnHttpResultListener(this);
        httpApp.setShowErrorToast(false);
        httpApp.setDialogUseful(false);

        rechargePromptTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_ttb_pay_prompt"));
        // The recharge prompt stays hidden until the balance reply decides whether the pay button
        // is enabled.
        rechargePromptTv.setVisibility(View.GONE);

        leftAmountTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_ttb_tv_leftmoney"));
        usageAmountTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_ttb_tv_needmoney"));
        payBtn = findViewById(ResUtil.getViewId("cyrorel_ttb_pay_btn"));
        rechargeBtn = findViewById(ResUtil.getViewId("cyrorel_ttb_recharge_btn"));
        payBtn.setOnClickListener(this);
        rechargeBtn.setOnClickListener(this);

        // A null amount leaves productMoney at 0.0; a non-numeric string makes Double.valueOf
        // throw NumberFormatException.
        if (DataCache.getInstance().getPaymentParams().money != null) {
            productMoney = Double.valueOf(DataCache.getInstance().getPaymentParams().money);
        }
        usageAmountTv.setText(Html.fromHtml(String.format(TITLE_FORMAT, CommonUtil.cashFormat(productMoney))));
        handlingTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_ttb_tv_handling"));

        // Gives the shared cache a fresh balance object and an empty voucher list; ttbPayPre and
        // reFreshNeedMoneyCount both read that list.
        DataCache.getInstance().ttbLeftParams = new TTBParams();
        DataCache.getInstance().ttbVoucherParamsList = new ArrayList<>();
        showLoading();
        // false means the handling-charge reply will not continue into the mobile check and
        // payment; only rechargeSuccess passes true.
        ttbPayTypeRequest(false);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(rechargeBtn)) {
            T.sandboxShow(this, "充值流程");

            // Recharge branch: builds ReChargeParams from the payment params and hands off to
            // BillingService; nothing happens without payment params.
            PaymentParams paymentParams = DataCache.getInstance().getPaymentParams();
            if (paymentParams == null) {
                return;
            }

            Map<String, String> security;
            BillingSecurity mSecurity;
            String ttbiz;
            // Sandbox mode uses fixed parameter values; the TJ and default branches both take the
            // biz id and one key/value pair from Loader positions 0, 1 and 2 and differ only in
            // the BillingSecurity they pick.
            if (DataCache.getInstance().isSandbox) {
                mSecurity = BillingSecurity.securitySandbox2;
                security = new HashMap<>();
                security.put("100024", "SANDBOX_KEY_PLACEHOLDER_1");// 参数key，参数value
                security.put("100022", "SANDBOX_KEY_PLACEHOLDER_2");
                security.put("29", "SANDBOX_KEY_PLACEHOLDER_3");
                security.put("30", "SANDBOX_KEY_PLACEHOLDER_4");
                ttbiz = "10101096";
            } else if (DataCache.getInstance().isTJbox) {
                mSecurity = BillingSecurity.securityTJ;
                ttbiz = Loader.ttbRechargeForDomestic(0);
                security = new HashMap<>();
                security.put(Loader.ttbRechargeForDomestic(1), Loader.ttbRechargeForDomestic(2));
            } else {
                mSecurity = BillingSecurity.security;
                ttbiz = Loader.ttbRechargeForDomestic(0);
                security = new HashMap<>();
                security.put(Loader.ttbRechargeForDomestic(1), Loader.ttbRechargeForDomestic(2));
            }
            // Recharges a whole number of units, rounded up with a minimum of 1: money 12.3 gives
            // ceil 13, which is above 1, so 13; money 0.4 gives ceil 1.0, which is not above 1, so
            // ttb stays 1.
            int ttb = 1;
            if (CommonUtil.compareMoney(Math.ceil(paymentParams.getMoney()), 1.0) > 0) {
                ttb = (int)Math.ceil(paymentParams.getMoney());
            }

            ReChargeParams rechargeParams = new ReChargeParams();
            // Falls back to the login account when the intent carried none; the value is stored
            // back into the field for later recharges.
            if (TextUtils.isEmpty(account)) {
                account = paymentParams.account;
            }
            rechargeParams.setMobileNum(account);
            rechargeParams.setShmoney(1);
            rechargeParams.setAmount(ttb);
            rechargeParams.setBillingSecurity(mSecurity);
            rechargeParams.setImprestType("w");
            rechargeParams.setProductName(paymentParams.productname);
            rechargeParams.setTtbiz(ttbiz);
            rechargeParams.setLoginAcc(paymentParams.account);
            rechargeParams.setLoginAid(paymentParams.aid);

            // The callback always clears DataCache.isRecharge and sets hasRechargeBtn; only result
            // code 1 starts polling the recharge order.
            BillingService.reChargeMobile(getActivity(), rechargeParams, new PaymentCallback() {
                @Override
                public void onPaymentCallback(int resultCode, String errMsg) {
                    T.sandboxShow(getActivity(), "resultCode:" + resultCode + "\nresultMessage:" + errMsg);
                    DataCache.getInstance().isRecharge = false;
                    DataCache.getInstance().hasRechargeBtn = true;
                    LogUtil.d("@CyroRel.", "支付-->充值回调: " + resultCode + "=" + errMsg);

                    if (resultCode == 1){
                        showLoading();
                        T.longShow(TTBBillingActivity.this,"充值中，请稍后...");
                        // Schedules up to three order queries, the first after 5000 ms and each
                        // retry 5000 ms after a negative reply.
                        sendRetry(3,5*1000);
                    }
                }
            });

        } else if (v.equals(payBtn)) {//支付先发送短信
            // Payment always begins with the mobile binding query; the pay step is chosen from its
            // reply.
            queryMobileRequest();
        }
    }

    @Override
    public Double getNeedMoneyCount() {
        // Amount due is the order amount less the checked voucher total, e.g. 50.0 - 5.0 = 45.0.
        return productMoney - selectVoucherMoney;//需付金额 = 真实金额 - 代金券
    }

    @Override
    public void reFreshNeedMoneyCount() {
        // Called on voucher changes; sums the checked vouchers and posts the new amount due to the
        // handler instead of touching views directly.
        ArrayList<TTBParams> orderList = (ArrayList<TTBParams>) DataCache.getInstance().ttbVoucherParamsList;
        selectVoucherMoney = 0.0;
        selectMoney = 0.0;
        String strUsageAmount;
        for (TTBParams params : orderList) {
            strUsageAmount = params.getUsageAmount();
            // An empty usage amount is treated as "0", and such entries are skipped even when
            // checked.
            if (strUsageAmount.isEmpty()) {
                strUsageAmount = "0";
            }

            if(params.getCheck() && !strUsageAmount.equals("0")){//该项已选择
                selectVoucherMoney += Double.valueOf(strUsageAmount);
            }
        }

        // The amount due travels as a Double in msg.obj; MSG_TTB_NEEDMONEY_CHANGE casts it back.
        Message message = new Message();
        message.obj = productMoney - selectVoucherMoney;
        message.what = MSG_TTB_NEEDMONEY_CHANGE;
        handler.sendMessage(message);
    }

    @Override
    public void setPayButtonEnabled(Boolean enable) {
        // A disabled pay button always comes with the visible recharge prompt, and an enabled one
        // with the prompt hidden.
        if (enable) {
            payBtn.setEnabled(true);
            rechargePromptTv.setVisibility(View.GONE);
        } else {
            payBtn.setEnabled(false);
            rechargePromptTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created during construction with the no-argument constructor, so it uses that thread's
     * looper; all balance, amount, charge and recharge-query steps run here in order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TTB_PAYTYPE_GET:
                    // An empty balance counts as 0.0; the first check compares the balance with
                    // the full order amount, before any voucher is applied.
                    if (DataCache.getInstance().ttbLeftParams.amount.isEmpty()) {
                        leftMoney = 0.0;
                    } else {
                        leftMoney = Double.valueOf(DataCache.getInstance().ttbLeftParams.amount);
                    }
                    leftAmountTv.setText(Html.fromHtml(String.format(TTB_LEFT_FORMAT, CommonUtil.cashFormat(leftMoney))));
                    if (leftMoney >= productMoney) {
                        setPayButtonEnabled(true);
                    } else {
                        setPayButtonEnabled(false);
                    }
                    // The handling-charge request is chained after the balance, so the loading
                    // dialog stays up until its reply arrives.
                    ttbPayHandlingRequest();

                    break;
                case MSG_TTB_NEEDMONEY_CHANGE:
                    usageAmountTv.setText(Html.fromHtml(String.format(TITLE_FORMAT, CommonUtil.cashFormat((Double)msg.obj))));
                    // Rechecks against the voucher-reduced amount: a balance of 40 on a 50 order
                    // is disabled at first, but selecting a 10 voucher makes the due 40 and
                    // enables paying.
                    if (leftMoney >= (Double)msg.obj) {
                        setPayButtonEnabled(true);
                    } else {
                        setPayButtonEnabled(false);
                    }
                    break;
                case MSG_TTB_HANDLING_CHARGE:
                    // arg2 is the calc standard, 1 for a percentage of productMoney and 2 for a
                    // fixed value; with 1, value 2.0 and productMoney 50 the charge is 50 * 2.0 /
                    // 100 = 1.0; any other arg2 leaves it empty.
                    String handling = "";
                    Double amount = (Double) msg.obj;
                    //1：折扣 2：固定值
                    if (msg.arg2 == 1) {
                        handling += CommonUtil.cashFormat2(productMoney * amount / 100);
                    } else if (msg.arg2 == 2) {
                        handling += CommonUtil.cashFormat2(amount);
                    }
                    handlingMoney = handling;
                    // arg1 picks the label, 1 for the discount label and 2 for the handling label;
                    // any other value leaves the text view unchanged.
                    if (msg.arg1 == 1) {
                        handlingTv.setText(Html.fromHtml(String.format(HANDLING_FORMAT2, "" + handling)));
                    } else if (msg.arg1 == 2) {
                        handlingTv.setText(Html.fromHtml(String.format(HANDLING_FORMAT1, "" + handling)));
                    }

                    dismissLoading();

                    // After a recharge this keeps the flow moving from the charge reply into the
                    // mobile check and payment without another tap.
                    if (isAutoPay) {
                        queryMobileRequest();
                    }
                    break;
                case MSG_TTB_RECHARGE_ORDER_QUERY:
                    payResultQuery((Integer) msg.obj);
                    break;
            }
        }
    };

    /**
     * Reset by every balance request; true only when that request comes from rechargeSuccess.
     */
    private boolean isAutoPay = false;
    private void ttbPayTypeRequest(boolean isAnto) {
        isAutoPay = isAnto;
        ttbPayTypeSession = new TTBPayTypeSession();
        httpApp.request(ttbPayTypeSession);
    }

    private void ttbPayHandlingRequest() {
        handlingChargeSession = new QueryHandlingChargeSession();
        httpApp.request(handlingChargeSession);
    }

    private void ttbBindPhoneRequest(String type, String gid, String mobile, String code) {
        ttbBindPhoneSession = new TTBBindPhoneSession(type, gid, mobile, code);
        httpApp.request(ttbBindPhoneSession);
    }

    private void ttbSendPaySMSRequest() {
        ttbSendSMSSession = new TTBSendPaySMSSession();
        httpApp.request(ttbSendSMSSession);
    }

    private void queryMobileRequest() {
        queryMobileSession = new QueryMobileSession();
        httpApp.request(queryMobileSession);
        // The loading dialog is shown after sending; the mobile reply dismisses it before choosing
        // the next step.
        showLoading();
    }

    private void ttbPayRequest(String infos, String smsCode) {
        ttbPaymentSession = new TTBPaymentSession(infos, smsCode);
        httpApp.request(ttbPaymentSession);
    }

    /**
     * Rebuilds the voucher total and the infos string from the shared list, then adds the balance
     * part under id "o".
     */
    private void ttbPayPre(String smsCode) {
        ArrayList<TTBParams> orderList = (ArrayList<TTBParams>) DataCache.getInstance().ttbVoucherParamsList;
        String formatMoney = "";
        selectVoucherMoney = 0.0;
        selectMoney = 0.0;
        String strUsageAmount;
        for (TTBParams params : orderList) {
            strUsageAmount = params.getUsageAmount();
            if (strUsageAmount.isEmpty()) {
                strUsageAmount = "0";
            }

            // Only checked vouchers with a non-"0" amount count; their raw usage string goes into
            // the infos string unchanged.
            if(params.getCheck() && !strUsageAmount.equals("0")){//该项已选择
                selectVoucherMoney += Double.valueOf(strUsageAmount);
                formatMoney += String.format(TTB_FORMAT, params.getTypeID(), params.getUsageAmount());
            }
        }

        //兔兔币支付金额 = 真实金额 - 代金券
        Double ttbMoney = productMoney - selectVoucherMoney;
        // The balance part is rounded to two decimals, half up, through BigDecimal, e.g. 44.999
        // becomes 45.00.
        formatMoney += String.format(TTB_FORMAT, "o", new BigDecimal(ttbMoney).setScale(2,BigDecimal.ROUND_HALF_UP));
        selectMoney = ttbMoney + selectVoucherMoney;
        LogUtil.d("@CyroRel.","需付金额-" + ttbMoney + "兔兔币余额-" + leftMoney + "选中代金券总金额-" + selectVoucherMoney + "最终选择的金额-" + selectMoney + "\nformatMoney-[" + formatMoney + "]");
        // The payment is sent only when the rebuilt total matches the order amount; otherwise a
        // toast is shown and no request goes out.
        if (CommonUtil.compareMoney(selectMoney, productMoney) != 0) {
            T.shortShow(getContext(), "所选金额与支付金额不匹配");
        } else {
            ttbPayRequest(formatMoney, smsCode);
        }

    }

    @Override
    public void onHttpResult(HttpResult result) {
        // One fresh Message per reply; only some branches fill and send it to the handler.
        Message msg = new Message();
        if (result.isSuccess()) {
            HttpSession session = result.getHttpSession();
            String response = (String) session.getResponseData();
            if (session.equals(ttbPayTypeSession)) {
                TTBPayTypeSession.Response balanceResponse = new TTBPayTypeSession.Response(response);
                // On code 1 the handler reads the balance from DataCache.ttbLeftParams; any other
                // code shows the server message and leaves through backPress.
                if (balanceResponse.getDataCode() == 1) {
                    msg.what = MSG_TTB_PAYTYPE_GET;
                    handler.sendMessage(msg);
                } else {
                    T.shortShow(getContext(), balanceResponse.getFuckedMessage(balanceResponse.getDataCode(), balanceResponse.getDataMessage()));
                    backPress();
                }
            } else if (session.equals(handlingChargeSession)) {
                QueryHandlingChargeSession.Response mResponse = new QueryHandlingChargeSession.Response(response);
                if (mResponse.isCodeSuccess()) {
                    // The charge applies only when the reply's payment id equals
                    // PaymentParams.platformid; otherwise the charge row is hidden and the flow
                    // continues as if no charge existed.
                    if (DataCache.getInstance().getPaymentParams().platformid == mResponse.getPaymentId()) {
                        msg.what = MSG_TTB_HANDLING_CHARGE;
                        msg.arg1 = mResponse.getDiscountType();
                        msg.arg2 = mResponse.getCalcStandard();
                        msg.obj = mResponse.getValue();
                        handler.sendMessage(msg);
                        handlingTv.setVisibility(View.VISIBLE);
                    } else {
                        handlingTv.setVisibility(View.GONE);
                        dismissLoading();
                        if (isAutoPay) {
                            queryMobileRequest();
                        }
                    }
                } else {
                    handlingTv.setVisibility(View.GONE);
                    T.shortShow(getContext(), mResponse.getFuckedMessage());
                    backPress();
                }
            } else if (session.equals(ttbBindPhoneSession)) {
                TTBBindPhoneSession.Response bindPhoneResponse = new TTBBindPhoneSession.Response(response);
                // For a send-type request this branch is entered whatever the code, and the code
                // is checked inside; for a validate-type request only code 1 counts as success.
                if (bindPhoneResponse.getCode() == 1 || bindType.equals(BIND_PHONE_TYPE_SEND)) {//成功
                    if (bindType.equals(BIND_PHONE_TYPE_VALIDATE)) {
                        T.shortShow(getContext(), bindPhoneResponse.getMessage());
                        dialogBindPhone.dismiss();
                        displayBindSuccessDlg();
                    } else if (bindType.equals(BIND_PHONE_TYPE_SEND)) {
                        if (bindPhoneResponse.getCode() == 1) {
                            String smsSend = ResUtil.getString("snailcashier_sms_send_ok");
                            // After a successful send, a positive remainder adds the remaining
                            // count to the toast and 0 shows the no-more-sends text; a negative
                            // count shows nothing.
                            if (bindPhoneResponse.getRemainderCounts()>0) {
                                String smsRemind = String.format(ResUtil.getString("snailcashier_counts_phone_send"),
                                                                                        "" + bindPhoneResponse.getRemainderCounts());
                                T.shortShow(getContext(),smsSend + smsRemind);
                            } else if (bindPhoneResponse.getRemainderCounts() == 0) {
                                T.shortShow(getContext(),ResUtil.getString("snailcashier_sms_no_again"));
                            }
                        } else {
                            // A failed send shows the limit text for 0, the send-failed text for
                            // -1, and the server message for any other count.
                            if (bindPhoneResponse.getRemainderCounts() == 0) {
                                T.shortShow(getContext(),ResUtil.getString("snailcashier_sms_send_upper_limit"));
                            } else if (bindPhoneResponse.getRemainderCounts() == -1){
                                T.shortShow(getContext(),ResUtil.getString("snailcashier_sms_send_fail"));
                            } else {
                                T.shortShow(getContext(), bindPhoneResponse.getFuckedMessage());
                            }
                        }
                    }
                } else {
                    T.shortShow(getContext(), bindPhoneResponse.getFuckedMessage());
                }

            } else if (session.equals(ttbSendSMSSession)) {
                TTBSendPaySMSSession.Response ttbSendResponse = new TTBSendPaySMSSession.Response(response);
                // The tip view belongs to the dialog set in displayGetPaySMSDlg, which always
                // sends this request after creating that dialog.
                TextView remindTxtTV = (TextView) dialogBindPhone.findViewById(ResUtil.getViewId("cyrorel_dlg_bind_phone_tip"));

                if (ttbSendResponse.getDataCode() == 1) {
                    T.shortShow(getContext(),ResUtil.getString("snailcashier_sms_send_ok"));
                    if (ttbSendResponse.getRemainderCounts()>0) {
                        String smsRemind = String.format(ResUtil.getString("snailcashier_counts_phone_send"),
                                        "" + ttbSendResponse.getRemainderCounts());
                        remindTxtTV.setVisibility(View.VISIBLE);
                        remindTxtTV.setText(smsRemind);
                    } else if (ttbSendResponse.getRemainderCounts() == 0) {
                        remindTxtTV.setVisibility(View.VISIBLE);
                        remindTxtTV.setText(ResUtil.getString("snailcashier_sms_no_again"));
                    }
                } else {
                    if (ttbSendResponse.getRemainderCounts() == 0) {
                        remindTxtTV.setVisibility(View.VISIBLE);
                        remindTxtTV.setText(ResUtil.getString("snailcashier_sms_send_upper_limit"));
                    } else if (ttbSendResponse.getRemainderCounts() == -1){
                        remindTxtTV.setVisibility(View.GONE);
                        T.shortShow(getContext(),ResUtil.getString("snailcashier_sms_send_fail"));
                    } else {
                        T.shortShow(getContext(),
                                ttbSendResponse.getFuckedMessage(ttbSendResponse.getDataCode(), ttbSendResponse.getDataMessage()));
                    }

                    // When the server message says no phone is bound, the SMS dialog gives way to
                    // the bind prompt.
                    if (ttbSendResponse.getMessage().equals("未绑定手机")) {
                        dialogBindPhone.dismiss();
                        displayPromptDlg();
                    }
                }

            } else if (session.equals(ttbPaymentSession)) {
                TTBPaymentSession.Response paymentResponse = new TTBPaymentSession.Response(response);
                // The create date and handling charge are stored for either outcome, and the
                // server code goes to the result page unchanged.
                DataCache.getInstance().createDate = paymentResponse.getCreateDate();
                if (paymentResponse.getDataCode() == 1) {
                    String message = ResUtil.getString("snailcashier_payment_result_ok");
                    DataCache.getInstance().handlingCharge = handlingMoney;
                    goToResultPage(1, message);
                } else {
                    int resultCode = paymentResponse.getDataCode();
                    String errMSG = paymentResponse.getFuckedMessage(paymentResponse.getDataCode(), paymentResponse.getDataMessage());
                    DataCache.getInstance().handlingCharge = handlingMoney;
                    T.shortShow(getContext(), errMSG);
                    goToResultPage(resultCode, errMSG);
                }
            } else if (session.equals(queryMobileSession)) {
                QueryMobileSession.Response mResponse = new QueryMobileSession.Response(response);
                dismissLoading();
                // Needs code 1, bind state "1" and a non-empty mobile to proceed; a missing bind
                // or empty mobile opens the bind prompt, and any other code only shows a toast.
                if (mResponse.getCode() == 1) {
                    if (mResponse.getBindState().equals("1")) {//手机号已绑定
                        if (!mResponse.getMobile().isEmpty()) {
                            DataCache.getInstance().getPaymentParams().mobileNo = mResponse.getMobile();
                            // When SMS checking is on, the code dialog opens; otherwise payment is
                            // sent at once with a null code.
                            if (DataCache.getInstance().ttbIsSMS) {
                                displayGetPaySMSDlg();//获取短信验证码
                            } else {
                                showLoading();
                                ttbPayPre(null);
                            }

                        } else {
                            displayPromptDlg();
                        }

                    } else {
                        displayPromptDlg();
                    }
                } else {
                    T.shortShow(getContext(), mResponse.getFuckedMessage());
                }
            }

        } else {
            // Any transport failure on any session hides the charge row, shows a message picked by
            // error type, and leaves through backPress; RESPONSE_ERROR and unlisted errors share
            // the unknown-error text.
            handlingTv.setVisibility(View.GONE);
            String errMsg = ResUtil.getString("snailcashier_toast_error_unknown");
            if (result.getHttpError() == HttpResult.HttpError.CONNECT_FAILED) {
                errMsg = ResUtil.getString("error_http_connect_fail");
            } else if (result.getHttpError() == HttpResult.HttpError.CONNECT_TIME_OUT) {
                errMsg = ResUtil.getString("error_http_connect_timeout");
            } else if (result.getHttpError() == HttpResult.HttpError.RESPONSE_ERROR) {
                errMsg = ResUtil.getString("snailcashier_toast_error_unknown");
            } else if (result.getHttpError() == HttpResult.HttpError.ERROR) {
                errMsg = ResUtil.getString("error_http_connect_unknown");
            } else if (result.getHttpError() == HttpResult.HttpError.OUT_OF_MEMORY) {
                errMsg = ResUtil.getString("error_http_connect_oom");
            }
            T.shortShow(getContext(), errMsg);
            backPress();
        }

    }

    /** 未绑定手机先提示 */
    private void displayPromptDlg() {
        // OK opens the bind-phone dialog; closing leaves the page and reports code 0.
        DialogManage.getInstance().customDialog(getContext(),
                ResUtil.getString("snailcashier_dialog_tip"),
                ResUtil.getString("snailcashier_dialog_unbind_ttb"),
                ResUtil.getString("snailcashier_dialog_bind"),
                new DialogManage.ButtonClickListener() {
                    @Override
                    public void onOkBtnClick() {
                        displayBindPhoneDlg();
                    }

                    @Override
                    public void onCloseBtnClick() {
                        backPress();
                    }
                }).show();
    }

    /** 绑定手机成功后再支付 */
    private void displayBindSuccessDlg() {
        // OK continues to the SMS dialog or straight to payment, the same choice as after the
        // mobile check; closing does nothing and the page stays open.
        DialogManage.getInstance().customDialog(getContext(),
                ResUtil.getString("snailcashier_dialog_tip"),
                ResUtil.getString("snailcashier_dialog_bind_phone_success"),
                ResUtil.getString("snailcashier_dialog_ok"),
                new DialogManage.ButtonClickListener() {
                    @Override
                    public void onOkBtnClick() {
                        if (DataCache.getInstance().ttbIsSMS) {
                            displayGetPaySMSDlg();//获取短信验证码
                        } else {
                            ttbPayPre(null);
                        }
                    }

                    @Override
                    public void onCloseBtnClick() {

                    }
                }).show();
    }

    /** 绑定手机 */
    private void displayBindPhoneDlg() {
        // The aid is captured when the dialog opens and sent with both the code request and the
        // validation.
        PaymentParams params = DataCache.getInstance().getPaymentParams();
        dialogBindPhone = DialogManage.getInstance().bindPhoneDialog(getContext(),
                1,
                ResUtil.getString("snailcashier_dialog_bind_phone"),
                ResUtil.getString("snailcashier_dialog_ok"),
                new DialogManage.ButtonClickListener2() {
                    @Override
                    public void onOKBtnClick(String phone, String code) {
                        // bindType is set before each request so the bind reply branch knows
                        // whether a code was sent or checked.
                        bindType = BIND_PHONE_TYPE_VALIDATE;
                        ttbBindPhoneRequest(BIND_PHONE_TYPE_VALIDATE, params.aid, phone, code);
                    }

                    @Override
                    public void onGetCodeBtnClick(String phone, DialogManage.TimeCount thisTimeCount) {
                        // The countdown is kept in a field so onDestroy can stop it.
                        TTBBillingActivity.this.thisTimeCount = thisTimeCount;
                        bindType = BIND_PHONE_TYPE_SEND;
                        ttbBindPhoneRequest(BIND_PHONE_TYPE_SEND, params.aid, phone, null);
                    }

                    @Override
                    public void onCloseBtnClick() {
                        backPress();
                    }
                });
        dialogBindPhone.show();
    }

    /** 获取短信验证码 */
    private void displayGetPaySMSDlg() {
        // Reuses dialogBindPhone for the payment code; OK pays with the typed code, and get-code
        // sends the payment SMS request.
        dialogBindPhone = DialogManage.getInstance().bindPhoneDialog2(getContext(),
                2,
                new DialogManage.ButtonClickListener2() {
                    @Override
                    public void onOKBtnClick(String phone, String code) {
                        ttbPayPre(code);
                    }

                    @Override
                    public void onGetCodeBtnClick(String code, DialogManage.TimeCount thisTimeCount) {
                        TTBBillingActivity.this.thisTimeCount = thisTimeCount;
                        ttbSendPaySMSRequest();
                    }

                    @Override
                    public void onCloseBtnClick() {

                    }
                });

        Button sendBtn = (Button) dialogBindPhone.findViewById(ResUtil.getViewId("cyrorel_dlg_bind_phone_get_btn2"));
        dialogBindPhone.show();
        // Simulates a tap on the dialog's get-code button as soon as the dialog is shown.
        sendBtn.performClick();

    }

    @Override
    public void onDestroy() {
        // Closes the open dialog, stops the countdown, and clears all pending handler messages so
        // no queued recharge query or UI update runs after destroy.
        if (dialogBindPhone != null)
            dialogBindPhone.dismiss();

        if (thisTimeCount != null) {
            thisTimeCount.cancel();
            // onFinish is called directly after cancel so the countdown's finishing step still
            // runs.
            thisTimeCount.onFinish();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void backPress() {
        // Reports code 0 with an empty message under this page's name, then finishes.
        DataCache.getInstance().setPaymentCallback(CURRENT_PAGE_NAME, 0, "");
        finish();
    }

    /**
     * 页面跳转
     *
     * @param resultCode    返回码
     * @param resultMessage 返回信息
     */
    public void goToResultPage(int resultCode, String resultMessage) {
        // Stores the result in DataCache, opens BillingActivity with argument 1, and finishes this
        // page.
        DataCache.getInstance().resultCode = resultCode;
        DataCache.getInstance().resultMessage = resultMessage;

        startActivity(BillingActivity.newIntent(this, 1));
        finish();
    }

    protected void showLoading() {
        // Created lazily; onStop drops it, so the next call builds a new one, and it is never
        // shown while finishing or already showing.
        if (null == loadingDlg) {
            loadingDlg = DialogManage.getInstance().loadDialog(getContext());
        }

        if (mActivity != null && !mActivity.isFinishing() && !loadingDlg.isShowing()) {
            loadingDlg.show();
        }
    }

    protected void dismissLoading() {
        // Does nothing when no dialog exists or it is already hidden.
        if (null != loadingDlg && loadingDlg.isShowing()) {
            loadingDlg.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels and releases the loading dialog whenever the page stops.
        if (null != loadingDlg) {
            loadingDlg.cancel();
            loadingDlg = null;
        }
    }

    /**
     * 发送消息队列查询充值结果（orderno）
     *
     * @param times         查询次数
     * @param millise       时间间隔（毫秒）
     */
    private void sendRetry(int times, int millise) {
        // Marks a query in progress and posts the remaining count; after the delay the handler
        // calls payResultQuery with it.
        isQuery = true;
        Message msg = new Message();
        msg.what = MSG_TTB_RECHARGE_ORDER_QUERY;
        msg.obj = times;
        handler.sendMessageDelayed(msg, millise);
    }

    /**
     * 充值结果查询
     *
     * @param times  当前次数
     */
    private void payResultQuery(final int times) {
        // Uses its own HttpApp and listener, so order-query replies never pass through the routing
        // in onHttpResult.
        HttpApp mHttpApp = new HttpApp(this);
        mHttpApp.setShowErrorToast(false);
        mHttpApp.setDialogUseful(false);
        // Queries the order number held in DataCache.rechargePayParams.
        HttpSession session = new OrderQuerySession(DataCache.getInstance().rechargePayParams.orderno);
        mHttpApp.setOnHttpResultListener(new OnHttpResultListener() {
            @Override
            public void onHttpResult(HttpResult result) {
                // A reply arriving while the page is finishing ends polling with no UI work.
                if (isFinishing()) {
                    isQuery = false;
                    return;
                }
                if (result.isSuccess()) {
                    HttpSession session = result.getHttpSession();
                    String response = (String) session.getResponseData();
                    OrderQuerySession.Response mResponse = new OrderQuerySession.Response(response);
                    if (mResponse.isQuerySuccess()) {
                        isQuery = false;
                        rechargeSuccess();
                    } else {
                        // Counts down per query: 3 becomes 2, then 1; a negative reply at 1 ends
                        // with the timeout toast and closes the loading dialog.
                        if (times > 1) {
                            sendRetry(times-1, 5*1000);
                        } else {
                            isQuery = false;
                            T.shortShow(getContext(),"查询兔兔币充值订单结果超时");
                            dismissLoading();//防止网络不通导致一直弹框
                        }
                    }

                } else {
                    // A cancelled request ends polling quietly; other transport errors retry by
                    // the same countdown as a negative reply.
                    if (result.getHttpError() == HttpResult.HttpError.CANCEL) {
                        //结束会话
                        isQuery = false;
                    }else if (times > 1) {
                        sendRetry(times-1, 5*1000);
                    } else {
                        isQuery = false;
                        T.shortShow(getContext(),"查询兔兔币充值订单结果超时");
                        dismissLoading();//防止网络不通导致一直弹框
                    }
                }
            }
        });
        mHttpApp.request(session);
    }

    private void rechargeSuccess() {
        // Both buttons reload the balance with auto pay on, so the flow continues through handling
        // charge, mobile check and payment.
        DialogManage.getInstance().customDialog(this,
                "提示",
                "兔兔币充值" + DataCache.getInstance().rechargePayParams.money + "元成功\n订单号：" + DataCache.getInstance().rechargePayParams.orderno,
                ResUtil.getString("snailcashier_dialog_ok"),
                new DialogManage.ButtonClickListener() {
                    @Override
                    public void onOkBtnClick() {
                        showLoading();
                        ttbPayTypeRequest(true);
                    }

                    @Override
                    public void onCloseBtnClick() {
                        showLoading();
                        ttbPayTypeRequest(true);
                    }
                }).show();
    }

    /**
     * Returns the activity for use inside anonymous callbacks, where this names the callback.
     */
    private Activity getActivity() {
        return this;
    }
}
