/*
 * Drives the settings area from a logged-in start: Ui.openSettings reaches SettingActivity, every
 * tap goes through Ui.tap, which idles the main looper, and each screen a tap opens is either read
 * from AppHost.nextStarted or entered with AppHost.follow. The first test checks the version line,
 * the notification box against the NotificationManager, and where the three rows lead. The second
 * walks the feedback form's checks and reads the sent entry back from the server's account data.
 * The third reaches the log-file screen from the about page and checks its share intent.
 */
package com.snail.DoSimCard.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.manager.AppPushManager;
import com.snail.DoSimCard.ui.activity.personCenter.AboutActivity;
import com.snail.DoSimCard.ui.activity.personCenter.LogFileManageActivity;
import com.snail.DoSimCard.ui.activity.personCenter.SettingActivity;
import com.snail.DoSimCard.ui.activity.settings.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Settings, feedback, about and the log-file screen. */
@RunWith(AppRunner.class)
public class SettingsTest {
    @Test
    public void settingsShowTheVersionAndFollowTheNotificationState() {
        SettingActivity settings = Ui.openSettings();

        // The expected text is formatted from the same string resource the screen uses, so only
        // the version argument is fixed here.
        assertEquals(Ui.str(R.string.str_last_version, "4.0.3"), Ui.text(settings, R.id.update_info));
        CheckBox notifications = settings.findViewById(R.id.chk_notification);
        assertTrue(notifications.isChecked());
        // The box is only re-read when the activity resumes, so flipping the shadow's notification
        // flag needs the pause and resume before the box shows false.
        NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        AppHost.pauseAndResume(settings);
        assertFalse(notifications.isChecked());

        // Tapping the box opens the system's notification settings for the app instead of toggling
        // a stored value, so the test checks the started intent's action.
        Ui.tap(settings, R.id.chk_notification);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, AppHost.nextStarted().getAction());
        Ui.tap(settings, R.id.about_layout);
        assertEquals(AboutActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        Ui.tap(settings, R.id.feed_back_layout);
        assertEquals(FeedBackActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentAndChecked() {
        SettingActivity settings = Ui.openSettings();
        Ui.tap(settings, R.id.feed_back_layout);
        FeedBackActivity feedback = AppHost.follow();

        // Contact is checked before the text: an empty form gets the contact toast first, and the
        // text toast only once a contact is typed.
        Ui.tap(feedback, R.id.submit_feed);
        Ui.toast(R.string.str_feed_back_contacts_null);
        Ui.type(feedback, R.id.edt_contact, "13800000001");
        Ui.tap(feedback, R.id.submit_feed);
        Ui.toast(R.string.str_feed_back_null);
        Ui.type(feedback, R.id.feed_back_edit, "开卡页面加载慢");
        // The counter shows typed characters against a 200 limit; the seven-character text gives
        // "7/200".
        assertEquals("7/200", Ui.text(feedback, R.id.text_number));
        Ui.tap(feedback, R.id.submit_feed);
        Ui.toast(R.string.str_feed_back_success);

        assertTrue(feedback.isFinishing());
        JsonArray sent = Ui.data().getAsJsonArray("feedback");
        // The submit appends to the feedback array, so the entry this test sent is the last
        // element.
        JsonObject last = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("agent001", last.get("account").getAsString());
        assertEquals("开卡页面加载慢", last.get("text").getAsString());
        assertEquals("13800000001", last.get("contact").getAsString());
        assertEquals("4.0.3", last.get("appVersionName").getAsString());
    }

    @Test
    public void aboutShowsTheVersionAndEightTapsOpenTheLogFiles() throws Exception {
        SettingActivity settings = Ui.openSettings();
        AppHost.idleFor(1_000);
        // The log screen shows the push client id at the end of this test, so it must be known
        // before navigating.
        AppHost.waitFor("the push id", () -> AppPushManager.getInstance().getPushCid() != null);
        Ui.tap(settings, R.id.about_layout);
        AboutActivity about = AppHost.follow();

        assertEquals("4.0.3", Ui.text(about, R.id.version));
        Ui.tap(about, R.id.text_title);
        Intent next = null;
        // Taps the QR image up to ten times, 50 ms apart, and stops at the first tap that starts
        // an activity; if none does, next stays null.
        for (int i = 0; i < 10 && next == null; i++) {
            Thread.sleep(50);
            Ui.tap(about, R.id.iv_qr);
            next = AppHost.nextStarted();
        }
        assertEquals(LogFileManageActivity.class.getName(), next.getComponent().getClassName());
        // nextStarted only records the intent, so the log screen is launched from it to be read.
        LogFileManageActivity logs = AppHost.launch(next);

        assertEquals(AppPushManager.getInstance().getPushCid(), Ui.text(logs, R.id.push_cid));
        Ui.tap(logs, R.id.upload);
        // The upload tap starts a chooser; the real share intent is its EXTRA_INTENT, whose stream
        // is the zipped log file.
        Intent share = AppHost.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/snail/sdklog/log.zip"));
        assertTrue(Ui.text(logs, R.id.info).startsWith("Path:"));
    }
}
