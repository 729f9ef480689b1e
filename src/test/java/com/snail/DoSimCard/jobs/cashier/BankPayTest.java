/*
 * Works the cashier's bank-card quick-pay channel through quickPay, which opens a 40.00 order,
 * picks 银行卡快捷支付 and signs in. Binding a card runs over two pages, the card number and then the
 * holder's details with an SMS code, and ends on the pay-confirm page; paying with a saved card
 * goes from the detail page straight to that confirm page. SMS codes and stored cards are read
 * from the server's state, and the last test runs the clock until the result page gives up
 * polling.
 */
package com.snail.DoSimCard.jobs.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.cyrorel.cashier.BillingActivity;
import com.cyrorel.cashier.fragment.PaymentResultFragment;
import com.cyrorel.cashier.fragment.YibaoBankBindFragment1;
import com.cyrorel.cashier.fragment.YibaoBankBindFragment2;
import com.cyrorel.cashier.fragment.YibaoBankPayConfirmFragment;
import com.cyrorel.cashier.fragment.YibaoBankSelectFragment;
import com.cyrorel.cashier.fragment.YibaoPaymentFragment;
import com.cyrorel.cashier.utils.ui.VerifyCodeView;
import com.google.gson.JsonArray;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

/** Binding a bank card for quick pay, paying with a saved card (SMS confirmation). */
@RunWith(AppRunner.class)
public class BankPayTest {

    /** A valid mainland ID number (the standard's sample). */
    private static final String ID_NUMBER = "11010519491231002X";

    @Test
    public void bindCardThenConfirmPayment() {
        // A new account with no balance and no cards; its phone is "139" plus the account's last
        // eight characters.
        String account = Cashier.newAccount("0.00");
        String phone = "139" + account.substring(account.length() - 8);
        BillingActivity cashier = quickPay(Cashier.newOrderNo(), account);

        YibaoBankBindFragment1 card = Cashier.page(cashier, YibaoBankBindFragment1.class);
        // The card number alone decides the bank and card type shown on the second page.
        Cashier.type(card, R.id.cyrorel_yb_bind_et_card_num, "6217001234567890");
        Cashier.tap(card, R.id.cyrorel_yb_bind_btn_next);
        YibaoBankBindFragment2 holder = Cashier.page(cashier, YibaoBankBindFragment2.class);
        assertTrue(Cashier.texts(holder).contains("建设银行 储蓄卡"));
        Cashier.type(holder, R.id.cyrorel_yb_bind2_et_name, "张三");
        Cashier.type(holder, R.id.cyrorel_yb_bind2_et_identity, ID_NUMBER);
        Cashier.type(holder, R.id.cyrorel_yb_bind2_et_mobile, phone);
        Cashier.tap(holder, R.id.cyrorel_yb_bind2_btn_captcha);
        Cashier.type(holder, R.id.cyrorel_yb_bind2_et_captcha, Cashier.smsCode(phone, "短信已下发"));
        // Earlier toasts are cleared before the step that finishes binding.
        Cashier.clearToasts();
        Cashier.tap(holder, R.id.cyrorel_yb_bind2_btn_next);

        YibaoBankPayConfirmFragment confirm = Cashier.page(cashier, YibaoBankPayConfirmFragment.class);
        assertTrue(Cashier.texts(confirm).contains("短信验证码已发送至" + phone));
        // Finishing the bind sends a second SMS for the payment, awaited with the same message
        // text.
        Cashier.smsCode(phone, "短信已下发");
        // Exactly one card is stored on the server, with the typed number.
        JsonArray cards = Cashier.server().state().account(account).getAsJsonArray("bankCards");
        assertEquals(1, cards.size());
        assertEquals("6217001234567890", cards.get(0).getAsJsonObject().get("cardno").getAsString());
    }

