/*
 * Drives the cashier's QR payment through three outcomes: an unpaid order whose polling ends, a
 * paid order that reaches the result page and the payer's callback, and a failed code request that
 * a retry recovers. Each test starts a 20.00 payment from the top-up page with Cashier.pay, picks
 * a channel by its label and waits until the QR fragment's image has a drawable before going on.
 * The server's order record is read or changed through Cashier.standIn(), and later steps are
 * awaited with Cashier.runUntil, which takes a description and a limit in ms, or with
 * AppHost.waitFor.
 */
package com.snail.DoSimCard.jobs.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;

import com.cyrorel.cashier.BillingActivity;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.HostParams;
import com.cyrorel.cashier.fragment.PaymentResultFragment;
import com.cyrorel.cashier.fragment.QRPaymentFragment;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.ServerSocket;
import java.util.Arrays;

/** Paying by scanning a QR code, and the result page and the payer's callback. */
@RunWith(AppRunner.class)
public class QrPayTest {

    /** The code is shown and the order polled 9 times (15 s, then every 10 s); unpaid, the cashier gives up. */
    @Test
    public void unpaidQrOrderTimesOut() {
        final String orderNo = Cashier.newOrderNo();
        final BillingActivity cashier = showCode(orderNo, "支付宝扫码");

        // The 120 s limit covers the schedule in the Javadoc: a first query at 15 s and eight more
        // 10 s apart put the last at 95 s, so the cashier finishes well inside the limit.
        Cashier.runUntil("the cashier gives up", 120_000, cashier::isFinishing);
        assertEquals("查询订单结果超时", Cashier.toast());
        assertEquals(9, Cashier.queries(orderNo));
        // Nothing marked this order paid, so the server's record still holds the paymentState "0"
        // it started with.
        assertEquals("0", Cashier.standIn().order(orderNo).get("paymentState").getAsString());
    }

    /** The one paid order: the next poll sees it, the result page says so and the payer is told 1. */
    @Test
    public void paidOrderShowsPaidResultAndCallsBack() {
        final String orderNo = Cashier.newOrderNo();
        final BillingActivity cashier = showCode(orderNo, "微信扫码");
        // The order is marked paid only after the code is drawn, so the cashier learns of it from
        // a poll and not when the page first opens.
        Cashier.standIn().markPaid(orderNo);

        Cashier.runUntil("the result page", 30_000, () -> cashier.getCurrentFragment() instanceof PaymentResultFragment);
        PaymentResultFragment result = Cashier.page(cashier, PaymentResultFragment.class);
        assertTrue(Cashier.texts(result).containsAll(Arrays.asList("支付成功", orderNo, "账户充值")));

        // The callback is awaited on its own because it can arrive after the result page is shown;
        // the payer must receive the code "1".
        Cashier.runUntil("the payer's callback", 10_000, () -> "1".equals(Cashier.callbackCode()));
        assertTrue(cashier.isFinishing());
    }

    /** The code request fails; the finish button's query goes out; retry in the failure dialog still draws the code. */
    @Test
    public void retryAfterFinishDrawsTheCode() throws Exception {
        BillingActivity cashier = Cashier.pay(Cashier.topUpPage(), Cashier.newOrderNo(), "20.00", Cashier.ACCOUNT);
        HostParams hosts = DataCache.getInstance().hostParams;
        String host = hosts.hostCashier;
        // Binding port 0 takes a free port, and the try block closes the socket, so nothing
        // listens there and the code request to that host is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            hosts.hostCashier = "http://127.0.0.1:" + closed.getLocalPort();
        }
        Cashier.choose(cashier, "支付宝扫码");
        QRPaymentFragment qr = Cashier.page(cashier, QRPaymentFragment.class);
        // The failure dialog is captured while the host still points at the closed port, so this
        // is the dialog raised by the refused request.
        Dialog failed = Cashier.dialogWith(R.id.cyrorel_dlg_qr_img_fail_btn2);
        // The real host is restored before any retry, so the retried code request can succeed.
        hosts.hostCashier = host;

        Cashier.tap(qr, R.id.cyrorel_qr_btn_finish);
        // The finish button's query gets 600 ms to go out before the retry is pressed.
        AppHost.idleFor(600);
        failed.findViewById(R.id.cyrorel_dlg_qr_img_fail_btn2).performClick();
        final ImageView code = Cashier.view(qr, R.id.cyrorel_qr_iv_content);
        AppHost.waitFor("the QR code", () -> code.getDrawable() != null);
        assertFalse(cashier.isFinishing());
    }

    /**
     * Returns only after the code image has a drawable and the cashier's title matches the chosen
     * channel, so callers start from a fully shown code.
     */
    private static BillingActivity showCode(String orderNo, String channel) {
        BillingActivity cashier = Cashier.pay(Cashier.topUpPage(), orderNo, "20.00", Cashier.ACCOUNT);
        Cashier.choose(cashier, channel);
        QRPaymentFragment qr = Cashier.page(cashier, QRPaymentFragment.class);
        final ImageView code = Cashier.view(qr, R.id.cyrorel_qr_iv_content);
        AppHost.waitFor("the QR code", () -> code.getDrawable() != null);
        Cashier.assertTitle(cashier, channel);
        return cashier;
    }
}
