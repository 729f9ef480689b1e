/*
 * Ends the session in two ways and checks each time that the app lands on LoginActivity with the
 * stored "validate" flag false. The session keys are read from HttpCookie before logout and then
 * looked up in the "sessions" object read through Ui.data(). For the server-ended cases, the test
 * either removes both sessions or marks the account frozen. It then pauses and resumes the screen
 * and expects the invalid-login toast.
 */
package com.snail.DoSimCard.jobs.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.net.HttpCookie;
import com.snail.DoSimCard.ui.activity.login.LoginActivity;
import com.snail.DoSimCard.ui.activity.personCenter.SettingActivity;
import com.snail.DoSimCard.utils.PreferencesUtils;
import com.snail.DoSimCard.v2.main.MainActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Log out: from the settings, and when the server answers 1013 (session ended) or 1006 (frozen). */
@RunWith(AppRunner.class)
public class SessionTest {
    @Test
    public void logOutFromTheSettings() {
        SettingActivity settings = Ui.openSettings();
        // Both identities are read before the tap, because after logout HttpCookie no longer holds
        // the login.
        String agentSession = HttpCookie.getInstance().getmAgentIdentity();
        String dealerSession = HttpCookie.getInstance().getmDlsIdentity();

        Ui.tap(settings, R.id.text_login_out);
        LoginActivity login = AppHost.follow();

        assertFalse(sessions().has(agentSession));
        assertFalse(sessions().has(dealerSession));
        assertFalse(PreferencesUtils.getBoolean(login, "validate"));
        // Logout also clears the agent id.
        assertNull(HttpCookie.getInstance().getmAgentId());
    }

    @Test
    public void serverEndingTheSessionOrFreezingTheAccountLogsOut() {
        MainActivityV2 main = AppHost.startLoggedIn();
        synchronized (Ui.state()) {
            // Both identities are removed together while the Ui.state() lock is held.
            sessions().remove(HttpCookie.getInstance().getmAgentIdentity());
            sessions().remove(HttpCookie.getInstance().getmDlsIdentity());
        }
        AppHost.pauseAndResume(main);
        Ui.toast(R.string.toast_login_invalid);
        assertTrue(AppHost.follow() instanceof LoginActivity);
        assertFalse(PreferencesUtils.getBoolean(main, "validate"));

        JsonObject account = Ui.account("agent006");
        // The account is frozen only after this login succeeds, so the login itself is not
        // refused.
        MainActivityV2 frozen = AppHost.startLoggedIn("agent006", "Agent1122");
        try {
            synchronized (Ui.state()) {
                account.addProperty("state", "frozen");
            }
            // Pausing and resuming the screen is the step after which the refusal toast is
            // expected.
            AppHost.pauseAndResume(frozen);
            Ui.toast(R.string.toast_login_invalid);
            assertTrue(AppHost.follow() instanceof LoginActivity);
        } finally {
            synchronized (Ui.state()) {
                // Restores the normal state so later logins as agent006 work.
                account.addProperty("state", "normal");
            }
        }
    }

    private static JsonObject sessions() {
        return Ui.data().getAsJsonObject("sessions");
    }
}
