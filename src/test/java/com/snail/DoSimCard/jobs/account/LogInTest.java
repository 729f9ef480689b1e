/*
 * Exercises the log-in screen: a full password and SMS-code log-in, remembered credentials, a code
 * handed back by the log-in answer, refusals, code resend and the maintenance notice. Each test
 * begins with AppHost.start() or AppHost.startLoggedIn(), so app state from earlier tests is
 * cleared, while the server's accounts and data are shared across the JVM.
 */
package com.snail.DoSimCard.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.manager.UserCache;
import com.snail.DoSimCard.net.HttpCookie;
import com.snail.DoSimCard.ui.activity.login.LoginActivity;
import com.snail.DoSimCard.ui.activity.login.ValidateCodeActivity;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.utils.PreferencesUtils;
import com.snail.DoSimCard.v2.main.MainActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Log in with password, SMS-code confirmation, login notice, and their checks. */
@RunWith(AppRunner.class)
public class LogInTest {
    @Test
    public void logInWithPasswordAndSmsCodeReachesMain() {
        MainActivityV2 main = AppHost.startLoggedIn();

        // After the full log-in the app has stored the validated flag, bound phone, name history,
        // agent name, admin flag and ids, each checked against agent001's expected values.
        assertTrue(PreferencesUtils.getBoolean(main, "validate"));
        assertEquals("13800000001", PreferencesUtils.getString(main, "loging_bind_phone"));
        assertEquals("agent001", PreferencesUtils.getString(main, PreferencesUtils.PREFERENCE_NAME_STATIC,
                "login_name_history", ""));
        assertEquals("测试代理商", PreferencesUtils.getString(main, "agent_name"));
        assertEquals("1", PreferencesUtils.getString(main, "agent_admin"));
        assertEquals("2001", HttpCookie.getInstance().getmAgentId());
        assertEquals("7001", PreferencesUtils.getString(main, "dls_id"));
        // the session cookies go back with later requests: the account detail needs them
        AppHost.waitFor("account detail", () -> UserCache.getInstance().getMyAccountDetail() != null);
        assertEquals("agent001", UserCache.getInstance().getMyAccountDetail().getValue().getAccount());
    }

    @Test
    public void rememberedPasswordAndNameHistoryRefillTheForm() {
        LoginActivity login = AppHost.start();
        ((CheckBox) login.findViewById(R.id.cb_remember_pwd)).setChecked(true);
        // The screen reached is not used; the log-in only has to store the name and password.
        AppHost.<ValidateCodeActivity>logIn(login, "agent001", "Agent2468");

        LoginActivity again = AppHost.launch(LoginActivity.class);
        View dropdown = again.findViewById(R.id.dropdown);
        assertEquals(View.VISIBLE, dropdown.getVisibility());
        dropdown.performClick();
        // Lets the looper run the popup's showing before the latest popup window is read.
        AppHost.idleFor(100);
        PopupWindow pop = shadowOf(AppHost.app()).getLatestPopupWindow();
        ListView names = pop.getContentView().findViewById(R.id.list);
        assertEquals("agent001", names.getAdapter().getItem(0));
        // Picking the first history entry fills the name, the remembered password and the remember
        // box.
        names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);

