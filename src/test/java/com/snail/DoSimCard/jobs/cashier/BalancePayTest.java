/*
 * Runs the cashier's coin-balance channel: each test opens a new top-up order with Cashier.pay,
 * picks 账户余额 and signs in with Cashier.signIn before working the TTB payment page and its dialogs.
 * Results are checked on screen and in the server's order and account records. None of the orders
 * ends paid: two tests end on the result page showing 支付失败, and the sign-in test stops before
 * paying.
 */
package com.snail.DoSimCard.jobs.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrorel.cashier.BillingActivity;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.fragment.PaymentResultFragment;
import com.cyrorel.cashier.fragment.PaymentStateFragment;
import com.cyrorel.cashier.fragment.TTBPaymentFragment;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Paying with the coin balance and vouchers, after signing in to the pass (SSO). */
@RunWith(AppRunner.class)
public class BalancePayTest {

    @Test
    public void payWithVoucherAndBalanceAfterSignIn() {
        // A fresh order number keeps this order's record apart from other tests'; the amount is
        // 30.00.
        String orderNo = Cashier.newOrderNo();
        BillingActivity cashier = Cashier.pay(Cashier.topUpPage(), orderNo, "30.00", Cashier.ACCOUNT);
        Cashier.choose(cashier, "账户余额");
        Cashier.signIn(Cashier.ACCOUNT, Cashier.PASSWORD);

        TTBPaymentFragment ttb = Cashier.page(cashier, TTBPaymentFragment.class);
        Cashier.coinsShown(ttb, "200.00");
        assertEquals("优惠：0.15", Cashier.<TextView>view(ttb, R.id.cyrorel_ttb_tv_handling).getText().toString());
        ListView vouchers = Cashier.view(ttb, R.id.cyrorel_ttb_cash_lv);
        // The voucher row is taken from the adapter at position 1, built without a recycled view,
        // and checked to be the 20.00 general voucher.
        CheckBox voucher = (CheckBox) vouchers.getAdapter().getView(1, null, vouchers);
        assertTrue(voucher.getText().toString().startsWith("通用代金券  20.00"));
        voucher.setChecked(true);
        AppHost.idle();
        // The amount to pay is 30.00 minus the 20.00 voucher, giving 10.00.
        assertEquals("需付金额：10.00", Cashier.<TextView>view(ttb, R.id.cyrorel_ttb_tv_needmoney).getText().toString());

        Cashier.tap(ttb, R.id.cyrorel_ttb_pay_btn);
        // Paying asks for an SMS confirmation; the code is read from the server's messages to the
        // account's phone whose text matches.
        Dialog sms = Cashier.dialogWith(R.id.cyrorel_dlg_bind_phone_btn2);
        Cashier.type(sms, R.id.cyrorel_dlg_bind_phone_captcha2, Cashier.smsCode("13800000001", "短信发送成功"));
        Cashier.tap(sms, R.id.cyrorel_dlg_bind_phone_btn2);

        PaymentResultFragment result = Cashier.page(cashier, PaymentResultFragment.class);
        assertEquals("订单未支付", Cashier.toast());
        assertTrue(Cashier.texts(result).contains("支付失败"));
        // The sign-in ticket kept in the cashier's payment params maps back to this account on the
        // server.
        assertEquals(Cashier.ACCOUNT, Cashier.standIn().ticketAccount(DataCache.getInstance().paymentParams.tgt));
        // The order record stays at paymentState "0", matching the unpaid toast.
        assertEquals("0", Cashier.standIn().order(orderNo).get("paymentState").getAsString());
    }

    @Test
    public void signInChecksAndRefusal() {
        BillingActivity cashier = Cashier.pay(Cashier.topUpPage(), Cashier.newOrderNo(), "30.00", Cashier.ACCOUNT);
        Cashier.choose(cashier, "账户余额");
        // Checks run in order: an empty account, a password of only spaces counted as empty, then
        // a wrong password refused by the server.
        Cashier.signIn("", Cashier.PASSWORD);
        assertEquals("账号不能为空", Cashier.toast());
        Cashier.signIn(Cashier.ACCOUNT, "  ");
        assertEquals("密码不能为空", Cashier.toast());
        Cashier.signIn(Cashier.ACCOUNT, "wrong-password");
        Cashier.toastShown("通行证或密码错误，请重新输入");
        // After the refusal the login dialog is still up and the cashier stays on the
        // payment-state page.
        assertNotNull(Cashier.dialog(R.id.cyrorel_ttb_login_btn_login));
        assertTrue(cashier.getCurrentFragment() instanceof PaymentStateFragment);
    }

    /** An account without a phone binds one before paying: the dialog's checks, the SMS code, the binding. */
    @Test
    public void bindPhoneBeforePaying() {
        // A new account with 50.00 and no phone; the phone is "137" plus the account's last eight
        // characters, e.g. an account ending "12345678" gives "13712345678".
        String account = Cashier.newAccount("50.00");
        String phone = "137" + account.substring(account.length() - 8);
        String orderNo = Cashier.newOrderNo();
        BillingActivity cashier = Cashier.pay(Cashier.topUpPage(), orderNo, "20.00", account);
        Cashier.choose(cashier, "账户余额");
        Cashier.signIn(account, Cashier.PASSWORD);
        TTBPaymentFragment ttb = Cashier.page(cashier, TTBPaymentFragment.class);
        Cashier.coinsShown(ttb, "50.00");

        Cashier.tap(ttb, R.id.cyrorel_ttb_pay_btn);
        // Paying without a phone first shows a prompt dialog; its button opens the binding dialog.
        Cashier.tap(Cashier.dialogWith(R.id.cyrorel_dlg_custom_btn), R.id.cyrorel_dlg_custom_btn);
        Dialog bind = Cashier.dialogWith(R.id.cyrorel_dlg_bind_phone_get_btn);
        // The binding checks come in order: no number, a five-digit number, then binding without a
        // code.
        Cashier.tap(bind, R.id.cyrorel_dlg_bind_phone_get_btn);
        assertEquals("请输入手机号码", Cashier.toast());
        Cashier.type(bind, R.id.cyrorel_dlg_bind_phone_num, "12345");
        Cashier.tap(bind, R.id.cyrorel_dlg_bind_phone_get_btn);
        assertEquals("请输入正确的手机号码", Cashier.toast());
        Cashier.type(bind, R.id.cyrorel_dlg_bind_phone_num, phone);
        Cashier.tap(bind, R.id.cyrorel_dlg_bind_phone_btn);
        assertEquals("请输入验证码", Cashier.toast());
        Cashier.tap(bind, R.id.cyrorel_dlg_bind_phone_get_btn);
        Cashier.type(bind, R.id.cyrorel_dlg_bind_phone_captcha, Cashier.smsCode(phone, "短信发送成功"));
        Cashier.tap(bind, R.id.cyrorel_dlg_bind_phone_btn);
        Cashier.toastShown("绑定成功");
        // The server's account now holds the bound phone.
        assertEquals(phone, Cashier.server().state().account(account).get("phone").getAsString());

        // Binding ends with another prompt dialog, whose button leads to the failed result page.
        Cashier.tap(Cashier.dialogWith(R.id.cyrorel_dlg_custom_btn), R.id.cyrorel_dlg_custom_btn);
        assertTrue(Cashier.texts(Cashier.page(cashier, PaymentResultFragment.class)).contains("支付失败"));
        assertEquals(account, Cashier.standIn().order(orderNo).get("account").getAsString());
    }
}
