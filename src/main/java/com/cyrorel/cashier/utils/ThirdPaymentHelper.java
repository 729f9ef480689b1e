/*
 * Sends a created order to its payment channel, chosen by the platform id in DataCache, and turns
 * the channel's answer into a result. startPay picks the route. Alipay's answer is read on a
 * worker thread and posted to the main handler, and UnionPay's arrives through onActivityResult,
 * which the hosting activity has to forward. showResult writes code and message into DataCache. It
 * then either finishes the activity and fires the payment callback, or switches the activity, cast
 * to BillingActivity, to its result page.
 */
package com.cyrorel.cashier.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.cyrorel.cashier.BillingActivity;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentConst;
import com.cyrorel.utils.ResUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

import org.json.JSONObject;

/**
 * Starts the channel's payment once the cashier server has created the order
 * (DataCache.orderPaymentParams, webPayUrl): the Alipay SDK (2002), the WeChat SDK (2003/2013,
 * result through wxapi.WXPayEntryActivity), the UnionPay plug-in (2005/2031, result through
 * onActivityResult), otherwise the web payment page. A paid or failed payment opens the result
 * page; a cancelled one leaves the channel list on screen.
 */
public class ThirdPaymentHelper {
    /**
     * Page numbers passed to BillingActivity.setPage: the result page and the web payment page.
     */
    private static final int PAGE_RESULT = 1;
    private static final int PAGE_WEB = 6;

    private final Activity activity;
    /**
     * Bound to the main looper so that the Alipay answer, obtained on a worker thread, is handled
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ThirdPaymentHelper(Activity activity) {
        this.activity = activity;
    }

    public void startPay(Bundle bundle) {
        DataCache cache = DataCache.getInstance();
        // The channel comes from the payment parameters chosen earlier, while the order's own data
        // comes from orderPaymentParams.
        int platformId = cache.getPaymentParams().platformid;
        try {
            if (platformId == PaymentConst.PAYMENT_TYPE_ALIPAY) {
                aliPay(field(cache.orderPaymentParams, "orderInfo"));
            } else if (PaymentConst.isWeChat(platformId)) {
                weChatPay(new JSONObject(cache.orderPaymentParams));
            } else if (PaymentConst.isUPOMP(platformId)) {
                // The last argument picks the plug-in's mode: "01" while the UnionPay sandbox flag
                // is set, "00" otherwise.
                UPPayAssistEx.startPay(activity, null, null, field(cache.orderPaymentParams, "tn"),
                        cache.isYLSandbox ? "01" : "00");
            } else if (!TextUtils.isEmpty(cache.webPayUrl)) {
                ((BillingActivity) activity).setPage(PAGE_WEB, bundle);
            } else {
                // Reached when the channel needs no SDK and the server gave no web address.
                T.shortShow(activity, ResUtil.getString("snailcashier_toast_error_unknown"));
            }
        } catch (Exception e) {
            // A WeChat parameter text that is not a JSON object, a missing WeChat field or a
            // failed BillingActivity cast all end here with the same generic toast.
            e.printStackTrace();
            T.shortShow(activity, ResUtil.getString("snailcashier_toast_error_unknown"));
        }
    }

    /**
     * The UnionPay plug-in answers here with extra "pay_result": success, fail or cancel.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked; only the extra decides, and an intent
        // without it is ignored.
        if (data == null || data.getExtras() == null || data.getExtras().getString("pay_result") == null) {
            return;
        }
        String payResult = data.getExtras().getString("pay_result");
        // Case is ignored, and any value other than success or cancel, for example "fail", counts
        // as a failed payment.
        if ("success".equalsIgnoreCase(payResult)) {
            showResult(1, "支付成功");
        } else if ("cancel".equalsIgnoreCase(payResult)) {
            T.shortShow(activity, "取消支付");
        } else {
            showResult(0, "支付失败");
        }
    }

    /**
     * Alipay's pay call blocks, so it runs on a worker thread; resultStatus 9000 is paid, 6001
     * cancelled.
     */
    private void aliPay(final String orderInfo) {
        new Thread("cashier-alipay") {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null map is treated like an unknown status and falls to the failure
                        // branch.
                        String status = result == null ? null : result.get("resultStatus");
                        if ("9000".equals(status)) {
                            showResult(1, "支付成功");
                        } else if ("6001".equals(status)) {
                            T.shortShow(activity, "取消支付");
                        } else {
                            // The SDK's memo, when present, replaces the generic failure message.
                            String memo = result == null ? null : result.get("memo");
                            showResult(0, TextUtils.isEmpty(memo) ? "支付失败" : memo);
                        }
                    }
                });
            }
        }.start();
    }

    private void weChatPay(JSONObject params) throws Exception {
        String appId = params.getString("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        // Without WeChat installed no request is sent, so no result will come back for this order.
        if (!api.isWXAppInstalled()) {
            T.shortShow(activity, "请先安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = params.getString("partnerid");
        req.prepayId = params.getString("prepayid");
        req.nonceStr = params.getString("noncestr");
        req.timeStamp = params.getString("timestamp");
        req.packageValue = params.getString("package");
        req.sign = params.getString("sign");
        // sendReq only tells whether the request was handed to WeChat; the payment's outcome
        // arrives later in WXPayEntryActivity.
        if (!api.sendReq(req)) {
            T.shortShow(activity, "请求微信支付失败");
        }
    }

    /**
     * The named field of the order's payment parameters, or the whole text when they are not a
     * JSON object holding it.
     */
    private static String field(String params, String name) {
        try {
            // Example: {"tn":"123"} with name tn gives "123"; text that is not JSON, or JSON
            // without the field, comes back whole.
            return new JSONObject(params).getString(name);
        } catch (Exception e) {
            return params;
        }
    }

    private void showResult(int code, String msg) {
        DataCache cache = DataCache.getInstance();
        cache.resultCode = code;
        cache.resultMessage = msg;
        // With the recharge button the activity closes before the caller's callback gets code and
        // message; otherwise the result page shows them.
        if (cache.hasRechargeBtn) {
            activity.finish();
            cache.setPaymentCallback("ThirdPaymentHelper", code, msg);
        } else {
            ((BillingActivity) activity).setPage(PAGE_RESULT, null);
        }
    }
}
