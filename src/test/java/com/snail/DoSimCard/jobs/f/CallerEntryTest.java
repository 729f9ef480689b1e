package com.snail.DoSimCard.jobs.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.cyrorel.cashier.BillingActivity;
import com.cyrorel.cashier.BillingService;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.data.MobileContentParams;
import com.cyrorel.cashier.data.PaymentParams;
import com.cyrorel.cashier.fragment.PaymentResultFragment;
import com.cyrorel.cashier.fragment.PaymentStateFragment;
import com.cyrorel.cashier.fragment.PaymentWebViewFragment;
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
 * app: F11 the coin payment page, F9 its recharge button, F10 the recharge products.
 */
@RunWith(AppRunner.class)
public class CallerEntryTest {

    @Test
    public void coinPaymentPage() {
        final int[] callback = {Integer.MIN_VALUE};
        String orderNo = Cashier.newOrderNo();
        TTBBillingActivity ttb = coinPage(orderNo, (code, msg) -> callback[0] = code);

        Cashier.tap(ttb, R.id.cyrorel_ttb_pay_btn);
        Dialog sms = Cashier.dialogWith(R.id.cyrorel_dlg_bind_phone_btn2);
        Cashier.type(sms, R.id.cyrorel_dlg_bind_phone_captcha2, Cashier.smsCode("13800000001", "短信发送成功"));
        Cashier.tap(sms, R.id.cyrorel_dlg_bind_phone_btn2);

        BillingActivity result = Cashier.started(BillingActivity.class);
        assertTrue(Cashier.texts(Cashier.page(result, PaymentResultFragment.class)).contains("支付失败"));
        assertEquals("4013", Cashier.standIn().order(orderNo).get("platformid").getAsString());
        Cashier.runUntil("the payer's callback", 10_000, () -> callback[0] == 0);
    }

    @Test
    public void rechargeFromCoinPage() {
        final List<Integer> payment = new ArrayList<>();
        TTBBillingActivity ttb = coinPage(Cashier.newOrderNo(), (code, msg) -> payment.add(code));
        Cashier.tap(ttb, R.id.cyrorel_ttb_recharge_btn);

        BillingActivity cashier = Cashier.channels(Cashier.started(BillingActivity.class));
        String rechargeNo = DataCache.getInstance().rechargePayParams.orderno;
        assertTrue(Cashier.texts(Cashier.page(cashier, PaymentStateFragment.class))
                .containsAll(Arrays.asList(rechargeNo, "余额充值30", "30")));
        JsonObject order = Cashier.standIn().order(rechargeNo);
        assertEquals(Cashier.ACCOUNT, order.get("creditAccount").getAsString());
        assertEquals("w", order.get("impresttype").getAsString());

        Cashier.choose(cashier, "网银支付");
        Cashier.page(cashier, PaymentWebViewFragment.class);
        Cashier.tap(cashier, R.id.cyrorel_title_button_back);
        assertTrue(cashier.isFinishing());
        assertFalse("the coin page's recharge callback ran", DataCache.getInstance().isRecharge);
        assertTrue(payment.isEmpty());
        assertFalse(ttb.isFinishing());
    }

    @Test
    public void rechargeProducts() {
        MainActivityV2 main = AppHost.startLoggedIn();
        final List<MobileContentParams> products = new ArrayList<>();
        final int[] result = {Integer.MIN_VALUE};
        BillingService.queryMobileData(main, "YD", null, (code, msg, list) -> {
            result[0] = code;
            products.addAll(list);
        });
        AppHost.waitFor("the products", () -> result[0] != Integer.MIN_VALUE);
        assertEquals(1, result[0]);
        List<String> faces = new ArrayList<>();
        for (MobileContentParams p : products) faces.add(p.getType() + p.getShmoney() + "/" + p.getFimoney());
        assertEquals(Arrays.asList("YD10/9.98", "YD50/49.80", "YD100/99.50"), faces);
    }

    /** The coin payment page opened for an order of 30.00 by agent001, with its balance shown. */
    private static TTBBillingActivity coinPage(String orderNo, com.cyrorel.cashier.callback.PaymentCallback callback) {
        MainActivityV2 main = AppHost.startLoggedIn();
        PaymentParams params = new PaymentParams();
        Map<String, String> order = Cashier.order(orderNo, "30.00", Cashier.ACCOUNT);
        params.orderno = order.get("orderno");
        params.merchantid = order.get("merchantid");
        params.money = order.get("money");
        params.productname = order.get("productname");
        params.gameid = order.get("gameid");
        params.account = order.get("account");
        params.fontendurl = order.get("fontendurl");
        params.sign = order.get("sign");
        params.tgt = Cashier.ticket(Cashier.ACCOUNT, Cashier.PASSWORD);
        BillingService.startPayByTTB(main, params, callback);

        TTBBillingActivity ttb = Cashier.started(TTBBillingActivity.class);
        Cashier.coinsShown(ttb, "200.00");
        return ttb;
    }
}
