/*
 * Lets the user pay the current order from a TTB balance plus checked vouchers, and handles
 * recharging the balance, binding a phone and SMS verification along the way. initView clears the
 * TTB data in DataCache, shows loading and sends the pay-type request. Every reply returns through
 * onHttpResult, which finds the matching session field and then posts a Message to the handler,
 * opens a dialog or leaves the page. After the pay-type reply, the handler shows the balance, sets
 * the pay button and chains the handling-charge request, whose reply ends the loading. A pay tap
 * queries the bound phone, then goes through either the SMS dialog or a direct ttbPayPre call to
 * the payment request and the result page; an unbound account is sent through the prompt, bind and
 * success dialogs onto that same path.
 */
package com.cyrorel.cashier.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrorel.cashier.BillingService;
import com.cyrorel.cashier.callback.PaymentCallback;
import com.cyrorel.cashier.callback.TTBPayInterface;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.data.ReChargeParams;
import com.cyrorel.cashier.data.TTBParams;
import com.cyrorel.cashier.net.base.BillingSecurity;
import com.cyrorel.cashier.net.session.QueryHandlingChargeSession;
import com.cyrorel.cashier.net.session.QueryMobileSession;
import com.cyrorel.cashier.net.session.TTBBindPhoneSession;
import com.cyrorel.cashier.net.session.TTBPayTypeSession;
import com.cyrorel.cashier.net.session.TTBPaymentSession;
import com.cyrorel.cashier.net.session.TTBSendPaySMSSession;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.cashier.utils.DialogManage;
import com.cyrorel.cashier.utils.T;
import com.cyrorel.net.http.HttpApp;
import com.cyrorel.net.http.HttpResult;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.OnHttpResultListener;
import com.cyrorel.utils.LogUtil;
import com.cyrorel.utils.ResUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The three TTBPayInterface methods expose the amount due and the pay button state from the fields
 * below. initView registers this instance with httpApp, so every session reply comes back to
 * onHttpResult.
 */
