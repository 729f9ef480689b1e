/*
 * Drives the forms the log-in screen leads to: binding a phone, registering, resetting a password
 * and the join page. Each test begins with AppHost.start(), which clears the app's in-memory state
 * and shows the log-in screen. It then taps through the form, checking each refusal before the
 * accepted input, and follows each started activity with AppHost.follow(). Accounts and sent SMS
 * codes live on the server the host starts once per JVM, so a test that changes an account sets it
 * back in a finally block.
 */
package com.snail.DoSimCard.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.snail.DoSimCard.ui.activity.login.BindMobileActivity;
import com.snail.DoSimCard.ui.activity.login.LoginActivity;
import com.snail.DoSimCard.ui.activity.login.RegisterActivity;
import com.snail.DoSimCard.ui.activity.login.RegisterCodeActivity;
import com.snail.DoSimCard.ui.activity.login.ResetPwdActivity;
import com.snail.DoSimCard.ui.fragment.dialog.DoSimDialog;
import com.snail.DoSimCard.utils.PreferencesUtils;
import com.snail.DoSimCard.v2.main.MainActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Bind a phone, register, reset a forgotten password, join as agent, with their checks. */
@RunWith(AppRunner.class)
public class AccountFormsTest {
    @Test
    public void bindAPhoneWhenTheLogInAsksForOne() {
        // Held before the log-in so the finally block can restore it even if the flow fails part
        // way.
        JsonObject account = Ui.account("agent004");
        try {
            // The assignment to BindMobileActivity expects agent004's log-in to land on the bind
            // screen; the finally block sets this account's phone back to empty.
            BindMobileActivity bind = AppHost.logIn(AppHost.start(), "agent004", "Agent8642");

            // Sending a code is tried with an empty phone, seven digits, and 13800000001, the
            // phone agent001 logs in with, before a free number is accepted.
            Ui.tap(bind, R.id.btn_send_code);
            Ui.toast(R.string.toast_phone_is_null);
            Ui.type(bind, R.id.input_phone, "1380000");
            Ui.tap(bind, R.id.btn_send_code);
            Ui.toast(R.string.toast_phone_not_validate);
            Ui.type(bind, R.id.input_phone, "13800000001");
            Ui.tap(bind, R.id.btn_send_code);
            Ui.toast("该手机号已被其他账号绑定");
            Ui.type(bind, R.id.input_phone, "13900000004");
            Ui.tap(bind, R.id.btn_send_code);
            Ui.toast(R.string.code_success);
            Ui.tap(bind, R.id.button_submit);
            Ui.toast(R.string.toast_validate_code_is_null);

            // The code the server recorded for the new number, so this submit succeeds.
            Ui.type(bind, R.id.edt_validate_code, Ui.state().lastSmsCode("13900000004"));
            Ui.tap(bind, R.id.button_submit);
            MainActivityV2 main = AppHost.follow();

            // The bind reached the server's account record, not only the app's preferences.
            assertEquals("13900000004", account.get("phone").getAsString());
            assertTrue(PreferencesUtils.getBoolean(main, "validate"));
            assertEquals("agent004", PreferencesUtils.getString(main, "dls_account"));
        } finally {
            // Clears the phone again under the lock the tests take on shared state, so later tests
            // and test classes in this JVM see agent004 unbound.
            synchronized (Ui.state()) {
                account.addProperty("phone", "");
            }
        }
    }

