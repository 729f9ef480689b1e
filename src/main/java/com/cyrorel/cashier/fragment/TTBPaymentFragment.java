/*
 * Runs the checkout page that pays from a TTB balance, optionally reduced by checked vouchers.
 * initView resets the cached voucher data and requests the pay type. Every HTTP reply comes back
 * to onHttpResult, which picks a branch by matching the reply's session against the session
 * fields, and routes display updates through the Handler. A successful pay-type reply shows the
 * balance, refreshes the voucher list and then requests the handling charge. Pressing pay first
 * checks for a bound mobile, passes through the bind or SMS dialogs when needed, then ttbPayPre
 * builds the payment string and opens the result page. The money fields and the DataCache
 * singleton hold the state that these steps share.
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
import android.widget.ListView;
import android.widget.TextView;

import com.cyrorel.cashier.adapter.VoucherAdapter;
import com.cyrorel.cashier.callback.TTBPayInterface;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.data.TTBParams;
import com.cyrorel.cashier.net.session.QueryHandlingChargeSession;
import com.cyrorel.cashier.net.session.QueryMobileSession;
import com.cyrorel.cashier.net.session.TTBBindPhoneSession;
import com.cyrorel.cashier.net.session.TTBPayTypeSession;
import com.cyrorel.cashier.net.session.TTBPaymentSession;
import com.cyrorel.cashier.net.session.TTBSendPaySMSSession;
import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.cashier.utils.DialogManage;
import com.cyrorel.cashier.utils.ObservableScrollView;
import com.cyrorel.cashier.utils.T;
import com.cyrorel.net.http.HttpApp;
import com.cyrorel.net.http.HttpResult;
import com.cyrorel.net.http.HttpSession;
import com.cyrorel.net.http.OnHttpResultListener;
import com.cyrorel.utils.LogUtil;
import com.cyrorel.utils.ResUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * VoucherAdapter receives this instance as its TTBPayInterface, so the adapter can read the needed
 * amount, trigger a recount and toggle the pay button.
 */
