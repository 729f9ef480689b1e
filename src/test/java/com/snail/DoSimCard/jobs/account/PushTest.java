/*
 * Sends the broadcasts the push SDK would send, built by sdkIntent and addressed to the app's own
 * package, and checks how the app handles them. A message payload is UTF-8 JSON with id, type and
 * cTitle. The app's response is checked in three places: the notification, the MessageEvent on the
 * EventBus default bus, and the "NewMessage" preference. The client-id test waits until the
 * reported id equals the one AppPushManager holds, then shows that an empty id leaves it
 * unchanged.
 */
package com.snail.DoSimCard.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.igexin.sdk.PushConsts;
import com.snail.DoSimCard.event.MessageEvent;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.manager.AppPushManager;
import com.snail.DoSimCard.utils.PreferencesUtils;
import com.snail.DoSimCard.v2.main.MainActivityV2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Receive a push message, report the push client id: the push SDK's broadcasts to PushReceiver. */
@RunWith(AppRunner.class)
public class PushTest {
    /** What the app posts on the event bus. */
    public static class Events {
        /**
         * Filled in delivery order, so the first push is index 0 and the second is index 1.
         */
        final List<MessageEvent> messages = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            messages.add(event);
        }
    }

    @Test
    public void pushMessageShowsANotificationAndTellsTheScreens() {
        AppHost.startLoggedIn();
        Events events = new Events();
        EventBus.getDefault().register(events);
        NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            push("{\"id\":\"M9\",\"type\":\"1\",\"cTitle\":\"您的开卡订单已审核通过\"}");

            // The notification is looked up by id 100 through Robolectric's NotificationManager
            // shadow.
            Notification shown = shadowOf(nm).getNotification(100);
            assertNotNull(shown);
            assertEquals("您的开卡订单已审核通过", shadowOf(shown).getContentText().toString());
            // The saved content intent shows that tapping the notification opens MainActivityV2.
            assertEquals(MainActivityV2.class.getName(),
                    shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
            assertEquals("M9", events.messages.get(0).getId());
            assertTrue(PreferencesUtils.getString(AppHost.app(), "NewMessage").contains("M9"));

            // with notifications off the message is kept and told, but not shown
            shadowOf(nm).setNotificationsEnabled(false);
            push("{\"id\":\"M10\",\"type\":\"2\",\"cTitle\":\"系统公告\"}");
            // Notification 100 still carries the first text, so the second message neither
            // replaced nor added a shown notification.
            assertEquals("您的开卡订单已审核通过", shadowOf(shadowOf(nm).getNotification(100)).getContentText().toString());
            assertEquals("M10", events.messages.get(1).getId());
            assertTrue(PreferencesUtils.getString(AppHost.app(), "NewMessage").contains("M10"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void pushClientIdIsReportedForTheAgent() {
        AppHost.startLoggedIn();
        // Gives the app a second of idle time before the report is polled.
        AppHost.idleFor(1_000);

        // Every part is null-checked before the comparison, so the condition does not throw while
        // the report is still pending and only passes once both ids agree.
        AppHost.waitFor("the client id report", () -> {
            JsonObject sent = Ui.data().getAsJsonObject("pushClients");
            return sent != null && sent.has("agent001") && AppPushManager.getInstance().getPushCid() != null
                    && AppPushManager.getInstance().getPushCid().equals(
                            sent.getAsJsonObject("agent001").get("pushCid").getAsString());
        });
        JsonObject sent = Ui.data().getAsJsonObject("pushClients").getAsJsonObject("agent001");
        assertEquals("2001", sent.get("userId").getAsString());
        assertEquals("StandInPushAppId", sent.get("pushAppId").getAsString());

        // an empty client id is ignored
        String cid = AppPushManager.getInstance().getPushCid();
        // The same GET_CLIENTID command is sent with an empty clientid to show that such an id
        // does not overwrite the stored one.
        AppHost.app().sendBroadcast(sdkIntent().putExtra(PushConsts.CMD_ACTION, PushConsts.GET_CLIENTID)
                .putExtra("clientid", ""));
        AppHost.idle();
        assertEquals(cid, AppPushManager.getInstance().getPushCid());
    }

    /** A pass-through message as the push SDK hands it to the app. */
    private static void push(String json) {
        // taskid and messageid travel with the payload as the SDK sends them; their values are not
        // checked.
        AppHost.app().sendBroadcast(sdkIntent().putExtra(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA)
                .putExtra("payload", json.getBytes(StandardCharsets.UTF_8))
                .putExtra("taskid", "T1").putExtra("messageid", "PM1"));
        // Lets the queued broadcast be handled before the caller asserts.
        AppHost.idle();
    }

    private static Intent sdkIntent() {
        // Setting the package makes the broadcast go only to this app.
        return new Intent("com.igexin.sdk.action.StandInPushAppId").setPackage(AppHost.app().getPackageName());
    }
}