    @Test
    public void bindCardChecks() {
        BillingActivity cashier = quickPay(Cashier.newOrderNo(), Cashier.ACCOUNT);
        // ACCOUNT already has a saved card, so reaching the bind page goes through the card row
        // and the add row.
        Cashier.tap(Cashier.page(cashier, YibaoPaymentFragment.class), R.id.cyrorel_yb_detail_rl_card);
        Cashier.tap(Cashier.page(cashier, YibaoBankSelectFragment.class), R.id.cyrorel_yb_select_rl_add);

        YibaoBankBindFragment1 card = Cashier.page(cashier, YibaoBankBindFragment1.class);
        Cashier.tap(card, R.id.cyrorel_yb_bind_btn_next);
        assertEquals("卡号不能为空", Cashier.toast());
        // This number is already bound on ACCOUNT, so it is refused and the cashier returns to the
        // card list.
        Cashier.type(card, R.id.cyrorel_yb_bind_et_card_num, "6222020000001234");
        Cashier.tap(card, R.id.cyrorel_yb_bind_btn_next);
        Cashier.toastShown("该银行卡已绑定，请直接选择支付");
        Cashier.tap(Cashier.page(cashier, YibaoBankSelectFragment.class), R.id.cyrorel_yb_select_rl_add);

        card = Cashier.page(cashier, YibaoBankBindFragment1.class);
        // A credit card adds CVV and expiry fields to the second page.
        Cashier.type(card, R.id.cyrorel_yb_bind_et_card_num, "4392250000001111");
        Cashier.tap(card, R.id.cyrorel_yb_bind_btn_next);
        YibaoBankBindFragment2 holder = Cashier.page(cashier, YibaoBankBindFragment2.class);
        assertTrue(Cashier.texts(holder).contains("招商银行 信用卡"));
        // Empty fields are reported in order: CVV, expiry, name, ID, phone; format checks follow,
        // ID before phone.
        Cashier.tap(holder, R.id.cyrorel_yb_bind2_btn_captcha);
        assertEquals("cvv码不能为空", Cashier.toast());
        Cashier.type(holder, R.id.cyrorel_yb_bind2_et_cvv2, "123");
        Cashier.tap(holder, R.id.cyrorel_yb_bind2_btn_captcha);
        assertEquals("银行卡有效期不能为空", Cashier.toast());
        Cashier.type(holder, R.id.cyrorel_yb_bind2_et_thru, "1230");
        Cashier.tap(holder, R.id.cyrorel_yb_bind2_btn_captcha);
        assertEquals("姓名不能为空", Cashier.toast());
        Cashier.type(holder, R.id.cyrorel_yb_bind2_et_name, "张三");
        Cashier.tap(holder, R.id.cyrorel_yb_bind2_btn_captcha);
        assertEquals("证件号不能为空", Cashier.toast());
        Cashier.type(holder, R.id.cyrorel_yb_bind2_et_identity, "110105194912310021");
        Cashier.tap(holder, R.id.cyrorel_yb_bind2_btn_captcha);
        assertEquals("手机号不能为空", Cashier.toast());
        // A ten-digit phone, refused once the ID is corrected.
        Cashier.type(holder, R.id.cyrorel_yb_bind2_et_mobile, "1380000000");
        Cashier.tap(holder, R.id.cyrorel_yb_bind2_btn_captcha);
        assertEquals("请输入正确的身份证号", Cashier.toast());
        Cashier.type(holder, R.id.cyrorel_yb_bind2_et_identity, ID_NUMBER);
        Cashier.tap(holder, R.id.cyrorel_yb_bind2_btn_captcha);
        assertEquals("请输入正确的手机号", Cashier.toast());
        // The code is only checked by the next button, after every other field passes.
        Cashier.tap(holder, R.id.cyrorel_yb_bind2_btn_next);
        assertEquals("验证码不能为空", Cashier.toast());
        // The refused attempts added no card: ACCOUNT still has one.
        assertEquals(1, Cashier.server().state().account(Cashier.ACCOUNT).getAsJsonArray("bankCards").size());
    }

    /**
     * No code and a wrong code (600116) are asked again; the right one leaves the payment pending,
     * polled 9 times (every 10 s) and given up unpaid.
     */
    @Test
    public void payWithSavedCard() {
        String orderNo = Cashier.newOrderNo();
        final BillingActivity cashier = quickPay(orderNo, Cashier.ACCOUNT);
        YibaoPaymentFragment detail = Cashier.page(cashier, YibaoPaymentFragment.class);
        // The detail page shows the 40.00 amount and the saved card.
        assertTrue(Cashier.texts(detail).containsAll(Arrays.asList("￥40.00", "工商银行（1234）")));
        Cashier.tap(detail, R.id.cyrorel_yb_detail_pay_btn);

        YibaoBankPayConfirmFragment confirm = Cashier.page(cashier, YibaoBankPayConfirmFragment.class);
        // Tapping pay sent the SMS; its code is read before entering anything.
        String code = Cashier.smsCode("13800000001", "短信已下发");
        VerifyCodeView digits = Cashier.view(confirm, R.id.cyrorel_yb_pay_et_captcha);
        Cashier.tap(confirm, R.id.cyrorel_yb_pay_btn);
        assertEquals("请输入验证码", Cashier.toast());
        // A wrong code keeps the first five digits and raises the last by one mod 10, e.g.
        // "123459" becomes "123450".
        keyIn(digits, code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        Cashier.tap(confirm, R.id.cyrorel_yb_pay_btn);
        Cashier.toastShown("短信验证码错误，请重新输入");
        // Six delete presses empty all six boxes before the right code is keyed.
        for (int i = 0; i < 6; i++) digits.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        keyIn(digits, code);
        Cashier.tap(confirm, R.id.cyrorel_yb_pay_btn);

        PaymentResultFragment result = Cashier.page(cashier, PaymentResultFragment.class);
        assertTrue(Cashier.texts(result).contains("支付处理中"));
        // Advances the clock by up to 120 s until the cashier finishes after its last poll.
        Cashier.runUntil("the cashier gives up", 120_000, cashier::isFinishing);
        assertEquals("查询订单结果超时", Cashier.toast());
        // The server counts the status queries for this order: nine before giving up.
        assertEquals(9, Cashier.queries(orderNo));
    }

    /** The quick-pay channel of a new order, signed in as the account. */
    private static BillingActivity quickPay(String orderNo, String account) {
        // Every quick-pay test uses a 40.00 order.
        BillingActivity cashier = Cashier.pay(Cashier.topUpPage(), orderNo, "40.00", account);
        Cashier.choose(cashier, "银行卡快捷支付");
        Cashier.signIn(account, Cashier.PASSWORD);
        return cashier;
    }

    private static void keyIn(VerifyCodeView view, String digits) {
        for (char c : digits.toCharArray()) {
            // Maps a digit to its key code, e.g. '7' gives KEYCODE_0 + 7, which is KEYCODE_7.
            int key = KeyEvent.KEYCODE_0 + (c - '0');
            view.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
    }
}