    @Test
    public void registerAnAgentAndLogInWithIt() {
        LoginActivity login = AppHost.start();
        Ui.tap(login, R.id.btn_register);
        RegisterCodeActivity first = AppHost.follow();

        Ui.tap(first, R.id.button_submit);
        Ui.toast(R.string.toast_phone_is_null);
        // This number has eleven digits yet is still expected to be refused as invalid.
        Ui.type(first, R.id.edt_phone, "23800000009");
        Ui.tap(first, R.id.button_submit);
        Ui.toast(R.string.toast_phone_not_validate);
        Ui.type(first, R.id.edt_phone, "13800000001");
        Ui.tap(first, R.id.button_submit);
        Ui.toast("该手机号已注册");
        // A fresh number each run, since registered accounts stay on the shared server for the
        // rest of the JVM.
        String phone = newPhone();
        Ui.type(first, R.id.edt_phone, phone);
        Ui.tap(first, R.id.button_submit);
        RegisterActivity second = AppHost.follow();

        Ui.tap(second, R.id.button_submit);
        Ui.toast(R.string.toast_validate_code_is_null);
        Ui.type(second, R.id.edt_validate_code, Ui.state().lastSmsCode(phone));
        Ui.tap(second, R.id.button_submit);
        Ui.toast(R.string.toast_password_is_null);
        Ui.type(second, R.id.input_password, "Reg24680");
        Ui.type(second, R.id.input_password_again, "Reg24681");
        Ui.tap(second, R.id.button_submit);
        Ui.toast(R.string.str_new_password_wrong);
        Ui.type(second, R.id.input_password_again, "Reg24680");
        Ui.tap(second, R.id.button_submit);
        // A successful registration returns to the log-in screen with the new phone and password
        // filled in.
        LoginActivity back = AppHost.follow();

        assertNotNull(Ui.account(phone));
        assertEquals(phone, Ui.text(back, R.id.input_name));
        assertEquals("Reg24680", Ui.text(back, R.id.input_password));
        Ui.tap(back, R.id.button_submit);
        assertTrue(AppHost.follow() instanceof com.snail.DoSimCard.ui.activity.login.ValidateCodeActivity);
    }

    /** A phone no account has yet. */
    private static String newPhone() {
        // Tries 13912340001, 13912340002 and so on (%04d pads i to four digits) until no account
        // has that phone; the loop has no upper bound.
        for (int i = 1; ; i++) {
            String phone = String.format("1391234%04d", i);
            if (Ui.state().accountByPhone(phone) == null) return phone;
        }
    }

    @Test
    public void resetAForgottenPassword() {
        JsonObject account = Ui.account("agent005");
        try {
            LoginActivity login = AppHost.start();
            Ui.tap(login, R.id.btn_reset);
            ResetPwdActivity reset = AppHost.follow();

            Ui.tap(reset, R.id.button_submit);
            Ui.toast(R.string.toast_name_is_null);
            Ui.type(reset, R.id.edt_account, "agent002");
            Ui.tap(reset, R.id.btn_send_code);
            // agent002 gets a failure dialog instead of a sent code; it is dismissed so the form
            // can be used again.
            DoSimDialog bindFirst = Ui.dialog(reset, "failure");
            bindFirst.dismiss();
            Ui.type(reset, R.id.edt_account, "agent005");
            Ui.tap(reset, R.id.button_submit);
            Ui.toast(R.string.toast_validate_code_is_null);
            Ui.type(reset, R.id.edt_validate_code, "123456");
            Ui.tap(reset, R.id.button_submit);
            Ui.toast(R.string.toast_password_is_null);
            Ui.type(reset, R.id.edt_new_pwd, "NewPass77");
            Ui.type(reset, R.id.edt_confirm_pwd, "NewPass78");
            Ui.tap(reset, R.id.button_submit);
            Ui.toast(R.string.str_new_password_wrong);

            // Only now is a code sent; the send button stays disabled afterwards, and the 123456
            // typed earlier is refused as a wrong code.
            Ui.tap(reset, R.id.btn_send_code);
            Ui.toast(R.string.code_success);
            assertFalse(reset.findViewById(R.id.btn_send_code).isEnabled());
            Ui.type(reset, R.id.edt_confirm_pwd, "NewPass77");
            Ui.tap(reset, R.id.button_submit);
            Ui.toast("验证码错误");
            Ui.type(reset, R.id.edt_validate_code, Ui.smsCode("agent005"));
            Ui.tap(reset, R.id.button_submit);
            LoginActivity back = AppHost.follow();

            assertEquals("NewPass77", account.get("password").getAsString());
            assertEquals("agent005", Ui.text(back, R.id.input_name));
            assertEquals("NewPass77", Ui.text(back, R.id.input_password));
        } finally {
            synchronized (Ui.state()) {
                // Puts agent005's password back so other tests can still log in with it.
                account.addProperty("password", "Agent7531");
            }
        }
    }

    @Test
    public void joinAsAgentOpensTheJoinPage() {
        LoginActivity login = AppHost.start();
        Ui.tap(login, R.id.btn_agent);
        Intent page = AppHost.nextStarted();

        assertEquals(CordovaWVActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://agent.example/jxsplatform/joinus.html", page.getStringExtra("web_url"));
        Activity shown = AppHost.launch(page);
        assertTrue(shown instanceof CordovaWVActivity);
    }
}
