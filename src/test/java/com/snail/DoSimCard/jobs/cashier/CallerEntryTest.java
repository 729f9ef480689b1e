/*
 * Drives the cashier's payment entry points from the logged-in main screen, the way an outside
 * caller would, and checks the screens, the server's recorded orders and the payer's callback
 * codes. Each coin test opens its page through coinPage, which builds a signed order and waits
 * until the page is ready for taps. The Cashier helpers then tap through dialogs and cashier pages
 * and advance the main looper's clock. Callbacks run asynchronously, so the lambdas write into
 * one-element arrays or lists that the test reads or polls afterwards.
 */
package com.snail.DoSimCard.jobs.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.cyrorel.cashier.BillingActivity;
import com.cyrorel.cashier.BillingService;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.MobileContentParams;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.fragment.PaymentResultFragment;
import com.cyrorel.cashier.fragment.PaymentStateFragment;
import com.cyrorel.cashier.fragment.PaymentWebViewFragment;
import com.cyrorel.cashier.fragment.QRPaymentFragment;
import com.cyrorel.cashier.ttb.TTBBillingActivity;
import com.google.gson.JsonObject;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.v2.main.MainActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The cashier's entry points no app screen calls, called as their caller would from the running
 * app: the coin payment page (also after a recharge), its recharge button, the recharge
 * products.
 */
@RunWith(AppRunner.class)
public class CallerEntryTest {

    @Test
    public void coinPaymentPage() {
        // A one-element array lets the lambda write the code. MIN_VALUE means the callback has not
        // run yet, which the final wait tells apart from a real code of 0.
        final int[] callback = {Integer.MIN_VALUE};
        String orderNo = Cashier.newOrderNo();
        // The account's coins show as 200.00 against a 30.00 order, so the balance covers the
        // order and the pay button is usable.
        TTBBillingActivity ttb = coinPage(Cashier.ACCOUNT, orderNo, "200.00", (code, msg) -> callback[0] = code);

        Cashier.tap(ttb, R.id.cyrorel_ttb_pay_btn);
        // The pay button opens the SMS check dialog. smsCode waits for the send-answer toast
        // before returning the code, because typing earlier would race the pending send request.
        Dialog sms = Cashier.dialogWith(R.id.cyrorel_dlg_bind_phone_btn2);
        Cashier.type(sms, R.id.cyrorel_dlg_bind_phone_captcha2, Cashier.smsCode("13800000001", "短信发送成功"));
        Cashier.tap(sms, R.id.cyrorel_dlg_bind_phone_btn2);

        // The payment result opens as a new BillingActivity, not as a page of the coin screen.
        BillingActivity result = Cashier.started(BillingActivity.class);
        assertTrue(Cashier.texts(Cashier.page(result, PaymentResultFragment.class)).contains("支付失败"));
        // The server recorded the order under this platformid, which is checked as a plain value.
        assertEquals("4013", Cashier.standIn().order(orderNo).get("platformid").getAsString());
        // runUntil moves the clock on in one-second steps, so the asynchronous callback has up to
        // 10 s of clock time to report 0.
        Cashier.runUntil("the payer's callback", 10_000, () -> callback[0] == 0);
    }

    /**
     * After a recharge: the balance falls short, the recharge is paid, the page asks for the
     * recharge order 5 s after the cashier's answer, then reloads the balance and pays by itself.
     */
    @Test
    public void coinPaymentAfterRecharge() {
        final int[] callback = {Integer.MIN_VALUE};
        // newAccount gives the account a phone and switches off the SMS check for coin payments,
        // so this flow shows no SMS dialog.
        String account = Cashier.newAccount("20.00", "13900000011");
        String orderNo = Cashier.newOrderNo();
        TTBBillingActivity ttb = coinPage(account, orderNo, "20.00", (code, msg) -> callback[0] = code);
        // 20.00 coins are less than the 30.00 order, so the pay button starts disabled and only a
        // recharge can continue.
        assertFalse(Cashier.view(ttb, R.id.cyrorel_ttb_pay_btn).isEnabled());

        Cashier.tap(ttb, R.id.cyrorel_ttb_recharge_btn);
        BillingActivity cashier = Cashier.channels(Cashier.started(BillingActivity.class));
        // The recharge order number is read from the DataCache singleton once the channel list has
        // loaded, before a channel is chosen.
        String rechargeNo = DataCache.getInstance().rechargePayParams.orderno;
        Cashier.choose(cashier, "微信扫码");
        Cashier.page(cashier, QRPaymentFragment.class);
        // Marking the order paid on the server is what the QR page's polling picks up.
        Cashier.standIn().markPaid(rechargeNo);
        Cashier.runUntil("the recharge's answer to the coin page", 30_000, () -> "充值中，请稍后...".equals(Cashier.toast()));

        // The query count is snapshotted here. After 4 s it is unchanged, and after 1 s more it
        // has grown by exactly one, which pins the recharge query to the 5 s mark.
        int queries = Cashier.queries(rechargeNo);
        AppHost.idleFor(4_000);
        assertEquals(queries, Cashier.queries(rechargeNo));
        AppHost.idleFor(1_000);
        Dialog done = Cashier.dialogWith(R.id.cyrorel_dlg_custom_btn);
        assertEquals("兔兔币充值30元成功\n订单号：" + rechargeNo,
                Cashier.<TextView>view(done, R.id.cyrorel_dlg_custom_content_tv).getText().toString());
        assertEquals(queries + 1, Cashier.queries(rechargeNo));
        // 20.00 + 30.00 = 50.00 on the server once the recharge is credited.
        assertEquals("50.00", Cashier.server().state().account(account).getAsJsonObject("ttb").get("balance").getAsString());

        // Closing the success dialog makes the page reload the balance and pay the 30.00 order by
        // itself, which leads to the result screen.
        Cashier.tap(done, R.id.cyrorel_dlg_custom_btn);
        BillingActivity result = Cashier.started(BillingActivity.class);
        assertTrue(Cashier.texts(Cashier.page(result, PaymentResultFragment.class)).contains("支付失败"));
        assertTrue(Cashier.<TextView>view(ttb, R.id.cyrorel_ttb_tv_leftmoney).getText().toString().contains("50.00"));
        assertTrue(ttb.isFinishing());
        // The balance stays at 50.00 and the order's paymentState is "0", so no coins were taken
        // for the order.
        assertEquals("0", Cashier.standIn().order(orderNo).get("paymentState").getAsString());
        assertEquals("50.00", Cashier.server().state().account(account).getAsJsonObject("ttb").get("balance").getAsString());
        Cashier.runUntil("the payer's callback", 10_000, () -> callback[0] == 0);
    }

