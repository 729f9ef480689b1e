/*
 * Checks the cashier's channel list, the SDK and web channels, and the static settings a host app
 * can change. Most tests pay a 10.00 order from the H5 top-up page through Cashier.pay and then
 * choose a channel by its shown name. The SDK answers come back the way Android would deliver
 * them: the plug-in's activity result is fed into the cashier, and the chat app's response is sent
 * to the app's entry screen, which opens the result page. BillingService settings are static and
 * outlive a test, so the settings test restores them in a finally block.
 */
package com.snail.DoSimCard.jobs.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrorel.cashier.BillingActivity;
import com.cyrorel.cashier.BillingService;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.PaymentConst;
import com.cyrorel.cashier.fragment.PaymentResultFragment;
import com.cyrorel.cashier.fragment.PaymentStateFragment;
import com.cyrorel.cashier.fragment.PaymentWebViewFragment;
import com.cyrorel.cashier.fragment.QRPaymentFragment;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.cordova.MianJiaJSApi;
import com.snail.DoSimCard.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.UPPayStandInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** The channel list, the SDK and web channels, the cashier's settings. */
@RunWith(AppRunner.class)
public class ChannelsTest {

    @Test
    public void payingAnOrderShowsItsChannels() {
        String orderNo = Cashier.newOrderNo();
        // The first page must show the order number, the product name and the amount handed over
        // by the top-up page.
        BillingActivity cashier = Cashier.pay(Cashier.topUpPage(), orderNo, "10.00", Cashier.ACCOUNT);

        Cashier.assertTitle(cashier, "收银台");
        assertTrue(Cashier.texts(Cashier.page(cashier, PaymentStateFragment.class))
                .containsAll(Arrays.asList(orderNo, "账户充值", "10.00")));
        // All ten channels are expected, in exactly this order. The two card entries use their
        // PaymentConst names.
        assertEquals(Arrays.asList("支付宝", "微信支付", "银联支付", "支付宝扫码", "微信扫码", "银行卡快捷支付", "账户余额",
                "网银支付", PaymentConst.PAYMENT_NAME_SNAIL_CARD, PaymentConst.PAYMENT_NAME_MOBILE_CARD),
                Cashier.channelNames(cashier));
    }

    /** The payment SDKs' stand-ins pay nothing; the chat app's answer comes back through its entry screen. */
    @Test
    public void sdkChannelsPayNothing() {
        BillingActivity cashier = Cashier.pay(Cashier.topUpPage(), Cashier.newOrderNo(), "10.00", Cashier.ACCOUNT);

        Cashier.choose(cashier, "支付宝");
        Cashier.toastShown("取消支付");

        // toast() returns only the latest toast. Without this reset, the earlier identical cancel
        // toast would satisfy the next assertion on its own.
        Cashier.clearToasts();
        Cashier.choose(cashier, "银联支付");
        unionPayPluginAnswers(cashier);
        assertEquals("取消支付", Cashier.toast());

        Cashier.choose(cashier, "微信支付");
        // The chat app is reported as not installed, yet its answer is still delivered afterwards
        // to check the entry screen's path.
        Cashier.toastShown("请先安装微信");
        // The error code is passed through unchanged. The entry screen then starts the result
        // BillingActivity, so the two started() calls must come in this order.
        chatAppAnswers(-2);
        Cashier.started(WXPayEntryActivity.class);
        BillingActivity result = Cashier.started(BillingActivity.class);
        assertTrue(Cashier.texts(Cashier.page(result, PaymentResultFragment.class)).contains("支付失败"));
        assertEquals("取消支付", DataCache.getInstance().resultMessage);
    }

