/*
 * Exercises the two card channels of the cashier: the game prepaid card and the phone card. Each
 * test opens the cashier from the H5 top-up page through Cashier.pay and picks the card page with
 * a helper. The helper waits for the captcha picture, because the captcha text is read from the
 * server afterwards. The payment tests fill every field and expect an unpaid answer, a result page
 * and the card type recorded on the order. The checks tests leave fields empty one at a time and
 * expect one toast per missing field, with no order reaching the server.
 */
package com.snail.DoSimCard.jobs.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.cyrorel.cashier.BillingActivity;
import com.cyrorel.cashier.data.PaymentConst;
import com.cyrorel.cashier.fragment.MobileCardPaymentFragment;
import com.cyrorel.cashier.fragment.PaymentResultFragment;
import com.cyrorel.cashier.fragment.SnailCardPaymentFragment;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Paying with a game prepaid card, with a phone card (captcha picture, card checks). */
@RunWith(AppRunner.class)
public class CardPayTest {

    /**
     * This password is 18 characters long. Dropping its first character gives 17, which the game
     * card page rejects as an invalid password.
     */
    private static final String PASSWORD_18 = "123456789012345678";

    @Test
    public void gamePrepaidCardPayment() {
        String orderNo = Cashier.newOrderNo();
        BillingActivity cashier = Cashier.pay(Cashier.topUpPage(), orderNo, "30.00", Cashier.ACCOUNT);
        SnailCardPaymentFragment card = gameCardPage(cashier);
        // Position 0 of the type grid is the type the server records as "YKT" below.
        pickCardType(card, 0);
        Cashier.type(card, R.id.cyrorel_card_snail_et_pwdnum, PASSWORD_18);
        // The captcha is read from the server only after gameCardPage has waited for its picture,
        // so it belongs to the captcha currently shown.
        Cashier.type(card, R.id.cyrorel_card_snail_et_captchanum, Cashier.standIn().lastCaptcha());
        Cashier.tap(card, R.id.cyrorel_card_snail_pay_btn);

        // The server answers "order not paid" (订单未支付), which shows as a toast and as a failed
        // result page.
        PaymentResultFragment result = Cashier.page(cashier, PaymentResultFragment.class);
        assertEquals("订单未支付", Cashier.toast());
        assertTrue(Cashier.texts(result).contains("支付失败"));
        assertEquals("YKT", Cashier.standIn().order(orderNo).get("cardType").getAsString());
        // The refused payment makes the card page load a new captcha picture, which is awaited so
        // that nothing is still running when the test ends.
        captchaShown(Cashier.view(card, R.id.cyrorel_card_snail_img_captchanum));
    }

    @Test
    public void gamePrepaidCardChecks() {
        String orderNo = Cashier.newOrderNo();
        BillingActivity cashier = Cashier.pay(Cashier.topUpPage(), orderNo, "30.00", Cashier.ACCOUNT);
        SnailCardPaymentFragment card = gameCardPage(cashier);
        // Each tap stops at the first field that fails, in this order: card type, password,
        // password length, captcha. Each failure shows its own toast.
        Cashier.tap(card, R.id.cyrorel_card_snail_pay_btn);
        assertEquals("请选择充值卡类型", Cashier.toast());
        pickCardType(card, 1);
        Cashier.tap(card, R.id.cyrorel_card_snail_pay_btn);
        assertEquals("请输入充值卡密码", Cashier.toast());
        Cashier.type(card, R.id.cyrorel_card_snail_et_pwdnum, PASSWORD_18.substring(1));
        Cashier.tap(card, R.id.cyrorel_card_snail_pay_btn);
        assertEquals("请输入正确的充值卡密码", Cashier.toast());
        Cashier.type(card, R.id.cyrorel_card_snail_et_pwdnum, PASSWORD_18);
        Cashier.tap(card, R.id.cyrorel_card_snail_pay_btn);
        assertEquals("请输入验证码", Cashier.toast());

        // the card page opened again has no type picked, whatever the last page had
        Cashier.tap(card, R.id.cyrorel_card_snail_pay_other);
        // Choosing the channel again builds a fresh card page, on which no type has been picked.
        SnailCardPaymentFragment again = gameCardPage(cashier);
        Cashier.tap(again, R.id.cyrorel_card_snail_pay_btn);
        assertEquals("请选择充值卡类型", Cashier.toast());
        // A null order shows that none of the refused taps sent anything to the server.
        assertNull("nothing was sent", Cashier.standIn().order(orderNo));
    }