    @Test
    public void rechargeFromCoinPage() {
        // A list records every callback call, so an empty list proves that none happened.
        final List<Integer> payment = new ArrayList<>();
        TTBBillingActivity ttb = coinPage(Cashier.ACCOUNT, Cashier.newOrderNo(), "200.00", (code, msg) -> payment.add(code));
        Cashier.tap(ttb, R.id.cyrorel_ttb_recharge_btn);

        BillingActivity cashier = Cashier.channels(Cashier.started(BillingActivity.class));
        String rechargeNo = DataCache.getInstance().rechargePayParams.orderno;
        // The recharge's first page must show its own order number and a 30 recharge, not the coin
        // order.
        assertTrue(Cashier.texts(Cashier.page(cashier, PaymentStateFragment.class))
                .containsAll(Arrays.asList(rechargeNo, "余额充值30", "30")));
        JsonObject order = Cashier.standIn().order(rechargeNo);
        // The recharge order credits the account that was paying by coins, with impresttype
        // checked as a plain value.
        assertEquals(Cashier.ACCOUNT, order.get("creditAccount").getAsString());
        assertEquals("w", order.get("impresttype").getAsString());

        Cashier.choose(cashier, "网银支付");
        Cashier.page(cashier, PaymentWebViewFragment.class);
        // Backing out of the web page closes the cashier without a result.
        Cashier.tap(cashier, R.id.cyrorel_title_button_back);
        assertTrue(cashier.isFinishing());
        assertFalse("the coin page's recharge callback ran", DataCache.getInstance().isRecharge);
        assertTrue(payment.isEmpty());
        // The coin page stays open, so the user can still recharge or pay again.
        assertFalse(ttb.isFinishing());
    }

    @Test
    public void rechargeProducts() {
        MainActivityV2 main = AppHost.startLoggedIn();
        final List<MobileContentParams> products = new ArrayList<>();
        final int[] result = {Integer.MIN_VALUE};
        // The null argument is passed as-is. The callback stores the code and every product in the
        // list.
        BillingService.queryMobileData(main, "YD", null, (code, msg, list) -> {
            result[0] = code;
            products.addAll(list);
        });
        // The code leaves MIN_VALUE only when the callback has run.
        AppHost.waitFor("the products", () -> result[0] != Integer.MIN_VALUE);
        assertEquals(1, result[0]);
        List<String> faces = new ArrayList<>();
        // Each product becomes type + face + "/" + price. For example, "YD" + "10" + "/" + "9.98"
        // gives "YD10/9.98".
        for (MobileContentParams p : products) faces.add(p.getType() + p.getShmoney() + "/" + p.getFimoney());
        assertEquals(Arrays.asList("YD10/9.98", "YD50/49.80", "YD100/99.50"), faces);
    }

    /** The coin payment page opened for an order of 30.00 by the account, with its balance shown. */
    private static TTBBillingActivity coinPage(String account, String orderNo, String balance,
            com.cyrorel.cashier.callback.PaymentCallback callback) {
        MainActivityV2 main = AppHost.startLoggedIn();
        PaymentParams params = new PaymentParams();
        // The fields are copied from the signed map, so params.sign matches exactly the values
        // sent.
        Map<String, String> order = Cashier.order(orderNo, "30.00", account);
        params.orderno = order.get("orderno");
        params.merchantid = order.get("merchantid");
        params.money = order.get("money");
        params.productname = order.get("productname");
        params.gameid = order.get("gameid");
        params.account = order.get("account");
        params.fontendurl = order.get("fontendurl");
        params.sign = order.get("sign");
        // The sign-in ticket comes from the SSO host, as a caller that signed the user in would
        // hold it.
        params.tgt = Cashier.ticket(account, Cashier.PASSWORD);
        BillingService.startPayByTTB(main, params, callback);

        TTBBillingActivity ttb = Cashier.started(TTBBillingActivity.class);
        // Returning before the balance shows and the loading dialogs close would let a tap cancel
        // the handling-charge request, which the page treats as a failure.
        Cashier.coinsShown(ttb, balance);
        return ttb;
    }
}