    /** A web channel opens the cashier's pay page; leaving it cancels the payment. */
    @Test
    public void webChannelOpensThePayPage() {
        String orderNo = Cashier.newOrderNo();
        BillingActivity cashier = Cashier.pay(Cashier.topUpPage(), orderNo, "10.00", Cashier.ACCOUNT);
        Cashier.choose(cashier, "网银支付");
        PaymentWebViewFragment web = Cashier.page(cashier, PaymentWebViewFragment.class);
        WebView view = Cashier.view(web, R.id.cyrorel_payment_webview);
        // The pay page's URL is built from the cashier host and the order number.
        assertEquals("https://cashier.example/wap/pay/page?orderNo=" + orderNo, shadowOf(view).getLastLoadedUrl());

        Cashier.tap(cashier, R.id.cyrorel_title_button_back);
        assertTrue(cashier.isFinishing());
        // The cancel reaches the top-up page's callback as result code "0", read from the
        // cashier's log.
        assertEquals("0", Cashier.callbackCode());
    }

    /** Sandbox mode, the panel style, no order details and no log, as a host app may set them. */
    @Test
    public void settingsChangeHostsStyleAndLog() {
        MianJiaJSApi page = Cashier.topUpPage();
        // These static settings stay in force for later tests, so the finally block puts back the
        // values the other tests expect.
        BillingService.setSandBox(true);
        BillingService.setPageStyle(1);
        BillingService.setPayInfoVisible(false);
        BillingService.setLogOpen(false);
        try {
            BillingActivity cashier = Cashier.pay(page, Cashier.newOrderNo(), "10.00", Cashier.ACCOUNT);
            // In sandbox mode the cashier host comes from the sandbox string resource, and the SSL
            // check is switched off.
            assertEquals(cashier.getString(R.string.cyrorel_sandbox_host_cashier),
                    DataCache.getInstance().hostParams.hostCashier);
            assertTrue(DataCache.getInstance().isIgnoreSSL);
            ViewGroup content = cashier.findViewById(android.R.id.content);
            // Page style 1 pins the panel to the bottom. The mask drops the horizontal part of the
            // gravity before comparing.
            assertEquals(Gravity.BOTTOM, ((LinearLayout) content.getChildAt(0)).getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
            assertEquals(View.GONE, Cashier.view(cashier, R.id.cyrorel_state_ll_pay_info).getVisibility());
            // With logging off, no startPay log line may appear.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("@CyroRel.")) {
                assertFalse(item.msg, item.msg.startsWith("BillingCashier.startPay"));
            }
            Cashier.choose(cashier, "支付宝扫码");
            // The toast text is compared as a whole, platform id included.
            assertEquals("platformId:2020", Cashier.toast());
            final ImageView code = Cashier.view(Cashier.page(cashier, QRPaymentFragment.class), R.id.cyrorel_qr_iv_content);
            // The QR image is set asynchronously, so the test waits for its drawable.
            AppHost.waitFor("the QR code", () -> code.getDrawable() != null);
        } finally {
            BillingService.setSandBox(false);
            BillingService.setPageStyle(0);
            BillingService.setPayInfoVisible(true);
            BillingService.setLogOpen(true);
        }
    }

    /** The UnionPay plug-in the cashier started for a result runs, and its answer comes back (the Android host's part). */
    private static void unionPayPluginAnswers(final BillingActivity cashier) {
        final Intent[] plugin = new Intent[1];
        AppHost.waitFor("the UnionPay plug-in", () -> {
            ShadowActivity.IntentForResult started;
            // Activities the cashier started for a result are drained until the plug-in's is
            // found, and any others are passed over.
            while ((started = shadowOf(cashier).getNextStartedActivityForResult()) != null) {
                if (started.intent.getComponent().getClassName().equals(UPPayStandInActivity.class.getName())) {
                    plugin[0] = started.intent;
                    return true;
                }
            }
            return false;
        });
        Activity unionPay = AppHost.launch(plugin[0]);
        // The plug-in's result code and intent are handed back to the cashier as the answer to its
        // start-for-result.
        shadowOf(cashier).receiveResult(plugin[0], shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
    }

    /** The chat app hands its pay result to the app's entry screen, as the Android host delivers it. */
    private static void chatAppAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The response goes into a bundle together with the token key and is addressed by package
        // and class to the app's entry screen, which receives it as the chat app's reply.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppHost.app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(AppHost.app(), args);
    }
}