public class TTBPaymentFragment extends BaseFragment implements TTBPayInterface,
        View.OnClickListener, OnHttpResultListener {
    private static final String CURRENT_PAGE_NAME = "TTBPaymentFragment";
    private static final String TTB_LEFT_FORMAT = "兔兔币余额：<font color='#ff5843'>%s</font>";
    /**
     * Balance parsed from the pay-type reply; it stays 0 until MSG_TTB_PAYTYPE_GET runs, so no
     * balance comparison can pass before that.
     */
    private Double leftMoney = 0D;

    private static final String TITLE_FORMAT = "需付金额：<font color='#ff5843'>%s</font>";

    private HttpApp httpApp;

    private ListView listView;

    private VoucherAdapter voucherAdapter;
    /**
     * One payment entry rendered as "typeID,amount#". For example, product 100 with checked
     * voucher "7" using "5" yields "7,5#o,95.00#".
     */
    private static final String TTB_FORMAT = "%s,%s#";

    /**
     * Price from the payment params; stays 0 when those params carry no money value.
     */
    private Double productMoney = 0D;
    /**
     * Sum of usage amounts over the checked vouchers, recomputed from scratch by
     * reFreshNeedMoneyCount and ttbPayPre.
     */
    private Double selectVoucherMoney = 0D;
    private Double selectMoney = 0D;

    private View otherPayBtn;

    private View otherPayBtn2;

    private TextView leftAmountTv;

    private TextView usageAmountTv;

    private HttpSession ttbPayTypeSession;
    /**
     * The three message codes handled by the Handler below.
     */
    private static final int MSG_TTB_PAYTYPE_GET = 1;
    private static final int MSG_TTB_NEEDMONEY_CHANGE = 2;
    private static final int MSG_TTB_HANDLING_CHARGE = 3;


    /**
     * The session fields are kept so onHttpResult can tell, via equals, which request a reply
     * belongs to.
     */
    private HttpSession ttbPaymentSession;

    private HttpSession ttbSendSMSSession;

    private HttpSession queryMobileSession;

    private Dialog dialogBindPhone;

    private static final String BIND_PHONE_TYPE_SEND = "1";
    private static final String BIND_PHONE_TYPE_VALIDATE = "2";

    /**
     * Records whether the last bind request was a code send or a validation, because both kinds
     * reply through the same ttbBindPhoneSession branch; the initial "0" matches neither.
     */
    private String bindType = "0";

    private HttpSession ttbBindPhoneSession;

    private View buttonPay;

    private TextView handlingTv;

    private static final String HANDLING_FORMAT1 = "手续费：<font color='#ff5843'>%s</font>";
    private static final String HANDLING_FORMAT2 = "优惠：<font color='#ff5843'>%s</font>";

    private HttpSession handlingChargeSession;

    /**
     * Formatted fee or discount from the last handling-charge message; it is copied into DataCache
     * on either payment outcome and stays "" if no charge was displayed.
     */
    private String handlingMoney = "";


    /**
     * Created without an explicit Looper, so it runs on the thread that built the fragment; all
     * three message kinds touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message mes) {
            super.handleMessage(mes);
            switch (mes.what) {
                case MSG_TTB_PAYTYPE_GET:
                    // This message carries no payload; the balance is read from DataCache, and an
                    // empty string is treated as a zero balance.
                    String amount = DataCache.getInstance().ttbLeftParams.amount;
                    if (amount.isEmpty()) {
                        leftMoney = 0d;
                    } else {
                        leftMoney = Double.valueOf(amount);
                    }
                    leftAmountTv.setText(Html.fromHtml(String.format(TTB_LEFT_FORMAT,
                            CommonUtil.cashFormat(leftMoney))));
                    // Compares against the full price, not a voucher-reduced amount; later voucher
                    // changes re-evaluate through MSG_TTB_NEEDMONEY_CHANGE.
                    if (leftMoney >= productMoney) {
                        setPayButtonEnabled(true);
                    } else {
                        setPayButtonEnabled(false);
                    }
                    voucherAdapter.reFreshData();
                    // The handling-charge request is chained here, so it is sent only after a
                    // successful pay-type reply; the loading shown in initView stays up until that
                    // reply is handled.
                    ttbPayHandlingRequest();
                    break;
                case MSG_TTB_NEEDMONEY_CHANGE:
                    usageAmountTv.setText(Html.fromHtml(String.format(TITLE_FORMAT,
                            CommonUtil.cashFormat((Double) mes.obj))));
                    // obj is the price minus the checked vouchers. With price 100, vouchers 30 and
                    // balance 80, the need is 70 and the button is enabled.
                    if (leftMoney >= (Double) mes.obj) {
                        setPayButtonEnabled(true);
                    } else {
                        setPayButtonEnabled(false);
                    }
                    break;
                case MSG_TTB_HANDLING_CHARGE:
                    Double needMoney = (Double) mes.obj;
                    String handlingCharge = "";

                    // arg2 == 1: value is a percentage of the product price; arg2 == 2: fixed amount
                    if (mes.arg2 == 1) {
                        // Percentage case: price 200 with value 1.5 gives 200*1.5/100 = 3.0 before
                        // formatting. Any other arg2 leaves the text empty.
                        handlingCharge += CommonUtil.cashFormat2(
                                (productMoney * needMoney / 100));
                    } else if (mes.arg2 == 2) {
                        handlingCharge += CommonUtil.cashFormat2(needMoney);
                    }

                    handlingMoney = handlingCharge;


                    // arg1 chooses the label: 1 uses the discount format and 2 the fee format. Any
                    // other value leaves the TextView unchanged.
                    if (mes.arg1 == 1) {
                        handlingTv.setText(Html.fromHtml(String.format(HANDLING_FORMAT2,
                                "" + handlingCharge)));
                    } else if (mes.arg1 == 2) {
                        handlingTv.setText(Html.fromHtml(String.format(HANDLING_FORMAT1,
                                "" + handlingCharge)));
                    }
                    // Ends the loading dialog that initView opened for the request chain.
                    dismissLoading();
                    break;
            }

        }
    };

    @Override
    public void getArgsBundle(Bundle args) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int createLayoutId() {
        return ResUtil.getLayoutId("snailcashier_activity_ttb");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens over this page.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Builds the list footer holding the pay button and two links back to other payment methods.
     * setPayButtonEnabled dereferences these views, so they must exist before any pay-type or
     * voucher message is handled. The insufficient-balance notice starts hidden.
     */
    public View getFooterView() {
        View footerView = View.inflate(getActivity(),
                ResUtil.getLayoutId("snailcashier_footer_ttb"), null);
        buttonPay = footerView.findViewById(ResUtil.getViewId("cyrorel_ttb_pay_btn"));
        otherPayBtn = footerView.findViewById(ResUtil.getViewId("cyrorel_ttb_pay_other"));
        otherPayBtn.setVisibility(View.INVISIBLE);
        ((TextView) otherPayBtn).setText(Html
                .fromHtml("<font color='#ff4444'>您的账户余额不足，请先充值兔兔币，或试试</font><u><font color='#4dbd21'>其他付款方式</font></u><font color='#ff4444'>。</font>"));
        otherPayBtn.setOnClickListener(this);
        otherPayBtn2 = footerView.findViewById(ResUtil.getViewId("cyrorel_ttb_pay_other2"));
        ((TextView) otherPayBtn2)
                .setText(Html.fromHtml("<u>"
                        + ResUtil.getString("snailcashier_payment_btn_other_pay") + "</u>"));
        otherPayBtn2.setOnClickListener(this);
        buttonPay.setOnClickListener(this);
        return footerView;
    }

    @Override
    protected void initView() {
        httpApp = new HttpApp(getContext());
        // Transport error toasts are turned off because onHttpResult shows its own message for
        // each HttpError.
        httpApp.setOnHttpResultListener(this);
        httpApp.setShowErrorToast(false);

        // 保持头部在顶部显示
        ((ObservableScrollView) findViewById(ResUtil
                .getViewId("cyrorel_ttb_scrollview"))).smoothScrollTo(0, 0);

        leftAmountTv = (TextView) findViewById(ResUtil
                .getViewId("cyrorel_ttb_tv_leftmoney"));

        usageAmountTv = (TextView) findViewById(ResUtil
                .getViewId("cyrorel_ttb_tv_needmoney"));
        // A null money value leaves productMoney at 0.
        if (DataCache.getInstance().getPaymentParams().money != null) {
            productMoney = Double.valueOf(DataCache.getInstance().getPaymentParams().money);
        }

        usageAmountTv.setText(Html.fromHtml(String.format(TITLE_FORMAT,
                CommonUtil.cashFormat(productMoney))));


        handlingTv = (TextView) findViewById(ResUtil
                .getViewId("cyrorel_ttb_tv_handling"));

        listView = (ListView) findViewById(ResUtil.getViewId("cyrorel_ttb_cash_lv"));
        // Replaces any cached balance and voucher data from an earlier visit before new replies
        // fill them and the adapter reads them.
        DataCache.getInstance().ttbLeftParams = new TTBParams();
        DataCache.getInstance().ttbVoucherParamsList = new ArrayList<TTBParams>();
        // The loading dialog opened here is closed by the handling-charge step, or by the error
        // path, which leaves the page.
        showLoading();
        ttbPayTypeRequest();
        listView.addFooterView(getFooterView());
        voucherAdapter = new VoucherAdapter(getContext(), this, listView);
        listView.setAdapter(voucherAdapter);
    }

    @Override
    public void onClick(View v) {
        // Both links leave the page. The pay button does not pay directly; it starts with the
        // bound-mobile check.
        if (v.equals(otherPayBtn) || v.equals(otherPayBtn2)) {
            backPress();
        } else if (v.equals(buttonPay)) {
            queryMobileRequest();
        }
    }

    @Override
    public Double getNeedMoneyCount() {
        return productMoney - selectVoucherMoney;
    }

    @Override
    public void reFreshNeedMoneyCount() {
        // Adds up checked vouchers whose usage amount is not the literal "0". An empty amount is
        // treated as "0", so it is never passed to Double.valueOf.
        List<TTBParams> voucherList = DataCache.getInstance().ttbVoucherParamsList;
        selectVoucherMoney = 0D;
        selectMoney = 0D;
        for (TTBParams params : voucherList) {
            String moneyNow = params.getUsageAmount();
            if (moneyNow.isEmpty()) {
                moneyNow = "0";
            }
            if (params.getCheck() && !moneyNow.equals("0")) {
                selectVoucherMoney = selectVoucherMoney + Double.valueOf(moneyNow);
            }
        }

        // Posts the new need amount through the Handler instead of updating the title and button
        // here.
        Message mes = new Message();
        mes.obj = productMoney - selectVoucherMoney;
        mes.what = MSG_TTB_NEEDMONEY_CHANGE;
        handler.sendMessage(mes);
    }


    @Override
    public void setPayButtonEnabled(Boolean isEnable) {
        if (isEnable) {
            otherPayBtn.setVisibility(View.INVISIBLE);
            otherPayBtn2.setVisibility(View.VISIBLE);
            buttonPay.setEnabled(true);
        } else {
            otherPayBtn.setVisibility(View.VISIBLE);
            otherPayBtn2.setVisibility(View.INVISIBLE);
            buttonPay.setEnabled(false);
        }
    }

    private void ttbPayTypeRequest() {
        ttbPayTypeSession = new TTBPayTypeSession();
        httpApp.request(ttbPayTypeSession);
    }

    private void ttbPayHandlingRequest() {
        handlingChargeSession = new QueryHandlingChargeSession();
        httpApp.request(handlingChargeSession);
    }

    private void ttbBindPhoneRequest(String checkType, String aid, String phone, String code) {
        ttbBindPhoneSession = new TTBBindPhoneSession(checkType, aid, phone, code);
        httpApp.request(ttbBindPhoneSession);
    }

    private void ttbSendPaySMSRequest() {
        ttbSendSMSSession = new TTBSendPaySMSSession();
        httpApp.request(ttbSendSMSSession);
    }

    /**
     * The loading shown here is dismissed as soon as the mobile reply arrives.
     */
    private void queryMobileRequest() {
        queryMobileSession = new QueryMobileSession();
        httpApp.request(queryMobileSession);
        showLoading();
    }


    private void ttbPayRequest(String list, String code) {
        ttbPaymentSession = new TTBPaymentSession(list, code);
        httpApp.request(ttbPaymentSession);
    }

    /**
     * The code is null when the SMS step is skipped. Checked vouchers become "typeID,amount#"
     * entries, and the remainder is appended under "o", rounded half-up to two decimals. For
     * example, a remaining need of 95.0 becomes "o,95.00#".
     */
    private void ttbPayPre(String code) {
        List<TTBParams> voucherList = DataCache.getInstance().ttbVoucherParamsList;
        String vouchersStr = "";
        selectVoucherMoney = 0D;
        selectMoney = 0D;
        for (TTBParams params : voucherList) {
            String moneyNow = params.getUsageAmount();
            if (moneyNow.isEmpty()) {
                moneyNow = "0";
            }
            if (params.getCheck() && !moneyNow.equals("0")) {
                selectVoucherMoney = selectVoucherMoney + Double.valueOf(moneyNow);
                vouchersStr += String.format(TTB_FORMAT, params.getTypeID(),
                        params.getUsageAmount());
            }
        }

        Double needMoney = productMoney - selectVoucherMoney;
        vouchersStr += String.format(TTB_FORMAT, "o",
                new BigDecimal(needMoney).setScale(2, BigDecimal.ROUND_HALF_UP));

        String formatMoney = vouchersStr;
        // Rebuilds the total from the remainder and the voucher sum; compareMoney must find it
        // equal to the price, or a toast is shown and no payment request is sent.
        selectMoney = needMoney + selectVoucherMoney;

        LogUtil.d("@CyroRel.", "需付金额-" + needMoney + "兔兔币余额-" + leftMoney
                + "选中代金券总金额-" + selectVoucherMoney + "最终选择的金额-" + selectMoney + "\nformatMoney-["
                + formatMoney + "]");
        if (CommonUtil.compareMoney(selectMoney, productMoney) != 0) {
            T.shortShow(getContext(), "所选金额与支付金额不匹配");
        } else {
            ttbPayRequest(formatMoney, code);
        }
    }

    @Override
    public void onHttpResult(HttpResult result) {

        // A fresh Message for each reply; only the branches that post to the Handler use it.
        Message message = new Message();
        if (result.isSuccess()) {
            HttpSession session = result.getHttpSession();
            String data = (String) session.getResponseData();
            if (session.equals(ttbPayTypeSession)) {
                TTBPayTypeSession.Response response = new TTBPayTypeSession.Response(data);
                // Data code 1 means success. Any other code shows the server message and leaves
                // the page.
                if (response.getDataCode() == 1) {
                    message.what = MSG_TTB_PAYTYPE_GET;
                    handler.sendMessage(message);
                } else {
                    T.shortShow(
                            getContext(),
                            response.getFuckedMessage(response.getDataCode(),
                                    response.getDataMessage()));
                    backPress();
                }
            } else if (session.equals(handlingChargeSession)) {
                QueryHandlingChargeSession.Response response = new QueryHandlingChargeSession.Response(
                        data);
                if (response.isCodeSuccess()) {
                    // The charge line is shown only when the reply's payment id equals the current
                    // platformid. Otherwise it is hidden, and loading is dismissed here because
                    // the Handler will not run.
                    if (DataCache.getInstance().getPaymentParams().platformid == response
                            .getPaymentId()) {
                        message.what = MSG_TTB_HANDLING_CHARGE;
                        message.arg1 = response.getDiscountType();
                        message.arg2 = response.getCalcStandard();
                        message.obj = response.getValue();
                        handler.sendMessage(message);
                        // Made visible right away; its text is filled when the Handler processes
                        // the posted message.
                        handlingTv.setVisibility(View.VISIBLE);
                    } else {
                        handlingTv.setVisibility(View.GONE);
                        dismissLoading();
                    }

                } else {
                    handlingTv.setVisibility(View.GONE);
                    T.shortShow(getContext(), response.getFuckedMessage());
                    backPress();
                }
            } else if (session.equals(ttbBindPhoneSession)) {
                TTBBindPhoneSession.Response response = new TTBBindPhoneSession.Response(data);
                // Send replies always enter this block, so count-specific messages show even on
                // failure. Validate replies enter only with code 1 and otherwise fall to the plain
                // message toast.
                if (response.getCode() == 1 || bindType.equals(BIND_PHONE_TYPE_SEND)) {
                    if (bindType.equals(BIND_PHONE_TYPE_VALIDATE)) {
                        T.shortShow(getContext(), response.getMessage());
                        dialogBindPhone.dismiss();
                        displayBindSuccessDlg();
                    } else if (bindType.equals(BIND_PHONE_TYPE_SEND)) {
                        if (response.getCode() == 1) {
                            String tipOK = ResUtil.getString("snailcashier_sms_send_ok");
                            // After a successful send, a positive remaining count is appended to
                            // the success text, and 0 warns that no more sends are left.
                            if (response.getRemainderCounts() > 0) {
                                String formatStr = String.format(
                                        ResUtil.getString("snailcashier_counts_phone_send"),
                                        "" + response.getRemainderCounts());
                                T.shortShow(getContext(), tipOK + formatStr);

                            } else if (response.getRemainderCounts() == 0) {
                                T.shortShow(getContext(), ResUtil.getString("snailcashier_sms_no_again"));
                            }
                        } else {
                            // After a failed send, 0 remaining means the limit was reached, -1
                            // means a send failure, and anything else shows the server message.
                            if (response.getRemainderCounts() == 0) {
                                T.shortShow(getContext(),
                                        ResUtil.getString("snailcashier_sms_send_upper_limit"));
                            } else if (response.getRemainderCounts() == -1) {
                                T.shortShow(getContext(),
                                        ResUtil.getString("snailcashier_sms_send_fail"));
                            } else {
                                T.shortShow(getContext(),
                                        response.getFuckedMessage());
                            }
                        }
                    }
                } else {
                    T.shortShow(getContext(), response.getFuckedMessage());
                }

            } else if (session.equals(ttbSendSMSSession)) {
                TTBSendPaySMSSession.Response response = new TTBSendPaySMSSession.Response(data);
                // The hint view comes from the dialog stored in dialogBindPhone, which
                // displayGetPaySMSDlg reuses for the SMS dialog.
                TextView counts = (TextView) dialogBindPhone
                        .findViewById(ResUtil
                                .getViewId("cyrorel_dlg_bind_phone_tip"));
                if (response.getDataCode() == 1) {
                    T.shortShow(getContext(), ResUtil.getString("snailcashier_sms_send_ok"));
                    if (response.getRemainderCounts() > 0) {
                        String formatStr = String.format(
                                ResUtil.getString("snailcashier_counts_phone_send"),
                                "" + response.getRemainderCounts());
                        counts.setVisibility(View.VISIBLE);
                        counts.setText(formatStr);
                    } else if (response.getRemainderCounts() == 0) {
                        counts.setVisibility(View.VISIBLE);
                        counts.setText(ResUtil.getString("snailcashier_sms_no_again"));
                    }
                } else {
                    if (response.getRemainderCounts() == 0) {
                        counts.setVisibility(View.VISIBLE);
                        counts.setText(ResUtil.getString("snailcashier_sms_send_upper_limit"));
                    } else if (response.getRemainderCounts() == -1) {
                        counts.setVisibility(View.GONE);
                        T.shortShow(getContext(), ResUtil.getString("snailcashier_sms_send_fail"));
                    } else {
                        T.shortShow(getContext(), response.getFuckedMessage(
                                response.getDataCode(), response.getDataMessage()));
                    }

                    // A failure carrying the unbound-phone message closes the SMS dialog and opens
                    // the bind prompt instead.
                    if (response.getMessage().equals("未绑定手机")) {
                        dialogBindPhone.dismiss();
                        displayPromptDlg();
                    }
                }
            } else if (session.equals(ttbPaymentSession)) {
                TTBPaymentSession.Response response = new TTBPaymentSession.Response(data);
                // The create date is stored before checking the code, so the result page receives
                // it on success and on failure.
                DataCache.getInstance().createDate = response.getCreateDate();
                if (response.getDataCode() == 1) {
                    String message1 = ResUtil.getString("snailcashier_payment_result_ok");
                    DataCache.getInstance().handlingCharge = handlingMoney;
                    goToResultPage(1, message1);
                } else {
                    int errorCode = response.getDataCode();
                    String errorMsg = response.getFuckedMessage(response.getDataCode(),
                            response.getDataMessage());
                    DataCache.getInstance().handlingCharge = handlingMoney;
                    T.shortShow(getContext(), errorMsg);
                    goToResultPage(errorCode, errorMsg);
                }
            } else if (session.equals(queryMobileSession)) {
                QueryMobileSession.Response response = new QueryMobileSession.Response(data);
                dismissLoading();
                // Payment goes ahead only with bind state "1" and a non-empty mobile; every other
                // case opens the bind prompt. ttbIsSMS decides between the SMS dialog and paying
                // at once.
                if (response.getCode() == 1) {
                    if (response.getBindState().equals("1")) {
                        if (!response.getMobile().isEmpty()) {
                            DataCache.getInstance().getPaymentParams().mobileNo = response.getMobile();
                            if (DataCache.getInstance().ttbIsSMS) {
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
            // Applies to any request kind, payment included: the charge line is hidden, the
            // HttpError is mapped to a message, and the page is left.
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
     * OK opens the phone-binding dialog; closing leaves the page.
     */
    private void displayPromptDlg() {
        DialogManage.getInstance().customDialog(getContext(), ResUtil.getString("snailcashier_dialog_tip"),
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
     * After a successful bind, OK continues the same way a bound mobile would: the SMS dialog if
     * ttbIsSMS is set, otherwise straight to ttbPayPre.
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
     * Countdown of the most recently used get-code button, kept so onDestroy can stop it.
     */
    private DialogManage.TimeCount thisTimeCount;

    /**
     * Get-code sends a SEND request without a code, and OK sends VALIDATE with the typed code.
     * bindType is set before each request so the shared reply branch knows which one returned.
     */
    private void displayBindPhoneDlg() {

        final PaymentParams params = DataCache.getInstance().getPaymentParams();

        dialogBindPhone = DialogManage
                .getInstance()
                .bindPhoneDialog(
                        getContext(),
                        1,
                        ResUtil.getString("snailcashier_dialog_bind_phone"),
                        ResUtil.getString("snailcashier_dialog_ok"),
                        new DialogManage.ButtonClickListener2() {
                            @Override
                            public void onOKBtnClick(String phone, String code) {
                                bindType = BIND_PHONE_TYPE_VALIDATE;
                                ttbBindPhoneRequest(BIND_PHONE_TYPE_VALIDATE, params.aid, phone, code);
                            }

                            @Override
                            public void onGetCodeBtnClick(String phone, DialogManage.TimeCount btnCodeTime) {
                                thisTimeCount = btnCodeTime;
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

    /**
     * OK pays with the typed SMS code, and get-code requests a payment SMS. The dialog is stored
     * in dialogBindPhone so the SMS reply branch can update its hint text.
     */
    private void displayGetPaySMSDlg() {
        dialogBindPhone = DialogManage
                .getInstance()
                .bindPhoneDialog2(
                        getContext(),
                        2,
                        new DialogManage.ButtonClickListener2() {
                            @Override
                            public void onOKBtnClick(String phone, String code) {
                                ttbPayPre(code);
                            }

                            @Override
                            public void onGetCodeBtnClick(String phone, DialogManage.TimeCount btnCodeTime) {
                                thisTimeCount = btnCodeTime;
                                ttbSendPaySMSRequest();
                            }

                            @Override
                            public void onCloseBtnClick() {

                            }
                        });

        Button btn = (Button) dialogBindPhone.findViewById(ResUtil
                .getViewId("cyrorel_dlg_bind_phone_get_btn2"));
        dialogBindPhone.show();
        // Clicking the get-code button in code after show requests the first payment SMS without
        // the user tapping it.
        btn.performClick();
    }

    /**
     * Dismisses whichever dialog dialogBindPhone holds, then cancels the countdown and calls its
     * onFinish directly before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        if (dialogBindPhone != null) {
            dialogBindPhone.dismiss();
        }
        if (thisTimeCount != null) {
            thisTimeCount.cancel();
            thisTimeCount.onFinish();
        }
        super.onDestroy();
    }

}
