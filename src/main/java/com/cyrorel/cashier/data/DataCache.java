package com.cyrorel.cashier.data;

import com.cyrorel.cashier.callback.MobileDataCallback;
import com.cyrorel.cashier.callback.PaymentCallback;
import com.cyrorel.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The cashier's shared state: settings, the order being paid, hosts, and the results passed between
 * pages. One instance for the process.
 */
public class DataCache {
    private static final DataCache instance = new DataCache();

    public static DataCache getInstance() {
        return instance;
    }

    // settings (BillingService)
    public boolean isSandbox;
    public boolean isTJbox;
    public boolean isYLSandbox;
    public boolean isIgnoreSSL;
    public boolean isPayInfoVisible = true;
    public int pageStyle;
    public HostParams hostParams = new HostParams();

    // the order: a payment (startPay) or a recharge (reChargeMobile)
    public boolean isRecharge;
    public boolean hasRechargeBtn;
    public PaymentParams paymentParams;
    public PaymentParams rechargePayParams;
    public PaymentCallback paymentCallback;
    public PaymentCallback rechargeCallback;
    public MobileDataCallback mobileDataCallback;
    public String imprestType;

    // results of the pages
    public int resultCode;
    public String resultMessage;
    public long createDate;
    public String orderPaymentParams;
    public String webPayUrl;
    public String handlingCharge;
    public List<PaymentPlatform> snailCardList = new ArrayList<PaymentPlatform>();
    public BankParams bankParams;
    public List<BankParams> yibaoBankList;
    public TTBParams ttbLeftParams = new TTBParams();
    public List<TTBParams> ttbVoucherParamsList = new ArrayList<TTBParams>();
    public boolean ttbIsSMS;

    /**
     * The order being paid: the recharge order while recharging, otherwise the payment order.
     */
    public PaymentParams getPaymentParams() {
        return isRecharge ? rechargePayParams : paymentParams;
    }

    /**
     * Reports the end of the flow to the caller's callback (the recharge callback while
     * recharging); from names the page that ends it, for the log.
     */
    public void setPaymentCallback(String from, int code, String msg) {
        LogUtil.i("@CyroRel.", from + " -> onPaymentCallback(" + code + ", " + msg + ")");
        PaymentCallback callback = isRecharge ? rechargeCallback : paymentCallback;
        if (callback != null) {
            callback.onPaymentCallback(code, msg);
        }
    }
}