public class TTBRechargePayFragment extends BaseFragment implements TTBPayInterface, View.OnClickListener,
        OnHttpResultListener {

    private static final String CURRENT_PAGE_NAME = TTBRechargePayFragment.class.getSimpleName();

    /** 需付金额 */
    private static final String TITLE_FORMAT = "需付金额：<font color='#ff5843'>%s</font>";
    /** 兔兔币余额 */
    private static final String TTB_LEFT_FORMAT = "兔兔币余额：<font color='#ff5843'>%s</font>";
    /** 手续费 */
    private static final String HANDLING_FORMAT1 = "手续费：<font color='#ff5843'>%s</font>";
    /** 优惠 */
    private static final String HANDLING_FORMAT2 = "优惠：<font color='#ff5843'>%s</font>";
    /** 兔兔币payinfo */
    private static final String TTB_FORMAT = "%s,%s#";
    /** 绑定手机类型： 获取验证码 */
    private static final String BIND_PHONE_TYPE_SEND = "1";
    /** 绑定手机类型： 绑定 */
    private static final String BIND_PHONE_TYPE_VALIDATE = "2";

    /**
     * Message codes for the handler. The first and third are posted from onHttpResult after a
     * successful reply, and the second from reFreshNeedMoneyCount; the handler switch ignores any
     * other value.
     */
    private static final int MSG_TTB_PAYTYPE_GET = 1;
    private static final int MSG_TTB_NEEDMONEY_CHANGE = 2;
    private static final int MSG_TTB_HANDLING_CHARGE = 3;

    /**
     * Prompt shown only while the pay button is disabled; setPayButtonEnabled toggles the two
     * together.
     */
    private TextView rechargePromptTv;
    private TextView usageAmountTv;
    private TextView leftAmountTv;
    private TextView handlingTv;
    private View payBtn;
    private View rechargeBtn;

    /**
     * One client carries every request below; with its own error toasts turned off, onHttpResult
     * chooses the messages shown.
     */
    private HttpApp httpApp;
    /**
     * Each request helper assigns a fresh session to its field before sending it. onHttpResult
     * compares a reply's session against these fields with equals, so a reply is handled by the
     * branch of the field that still holds it.
     */
    private HttpSession ttbPayTypeSession;
    private HttpSession handlingChargeSession;
    private HttpSession ttbBindPhoneSession;
    private HttpSession ttbSendSMSSession;
    private HttpSession ttbPaymentSession;
    private HttpSession queryMobileSession;

    /**
     * Holds whichever phone dialog was built last, either the bind dialog or the pay-SMS dialog.
     * The SMS reply looks up its prompt view inside it, and onDestroy dismisses it.
     */
    private Dialog dialogBindPhone;
    /**
     * Countdown handed over by a get-code click in either dialog, kept so onDestroy can stop it.
     */
    private DialogManage.TimeCount thisTimeCount;

    /**
     * Filled by the handler from DataCache.ttbLeftParams.amount, with an empty amount read as 0.0.
     */
    private Double leftMoney = 0.0;//兔兔币余额
    /**
     * Order total from PaymentParams.money; it stays 0.0 when that is null.
     */
    private Double productMoney = 0.0;//总价
    /**
     * Sum of checked, non-zero voucher amounts, recomputed from zero by reFreshNeedMoneyCount and
     * ttbPayPre.
     */
    private Double selectVoucherMoney = 0.0;//选中代金券金额
    /**
     * Set from scratch only in ttbPayPre, as the balance part plus the voucher part.
     */
    private Double selectMoney = 0.0;//兔兔币+代金券 支付金额

    /**
     * Formatted fee or discount set by the handler, then copied to DataCache.handlingCharge when
     * the payment reply arrives, whether it succeeds or fails.
     */
    private String handlingMoney = "";//手续费
    /**
     * The bind dialog callbacks set this before each bind request, and onHttpResult reads it to
     * decide how to treat the bind reply. The starting "0" matches neither constant.
     */
    private String bindType = "0";//绑定类型 1:发短信验证码 2:验证绑定


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window when the soft keyboard opens rather than resizing it, so the
        // phone and code inputs in the dialogs stay in view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public int createLayoutId() {
        // The layout id is looked up by resource name at run time instead of through a generated R
        // constant.
        return ResUtil.getLayoutId("snailcashier_activity_ttb_recharge");
    }

    @Override
    public void getArgsBundle(Bundle bundle) {

    }

    @Override
    protected void initView() {
        httpApp = new HttpApp(getContext());
        httpApp.setOnHttpResultListener(this);
        httpApp.setShowErrorToast(false);

        /**兔兔币余额不足提示*/
        rechargePromptTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_ttb_pay_prompt"));
        // Kept hidden until the balance is known; the handler then calls setPayButtonEnabled,
        // which shows it only when the balance is short.
        rechargePromptTv.setVisibility(View.GONE);
        leftAmountTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_ttb_tv_leftmoney"));
        usageAmountTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_ttb_tv_needmoney"));
        payBtn = findViewById(ResUtil.getViewId("cyrorel_ttb_pay_btn"));
        rechargeBtn = findViewById(ResUtil.getViewId("cyrorel_ttb_recharge_btn"));
        payBtn.setOnClickListener(this);
        rechargeBtn.setOnClickListener(this);
        // Double.valueOf throws NumberFormatException on a non-numeric money string. A null money
        // leaves productMoney at 0.0.
        if (DataCache.getInstance().getPaymentParams().money != null) {
            productMoney = Double.valueOf(DataCache.getInstance().getPaymentParams().money);
        }
        usageAmountTv.setText(Html.fromHtml(String.format(TITLE_FORMAT, CommonUtil.cashFormat(productMoney))));

        /**手续费*/
        handlingTv = (TextView) findViewById(ResUtil.getViewId("cyrorel_ttb_tv_handling"));

        // Fresh objects replace any TTB balance and voucher data left in the DataCache singleton
        // from earlier use. The handler later reads ttbLeftParams.amount, and the voucher loops
        // iterate ttbVoucherParamsList.
        DataCache.getInstance().ttbLeftParams = new TTBParams();
        DataCache.getInstance().ttbVoucherParamsList = new ArrayList<TTBParams>();

        // This loading stays up until the handling-charge reply, which ends it either in the
        // handler or in the platform-mismatch branch, or until an error leaves the page.
        showLoading();
        ttbPayTypeRequest();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

        //点击兔兔币充值
        if (v.equals(rechargeBtn)) {
            Toast.makeText(getContext(), "充值", Toast.LENGTH_SHORT).show();
            PaymentParams paymentParams = DataCache.getInstance().getPaymentParams();
            if (paymentParams == null) {
                return;
            }

            // Sandbox is checked first, so it wins when both isSandbox and isTJbox are set.
            BillingSecurity billingSecurity = BillingSecurity.security;
            if (DataCache.getInstance().isSandbox) {
                billingSecurity = BillingSecurity.securitySandbox2;
            } else if (DataCache.getInstance().isTJbox) {
                billingSecurity = BillingSecurity.securityTJ;
            }

            int amount;
            //最少充值1元
            if (CommonUtil.compareMoney(Math.ceil(paymentParams.getMoney()),1.0) > 0) {
                amount = (int) Math.ceil(paymentParams.getMoney());
            } else {
                amount = 1;
            }

            ReChargeParams reChargeParams = new ReChargeParams();
            // The payer's account serves both as the mobile number and as the login account.
            reChargeParams.setMobileNum(paymentParams.account);
            reChargeParams.setShmoney(1);
            reChargeParams.setAmount(amount);
            reChargeParams.setBillingSecurity(billingSecurity);
            reChargeParams.setImprestType("w");
            reChargeParams.setProductName("充值兔兔币（android）");
            reChargeParams.setTtbiz("10101096");
            reChargeParams.setLoginAcc(paymentParams.account);
            reChargeParams.setLoginAid(paymentParams.aid);
            // Whatever the result code, the callback clears isRecharge and sets hasRechargeBtn.
            // Only code 1 reloads the pay type, so the handler recomputes the balance and button
            // state.
            BillingService.reChargeMobile(getActivity(), reChargeParams, new PaymentCallback() {
                @Override
                public void onPaymentCallback(int code, String msg) {
                    T.sandboxShow(getActivity(), "resultCode:" + code + "\nresultMessage:" + msg);
                    DataCache.getInstance().isRecharge = false;
                    DataCache.getInstance().hasRechargeBtn = true;
                    LogUtil.d("@CyroRel.", "支付-->充值回调: " + code + "=" + msg);
                    if (code == 1) {
                        //充值成功--去重新请求接口
                        showLoading();
                        ttbPayTypeRequest();
                    }
                }
            });

        } else if(v.equals(payBtn)){
            //发起支付，先获取到支付相关信息
            queryMobileRequest();
        }
    }

    /**
     * Uses selectVoucherMoney as last computed by reFreshNeedMoneyCount or ttbPayPre; for example,
     * a total of 50 with 20 in vouchers gives 30.
     */
    @Override
    public Double getNeedMoneyCount() {
        return productMoney - selectVoucherMoney;
    }


    @Override
    public void reFreshNeedMoneyCount() {
        // The cast assumes DataCache holds an ArrayList here. initView puts one in place.
        ArrayList<TTBParams> ttbParams = (ArrayList<TTBParams>) DataCache.getInstance().ttbVoucherParamsList;
        selectVoucherMoney = 0.0;
        selectMoney = 0.0;
        for (TTBParams vlist : ttbParams) {
            String amount = vlist.getUsageAmount();
            // An empty amount counts as "0". A null amount would throw here, before the check.
            if (amount.isEmpty()) {
                amount = "0";
            }
            // Only checked vouchers count. A string such as "0.00" passes the check but adds 0.
            // For example, checked vouchers of 5 and 2.5 on a total of 30 post 22.5.
            if (vlist.getCheck() && !amount.equals("0")) {
                selectVoucherMoney += Double.valueOf(amount);
            }
        }
        // The label and button are updated by the handler rather than here, using the remaining
        // amount carried in msg.obj.
        Message msg = new Message();
        msg.obj = productMoney - selectVoucherMoney;
        msg.what = MSG_TTB_NEEDMONEY_CHANGE;
        handler.sendMessage(msg);
    }

    @Override
    public void setPayButtonEnabled(Boolean enable) {
        // The prompt is visible exactly when the button is disabled. A null argument throws on
        // unboxing.
        if (enable) {
            payBtn.setEnabled(true);
            rechargePromptTv.setVisibility(View.GONE);
        } else {
            payBtn.setEnabled(false);
            rechargePromptTv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 兔兔币支付
     */
    private void ttbPayTypeRequest() {
        // The handler reads the balance after this reply succeeds. It is resent after a successful
        // recharge.
        ttbPayTypeSession = new TTBPayTypeSession();
        httpApp.request(ttbPayTypeSession);
    }

    /**
     * 支付手续费
     */
    private void ttbPayHandlingRequest() {
        // Sent only from the handler once the balance has been shown, so the two startup requests
        // run one after the other.
        handlingChargeSession = new QueryHandlingChargeSession();
        httpApp.request(handlingChargeSession);
    }

    /**
     * 选择绑定手机
     */
    private void ttbBindPhoneRequest(String isbind, String aid, String mobile,String verifycode) {
        // isbind is BIND_PHONE_TYPE_SEND with a null verifycode to request a code, or
        // BIND_PHONE_TYPE_VALIDATE with the entered code to bind.
        ttbBindPhoneSession = new TTBBindPhoneSession(isbind, aid, mobile,verifycode);
        httpApp.request(ttbBindPhoneSession);
    }

    /**
     * 发送验证码
     */
    private void ttbSendPaySMSRequest() {
        // The reply is shown inside dialogBindPhone, so this must only be sent while the pay-SMS
        // dialog is the one held there.
        ttbSendSMSSession = new TTBSendPaySMSSession();
        httpApp.request(ttbSendSMSSession);
    }

    /**
     * 查询用户绑定手机号
     */
    private void queryMobileRequest() {
        queryMobileSession = new QueryMobileSession();
        httpApp.request(queryMobileSession);
        // Loading is shown after the request is queued and dismissed first thing in the
        // queryMobileSession branch of onHttpResult.
        showLoading();
    }


    /**
     * paytype is the pay-info string built by ttbPayPre. The returnurl parameter receives the SMS
     * code from ttbPayPre, or null.
     */
    private void ttbPayRequest(String paytype, String returnurl) {
        ttbPaymentSession = new TTBPaymentSession(paytype, returnurl);
        httpApp.request(ttbPaymentSession);
    }


    private void ttbPayPre(String SMSCode) {
        //格式化 兔兔币/代金券
        ArrayList<TTBParams> ttbParams = (ArrayList<TTBParams>) DataCache.getInstance().ttbVoucherParamsList;
        String formatMoney = "";
        String payMoney = "";
        selectVoucherMoney = 0.0;
        selectMoney = 0.0;
        for (TTBParams vlist : ttbParams) {
            String amount = vlist.getUsageAmount();
            if (amount.isEmpty()) {
                amount = "0";
            }
            if (vlist.getCheck() && !amount.equals("0")) {
                selectVoucherMoney += Double.valueOf(amount);
                // Uses the raw usage amount, which matches the normalized one here because empty
                // amounts never reach this line.
                formatMoney += String.format(TTB_FORMAT, vlist.getTypeID(), vlist.getUsageAmount());
            }
        }

        // The balance covers whatever the vouchers do not. BigDecimal keeps the double's exact
        // binary value and then rounds it half-up to 2 places: a total of 30 with vouchers 5 and
        // 2.5 gives "o,22.50#", so the full string reads "id1,5#id2,2.5#o,22.50#".
        Double ttbMoney = productMoney - selectVoucherMoney;
        payMoney = "o" + "," + new BigDecimal(ttbMoney).setScale(2, BigDecimal.ROUND_HALF_UP) + "#";
        formatMoney += payMoney;

        selectMoney = ttbMoney + selectVoucherMoney;

        LogUtil.d("@CyroRel.", "需付金额-" + ttbMoney + "兔兔币余额-" + leftMoney + "选中代金券总金额-" + selectVoucherMoney + "最终选择的金额-" + selectMoney + "\nformatMoney-[" + formatMoney + "]");

        // When compareMoney reports a difference between the combined amount and productMoney, a
        // toast is shown and no payment request is sent.
        if (CommonUtil.compareMoney(selectMoney, productMoney) != 0) {
            T.shortShow(getContext(), "所选金额与支付金额不匹配");
            return;
        }

        ttbPayRequest(formatMoney, SMSCode);
    }


    @Override
    public void onHttpResult(HttpResult result) {
        // One Message is built up front and posted only by the branches that need the handler.
        Message msg = new Message();
        if (result.isSuccess()) {
            final HttpSession httpSession = result.getHttpSession();
            String responseData = (String) httpSession.getResponseData();
            if (httpSession.equals(ttbPayTypeSession)) {
                TTBPayTypeSession.Response resp = new TTBPayTypeSession.Response(responseData);
                // Data code 1 hands over to the handler. Any other code shows the server message
                // and leaves the page.
                if (resp.getDataCode() == 1) {
                    msg.what = MSG_TTB_PAYTYPE_GET;
                    handler.sendMessage(msg);
                } else {
                    T.shortShow(getContext(), resp.getFuckedMessage(resp.getDataCode(), resp.getDataMessage()));
                    backPress();
                }

            } else if (httpSession.equals(handlingChargeSession)) {
                QueryHandlingChargeSession.Response resp = new QueryHandlingChargeSession.Response(responseData);
                if (resp.isCodeSuccess()) {
                    //已确定支付方式 通道手续费是否有优惠
                    if (DataCache.getInstance().getPaymentParams().platformid == resp.getPaymentId()) {
                        msg.what = MSG_TTB_HANDLING_CHARGE;
                        msg.arg1 = resp.getDiscountType();// 1:优惠; 2:手续费
                        msg.arg2 = resp.getCalcStandard();// 1:按比例; 2:按金额
                        msg.obj = resp.getValue();
                        handler.sendMessage(msg);
                        handlingTv.setVisibility(View.VISIBLE);
                    } else {
                        handlingTv.setVisibility(View.GONE);
                        dismissLoading();
                    }

                } else {
                    handlingTv.setVisibility(View.GONE);
                    T.shortShow(getContext(), resp.getFuckedMessage());
                    backPress();
                }


            } else if (httpSession.equals(ttbBindPhoneSession)) {
                TTBBindPhoneSession.Response resp = new TTBBindPhoneSession.Response(responseData);
                // A validate step goes on only with code 1. A send step always goes on, so its
                // failure counts can be reported; for example, bindType "2" with code 0 falls to
                // the final else and only shows the message.
                if (resp.getCode() == 1 || bindType.equals(BIND_PHONE_TYPE_SEND)) {
                    if (bindType.equals(BIND_PHONE_TYPE_VALIDATE)) {
                        T.shortShow(getContext(), resp.getMessage());
                        // Once the bind succeeds, the bind dialog is closed and the success dialog
                        // leads on to payment.
                        dialogBindPhone.dismiss();
                        displayBindSuccessDlg();
                    } else if (bindType.equals(BIND_PHONE_TYPE_SEND)) {
                        if (resp.getCode() == 1) {
                            String sms_Prompt = ResUtil.getString("snailcashier_sms_send_ok");//"短信发送成功"
                            // A positive count is formatted into the sent prompt and 0 shows the
                            // no-resend text. On success, a negative count shows nothing.
                            if (resp.getRemainderCounts() > 0) {
                                String counts_prompt = ResUtil.getString("snailcashier_counts_phone_send");//"(已发送%s次)"
                                counts_prompt = String.format(counts_prompt, resp.getRemainderCounts() + "");

                                T.shortShow(getContext(), sms_Prompt + counts_prompt);
                            } else if (resp.getRemainderCounts() == 0) {
                                String counts_prompt = ResUtil.getString("snailcashier_sms_no_again");//"(不可再次点击发送)"
                                T.shortShow(getContext(), counts_prompt);
                            }
                        } else {
                            // On failure, 0 means the send limit was reached and -1 means the send
                            // failed; any other count shows the server message.
                            if (resp.getRemainderCounts() == 0) {
                                String sms_Prompt = ResUtil.getString("snailcashier_sms_send_upper_limit");//"短信发送达上限"
                                T.shortShow(getContext(), sms_Prompt);
                            } else if (resp.getRemainderCounts() == -1) {
                                String sms_Prompt = ResUtil.getString("snailcashier_sms_send_fail");//"短信发送失败"
                                T.shortShow(getContext(), sms_Prompt);
                            } else {
                                T.shortShow(getContext(), resp.getFuckedMessage());
                            }
                        }
                    }
                } else {
                    T.shortShow(getContext(), resp.getFuckedMessage());
                }


            } else if (httpSession.equals(ttbSendSMSSession)) {
                TTBSendPaySMSSession.Response resp = new TTBSendPaySMSSession.Response(responseData);
                // A null dialog, or a dialog without this view, would throw once the prompt is
                // used below.
                TextView txtPrompt = (TextView) dialogBindPhone.findViewById(ResUtil.getViewId("cyrorel_dlg_bind_phone_tip"));
                if (resp.getDataCode() == 1) {
                    String sms_Prompt = ResUtil.getString("snailcashier_sms_send_ok");//"短信发送成功"
                    T.shortShow(getContext(), sms_Prompt);

                    if (resp.getRemainderCounts() > 0) {

                        String counts_prompt = ResUtil.getString("snailcashier_counts_phone_send");//"(已发送%s次)"
                        counts_prompt = String.format(counts_prompt, resp.getRemainderCounts() + "");

                        txtPrompt.setVisibility(View.VISIBLE);
                        txtPrompt.setText(counts_prompt);

                    } else if (resp.getRemainderCounts() == 0) {
                        txtPrompt.setVisibility(View.VISIBLE);
                        String counts_prompt = ResUtil.getString("snailcashier_sms_no_again");//"(不可再次点击发送)"
                        txtPrompt.setText(counts_prompt);
                    }
                } else {
                    if (resp.getRemainderCounts() == 0) {
                        txtPrompt.setVisibility(View.VISIBLE);
                        String sms_Prompt = ResUtil.getString("snailcashier_sms_send_upper_limit");//"短信发送达上限"
                        txtPrompt.setText(sms_Prompt);

                    } else if (resp.getRemainderCounts() == -1) {
                        txtPrompt.setVisibility(View.GONE);
                        String sms_Prompt = ResUtil.getString("snailcashier_sms_send_fail");//"短信发送失败"
                        T.shortShow(getContext(), sms_Prompt);
                    } else {
                        T.shortShow(getContext(), resp.getFuckedMessage(resp.getDataCode(), resp.getDataMessage()));
                    }

                    // "未绑定手机" 触发绑定手机功能
                    if (resp.getMessage().equals("未绑定手机")) {
                        dialogBindPhone.dismiss();
                        displayPromptDlg();
                    }
                }

            } else if (httpSession.equals(ttbPaymentSession)) {
                TTBPaymentSession.Response resp = new TTBPaymentSession.Response(responseData);
                // createDate is cached before the code is checked, so the result page has it for
                // either outcome.
                DataCache.getInstance().createDate = resp.getCreateDate();
                if (resp.getDataCode() == 1) {
                    //支付成功
                    String promptCode = ResUtil.getString("snailcashier_payment_result_ok");
                    DataCache.getInstance().handlingCharge = handlingMoney;
                    // Success passes 1 to the result page. Failure, below, passes the server code
                    // and message, after also showing the message as a toast.
                    goToResultPage(1, promptCode);
                } else {
                    //支付失败
                    final int resultCode = resp.getDataCode();
                    final String resultMsg = resp.getFuckedMessage(resp.getDataCode(), resp.getDataMessage());

                    DataCache.getInstance().handlingCharge = handlingMoney;
                    T.shortShow(getContext(), resultMsg);
                    goToResultPage(resultCode, resultMsg);
                }


            } else if (httpSession.equals(queryMobileSession)) {
                final QueryMobileSession.Response response = new QueryMobileSession.Response(responseData);
                // Dismissed before branching; the direct-pay path below shows loading again for
                // the payment request.
                dismissLoading();
                if (response.getCode() == 1) {

                    // Payment goes ahead only when bindState is "1" and the mobile is non-empty.
                    // That mobile is stored in PaymentParams, and ttbIsSMS then chooses between
                    // the SMS dialog and paying at once.
                    if (response.getBindState().equals("1")) {
                        if (!response.getMobile().isEmpty()) {
                            DataCache.getInstance().getPaymentParams().mobileNo = response.getMobile();
                            if (DataCache.getInstance().ttbIsSMS) {
                                //验证获取短信
                                displayGetPaySMSDlg();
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
                    T.shortShow(getContext(), response.getFuckedMessage());
                }

            }
        } else {
            // Every transport failure hides the fee label, maps the HttpError to a message string
            // and leaves the page. RESPONSE_ERROR and any unlisted error both give the
            // unknown-error text.
            handlingTv.setVisibility(View.GONE);
            String errorMsg = ResUtil.getString("snailcashier_toast_error_unknown");
            if (result.getHttpError() == HttpResult.HttpError.CONNECT_FAILED) {
                errorMsg = ResUtil.getString("error_http_connect_fail");
            } else if (result.getHttpError() == HttpResult.HttpError.CONNECT_TIME_OUT) {
                errorMsg = ResUtil.getString("error_http_connect_timeout");
            } else if (result.getHttpError() == HttpResult.HttpError.RESPONSE_ERROR) {
                errorMsg = ResUtil.getString("snailcashier_toast_error_unknown");
            } else if (result.getHttpError() == HttpResult.HttpError.ERROR) {
                errorMsg = ResUtil.getString("error_http_connect_unknown");
            } else if (result.getHttpError() == HttpResult.HttpError.OUT_OF_MEMORY) {
                errorMsg = ResUtil.getString("error_http_connect_oom");
            }
            T.shortShow(getContext(), errorMsg);
            backPress();
        }
    }


    /**
     * Turns the values that onHttpResult and reFreshNeedMoneyCount post into label text, button
     * state and the chained fee request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TTB_PAYTYPE_GET:

                    // An empty amount reads as 0.0. A null or non-numeric amount would throw.
                    if(DataCache.getInstance().ttbLeftParams.amount.isEmpty()) {
                        leftMoney = 0.0;
                    } else {
                        leftMoney = Double.valueOf(DataCache.getInstance().ttbLeftParams.amount);
                    }

                    leftAmountTv.setText(Html.fromHtml(String.format(TTB_LEFT_FORMAT, CommonUtil.cashFormat(leftMoney))));


                    // At this point the check is against the full productMoney. After vouchers
                    // change, MSG_TTB_NEEDMONEY_CHANGE checks the reduced amount: a balance of 20
                    // on a total of 30 disables the button here, and checking 15 in vouchers later
                    // enables it.
                    if (leftMoney >= productMoney)
                        setPayButtonEnabled(true);
                    else
                        setPayButtonEnabled(false);

                    ttbPayHandlingRequest();
                    break;

                case MSG_TTB_NEEDMONEY_CHANGE:
                    // msg.obj is the boxed productMoney minus selectVoucherMoney, posted by
                    // reFreshNeedMoneyCount.
                    usageAmountTv.setText(Html.fromHtml(String.format(TITLE_FORMAT, CommonUtil.cashFormat((Double) msg.obj))));
                    if (leftMoney >= (Double) msg.obj)
                        setPayButtonEnabled(true);
                    else
                        setPayButtonEnabled(false);
                    break;
                case MSG_TTB_HANDLING_CHARGE:
                    String handlingCharge = "";

                    Double paramValue = (Double) msg.obj;

                    // Ratio values are percentages of the full total; for example, 200 × 0.6 / 100
                    // gives 1.2. Any arg2 other than 1 or 2 leaves handlingCharge empty.
                    if (msg.arg2 == 1) {// 1标识按比例
                        Double paramp = productMoney * paramValue / 100;
                        handlingCharge = "" + CommonUtil.cashFormat2(paramp);
                    } else if (msg.arg2 == 2) {//2标识按金额
                        handlingCharge = "" + CommonUtil.cashFormat2(paramValue);
                    }

                    // Stored even when empty, and later copied into DataCache when the payment
                    // reply arrives.
                    handlingMoney = handlingCharge;
                    // Any arg1 other than 1 or 2 leaves the label text unchanged, though
                    // onHttpResult has already made it visible.
                    if (msg.arg1 == 1) {// 优惠
                        handlingTv.setText(Html.fromHtml(String.format(HANDLING_FORMAT2, "" + handlingCharge)));
                    } else if (msg.arg1 == 2) {//手续费
                        handlingTv.setText(Html.fromHtml(String.format(HANDLING_FORMAT1, "" + handlingCharge)));
                    }
                    // Ends the loading started by initView or by the recharge callback.
                    dismissLoading();

                    break;

            }
        }
    };


    /**
     * Shown when the account has no usable bound phone. OK opens the bind dialog and close leaves
     * the page.
     */
    private void displayPromptDlg() {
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

    /**
     * OK continues to payment in the same way as the bound-phone branch of onHttpResult, except
     * that no loading is shown before ttbPayPre. Close does nothing.
     */
    private void displayBindSuccessDlg() {
        DialogManage.getInstance().customDialog(getContext(),
                ResUtil.getString("snailcashier_dialog_tip"),
                ResUtil.getString("snailcashier_dialog_bind_phone_success"),
                ResUtil.getString("snailcashier_dialog_ok"),
                new DialogManage.ButtonClickListener() {
                    @Override
                    public void onOkBtnClick() {
                        if (DataCache.getInstance().ttbIsSMS) {
                            //验证获取短信
                            displayGetPaySMSDlg();
                        } else {
                            ttbPayPre(null);
                        }
                    }
                    @Override
                    public void onCloseBtnClick() {
                    }
                }).show();
    }

    /**
     * Each button sets bindType before its request so the reply is read correctly. The countdown
     * is kept for onDestroy, and close leaves the page.
     */
    private void displayBindPhoneDlg() {
        final PaymentParams params = DataCache.getInstance().getPaymentParams();
        dialogBindPhone = DialogManage.getInstance().bindPhoneDialog(getContext(), 1,
                ResUtil.getString("snailcashier_dialog_bind_phone"),
                ResUtil.getString("snailcashier_dialog_ok"), new DialogManage.ButtonClickListener2() {
                    @Override
                    public void onOKBtnClick(String phoneNum, String smsCode) {
                        bindType = BIND_PHONE_TYPE_VALIDATE;
                        ttbBindPhoneRequest(BIND_PHONE_TYPE_VALIDATE, params.aid, phoneNum, smsCode);
                    }

                    @Override
                    public void onGetCodeBtnClick(String phoneNum, DialogManage.TimeCount time) {
                        thisTimeCount = time;
                        bindType = BIND_PHONE_TYPE_SEND;
                        ttbBindPhoneRequest(BIND_PHONE_TYPE_SEND, params.aid, phoneNum, null);
                    }

                    @Override
                    public void onCloseBtnClick() {
                        backPress();
                    }
                });
        dialogBindPhone.show();
    }


    /**
     * The OK button passes the entered code to ttbPayPre, and get-code sends the pay SMS. The
     * dialog replaces dialogBindPhone so the SMS reply can find its prompt view.
     */
    private void displayGetPaySMSDlg() {
        dialogBindPhone = DialogManage.getInstance().bindPhoneDialog2(getContext(), 2, new DialogManage.ButtonClickListener2() {
            @Override
            public void onOKBtnClick(String phoneNum, String smsCode) {
                ttbPayPre(smsCode);
            }

            @Override
            public void onGetCodeBtnClick(String phoneNum, DialogManage.TimeCount time) {
                thisTimeCount = time;
                ttbSendPaySMSRequest();
            }

            @Override
            public void onCloseBtnClick() {

            }
        });
        Button getBtn2 = (Button) dialogBindPhone.findViewById(ResUtil.getViewId("cyrorel_dlg_bind_phone_get_btn2"));
        dialogBindPhone.show();
        // Calling performClick on the get button runs whatever click listener DialogManage
        // attached to it as soon as the dialog is shown.
        getBtn2.performClick();
    }


    /**
     * Dismisses any open phone dialog. cancel stops the stored countdown, and onFinish is then
     * called directly.
     */
    @Override
    public void onDestroy() {
        if (dialogBindPhone != null) {
            dialogBindPhone.dismiss();
        }
        if (null != thisTimeCount) {
            thisTimeCount.cancel();
            thisTimeCount.onFinish();
        }
        super.onDestroy();
    }

}