    @Test
    public void phoneCardPayment() {
        String orderNo = Cashier.newOrderNo();
        BillingActivity cashier = Cashier.pay(Cashier.topUpPage(), orderNo, "50.00", Cashier.ACCOUNT);
        MobileCardPaymentFragment card = phoneCardPage(cashier);
        // This row selects the card type the server records as "LT".
        Cashier.tap(card, R.id.cyrorel_card_mobile_rl_lt);
        Cashier.type(card, R.id.cyrorel_card_mobile_et_cardnum, "0123456789012345");
        Cashier.type(card, R.id.cyrorel_card_mobile_et_pwdnum, PASSWORD_18);
        Cashier.type(card, R.id.cyrorel_card_mobile_et_captchanum, Cashier.standIn().lastCaptcha());
        Cashier.tap(card, R.id.cyrorel_card_mobile_pay_btn);

        PaymentResultFragment result = Cashier.page(cashier, PaymentResultFragment.class);
        assertEquals("订单未支付", Cashier.toast());
        assertTrue(Cashier.texts(result).contains("支付失败"));
        assertEquals("LT", Cashier.standIn().order(orderNo).get("cardType").getAsString());
        captchaShown(Cashier.view(card, R.id.cyrorel_card_mobile_img_captchanum));
    }

    @Test
    public void phoneCardChecks() {
        String orderNo = Cashier.newOrderNo();
        BillingActivity cashier = Cashier.pay(Cashier.topUpPage(), orderNo, "50.00", Cashier.ACCOUNT);
        MobileCardPaymentFragment card = phoneCardPage(cashier);
        // The phone card page checks type, card number, password and captcha, in that order.
        Cashier.tap(card, R.id.cyrorel_card_mobile_pay_btn);
        assertEquals("请选择充值卡类型", Cashier.toast());
        Cashier.tap(card, R.id.cyrorel_card_mobile_rl_yd);
        Cashier.tap(card, R.id.cyrorel_card_mobile_pay_btn);
        assertEquals("请输入充值卡卡号", Cashier.toast());
        Cashier.type(card, R.id.cyrorel_card_mobile_et_cardnum, "0123456789012345");
        Cashier.tap(card, R.id.cyrorel_card_mobile_pay_btn);
        assertEquals("请输入充值卡密码", Cashier.toast());
        Cashier.type(card, R.id.cyrorel_card_mobile_et_pwdnum, PASSWORD_18);
        Cashier.tap(card, R.id.cyrorel_card_mobile_pay_btn);
        assertEquals("请输入验证码", Cashier.toast());
        assertNull("nothing was sent", Cashier.standIn().order(orderNo));
    }

    /** The game card page with its captcha picture loaded. */
    private static SnailCardPaymentFragment gameCardPage(BillingActivity cashier) {
        // The channel is found by its PaymentConst name, which is the text shown on the channel
        // list.
        Cashier.choose(cashier, PaymentConst.PAYMENT_NAME_SNAIL_CARD);
        SnailCardPaymentFragment card = Cashier.page(cashier, SnailCardPaymentFragment.class);
        captchaShown(Cashier.view(card, R.id.cyrorel_card_snail_img_captchanum));
        return card;
    }

    private static MobileCardPaymentFragment phoneCardPage(BillingActivity cashier) {
        Cashier.choose(cashier, PaymentConst.PAYMENT_NAME_MOBILE_CARD);
        MobileCardPaymentFragment card = Cashier.page(cashier, MobileCardPaymentFragment.class);
        captchaShown(Cashier.view(card, R.id.cyrorel_card_mobile_img_captchanum));
        return card;
    }

    /** Waits for the captcha picture (a refused payment loads a new one). */
    private static void captchaShown(final View picture) {
        AppHost.waitFor("the captcha picture", () -> picture.getVisibility() == View.VISIBLE);
    }

    private static void pickCardType(SnailCardPaymentFragment card, int position) {
        GridView types = Cashier.view(card, R.id.cyrorel_card_snail_grid);
        // The item view is built by the adapter for this position, and the position doubles as the
        // item id. AppHost.idle then lets the click handler run before the test reads the page.
        types.performItemClick(types.getAdapter().getView(position, null, types), position, position);
        AppHost.idle();
    }
}