        assertEquals("agent001", Ui.text(again, R.id.input_name));
        assertEquals("Agent2468", Ui.text(again, R.id.input_password));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_remember_pwd)).isChecked());
        // show the password
        again.findViewById(R.id.cb_hide_or_show).performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) again.findViewById(R.id.input_password)).getInputType());
    }

    @Test
    public void codeHandedBackByTheLogInIsCheckedAtOnce() {
        LoginActivity login = AppHost.start();

        // agent006's log-in answer hands the SMS code back, so logIn lands on the main screen
        // without the code screen.
        MainActivityV2 main = AppHost.logIn(login, "agent006", "Agent1122");

        assertTrue(PreferencesUtils.getBoolean(main, "validate"));
        // The code was consumed by the app's automatic check, so none is left for the account.
        assertNull("the code was used up", Ui.smsCode("agent006"));
    }

    @Test
    public void logInChecksAndRefusals() {
        LoginActivity login = AppHost.start();
        View submit = login.findViewById(R.id.button_submit);

        // The submit button stays disabled until both fields hold something other than blanks:
        // empty fields, name only, and a blank-only password each leave it off.
        assertFalse(submit.isEnabled());
        Ui.type(login, R.id.input_name, "agent001");
        assertFalse(submit.isEnabled());
        Ui.type(login, R.id.input_password, "   ");
        assertFalse(submit.isEnabled());
        Ui.type(login, R.id.input_password, "Wrong999");
        assertTrue(submit.isEnabled());

        // A wrong password is refused by the server and the button stays enabled for another try.
        Ui.tap(login, R.id.button_submit);
        Ui.toast("账号或密码错误");
        assertTrue(submit.isEnabled());

        Ui.type(login, R.id.input_name, "agent003");
        Ui.type(login, R.id.input_password, "Agent9753");
        Ui.tap(login, R.id.button_submit);
        // agent003 is locked, so the log-in is refused and no activity is started.
        Ui.toast("账号已被锁定，请联系客服");
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void smsCodeChecksAndResend() {
        LoginActivity login = AppHost.start();
        ValidateCodeActivity validate = AppHost.logIn(login, "agent001", "Agent2468");
        assertTrue(Ui.text(validate, R.id.tv_phone).contains("13800000001"));

        Ui.tap(validate, R.id.button_submit);
        Ui.toast(R.string.toast_validate_code_is_null);

        String code = Ui.smsCode("agent001");
        // Adds one and wraps at a million, so the typed code always differs: 123456 becomes 123457
        // and 999999 becomes 000000, kept six digits by %06d.
        Ui.type(validate, R.id.edt_validate_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        Ui.tap(validate, R.id.button_submit);
        Ui.toast("验证码错误");

        TextView resend = validate.findViewById(R.id.btn_send_code);
        assertFalse(resend.isEnabled());
        // The resend button stays disabled until 60 seconds of looper time have passed.
        AppHost.idleFor(60_000);
        assertTrue(resend.isEnabled());
        // The count before the resend, so the check shows exactly one more SMS went to the phone.
        int sent = Ui.state().smsCount("13800000001");
        Ui.tap(validate, R.id.btn_send_code);
        Ui.toast(R.string.code_success);
        assertEquals(sent + 1, Ui.state().smsCount("13800000001"));

        Ui.type(validate, R.id.edt_validate_code, Ui.smsCode("agent001"));
        Ui.tap(validate, R.id.button_submit);
        assertTrue(AppHost.follow() instanceof MainActivityV2);
    }

    @Test
    public void loginNoticeShowsAndMaintenanceHoldsTheLogIn() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        long now = System.currentTimeMillis();
        JsonObject notice = new JsonObject();
        notice.addProperty("text", "今晚系统升级，暂停登录。");
        // The notice window runs from one day before now to one day after, so it is current
        // whenever the test runs.
        notice.addProperty("from", f.format(new Date(now - 86_400_000L)));
        notice.addProperty("to", f.format(new Date(now + 86_400_000L)));
        notice.addProperty("maintenance", true);
        synchronized (Ui.state()) {
            Ui.data().getAsJsonArray("notices").add(notice);
        }
        try {
            LoginActivity login = AppHost.start();
            ConfirmDialog shown = Ui.dialog(login, "notice");
            assertEquals("今晚系统升级，暂停登录。", ((TextView) shown.getDialog().findViewById(R.id.content)).getText().toString());
            // the version check answers 88888888 during the maintenance: its message as a toast
            AppHost.waitFor("the version check's toast", () -> ShadowToast.showedToast("今晚系统升级，暂停登录。"));
            shown.dismiss();
            AppHost.idle();

            Ui.type(login, R.id.input_name, "agent001");
            Ui.type(login, R.id.input_password, "Agent2468");
            Ui.tap(login, R.id.button_submit);
            // Submitting during maintenance shows the notice again as a new dialog rather than
            // logging in.
            AppHost.waitFor("the notice again", () -> {
                Object d = login.getSupportFragmentManager().findFragmentByTag("notice");
                return d != null && d != shown;
            });
            assertNotSame(shown, login.getSupportFragmentManager().findFragmentByTag("notice"));
            assertNull(AppHost.nextStarted());
        } finally {
            synchronized (Ui.state()) {
                // Removes the notice so later tests in this JVM log in normally.
                Ui.data().getAsJsonArray("notices").remove(notice);
            }
        }
    }
}
