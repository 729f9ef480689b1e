/*
 * Drives the push client's upload calls as an app would and checks what the in-process server
 * recorded for this device. setUp takes the server, the application context and the device id that
 * every lookup is keyed by. Each test makes calls, polls with AppHost.waitFor until the expected
 * uploads appear, then asserts on the server's per-device state, its raw upload list and values
 * the client kept locally. uploads filters the raw list by kind and device, and str flattens a
 * field so that missing or null fields compare as an empty string.
 */
package com.snail.DoSimCard.jobs.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorravik.push.AuthSmsCallBack;
import com.lorravik.push.common.d;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.login.LoginActivity;
import com.snail.DoSimCard.ui.activity.login.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * The push client's uploads (com.lorravik.push.common.d), called as the push SDK's
 * caller would, against the push server of the stand-in (MiscApi). The uploads run on the push
 * client's own worker; the test waits for what the server received.
 */
@RunWith(AppRunner.class)
public class PushUploadsTest {
    /**
     * Expected back in the appkey field of the basic upload, and the key under which the server's
     * per-device state is looked up.
     */
    private static final String APP_KEY = "MPUSH_APPKEY_PLACEHOLDER";

    private StandInServer server;
    private Context context;
    private String device;

    @Before
    public void setUp() {
        server = AppHost.server();
        context = AppHost.app();
        // Read once here because uploads() and every pushDevice lookup match on this value.
        device = com.lorravik.push.util.j.c(context);
    }

    /**
     * Turns push availability back on after each test, including a failed one, so the outage that
     * uploadRules sets up does not outlast it.
     */
    @After
    public void serverUp() {
        server.misc().pushAvailable(true);
    }

    /** Alias, screens, statistics, tags, ignore, read receipts, app list, SMS authorisation, query. */
    @Test
    public void deviceUploads() {
        d.a(context, "agent001");
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("login", LoginActivity.class);
        screens.put("welcome", WelcomeActivity.class);
        d.a(context, screens);
        d.a(context, true);
        d.a(context, true, "vip", "beijing");
        d.b(context, true);
        // Each message id embeds the device id, so uploads("read") can find the read receipt by
        // substring; the two ids are joined by "&" and expected back as a two-element array.
        com.lorravik.push.util.e.a("mpush_open_id", "msg-" + device + "&msg2-" + device);
        d.b(context);
        // Only the read and device kinds are waited for; the basic and state assertions below rely
        // on those uploads having arrived by then.
        AppHost.waitFor("the uploads", () -> uploads("read").size() == 1 && uploads("device").size() == 1);

        JsonObject state = server.misc().pushDevice(APP_KEY, device);
        assertEquals("agent001", state.get("alias").getAsString());
        assertEquals("[\"vip\",\"beijing\"]", state.get("tags").toString());
        assertTrue(state.get("ignore").getAsBoolean());
        assertEquals(2, state.getAsJsonArray("screens").size());
        assertEquals(APP_KEY, uploads("basic").get(0).get("appkey").getAsString());
        assertEquals("android", uploads("device").get(0).get("os").getAsString());
        assertEquals("[\"msg-" + device + "\",\"msg2-" + device + "\"]",
                uploads("read").get(0).get("msgid").toString());
        // The stored message ids are expected to be emptied once the read receipt has gone out.
        assertEquals("", com.lorravik.push.util.e.d("mpush_open_id"));

        d.d(context);
        // Filtered straight from the raw list rather than through uploads(), so this match is not
        // tied to the device id, and it is checked without waiting.
        assertTrue(server.misc().pushUploads().stream().anyMatch(u -> "apps".equals(str(u, "kind"))
                && str(u, "apps").contains(context.getPackageName())));

        List<String> answers = new ArrayList<>();
        d.a(context, "13900000022", 60, callback(answers));
        // The callback answers asynchronously, so the list is polled until it fills.
        AppHost.waitFor("the SMS answer", () -> !answers.isEmpty());
        assertTrue(answers.get(0), answers.get(0).contains("验证码已发送"));
        // The server keeps the code it issued per phone number, and that code must be six
        // characters long.
        assertEquals(6, server.lastSmsCode("13900000022").length());

        assertTrue(d.a(context).toString().contains("\"alias\":\"agent001\""));
    }

    /**
     * Bad SMS requests, an alias repeated within the hour, statistics sent once, and tags that
     * failed while the server was down kept and sent again once the device is back online.
     */
    @Test
    public void uploadRules() {
        List<String> answers = new ArrayList<>();
        d.a(context, "", 60, callback(answers));
        d.a(context, "13900000023", -1, callback(answers));
        // Both bad requests are answered at once with the same error, so no wait is needed before
        // these two checks.
        assertEquals("error 参数不合法", answers.get(0));
        assertEquals("error 参数不合法", answers.get(1));
        d.a(context, "1390000", 60, callback(answers));
        // A short but non-empty number is answered asynchronously, which is why this case is
        // waited for.
        AppHost.waitFor("the SMS answer", () -> answers.size() == 3);
        assertTrue(answers.get(2), answers.get(2).contains("手机号格式错误"));

        d.a(context, "agent001");
        AppHost.waitFor("the alias", () -> uploads("alias").size() == 1);
        AppHost.waitFor("the alias kept", () -> "agent001".equals(
                com.lorravik.push.util.i.b("mpush_shared_alias", "")));
        // The same alias again is not uploaded: the next alias upload to arrive is agent002 as the
        // second one.
        d.a(context, "agent001");
        d.a(context, true);
        AppHost.waitFor("the statistics", () -> uploads("device").size() == 1);
        AppHost.waitFor("the statistics kept", () -> !com.lorravik.push.util.e.d("mpush_statis_only").isEmpty());
        // Repeating the statistics call leaves exactly one basic and one device upload, as checked
        // below.
        d.a(context, true);
        d.a(context, "agent002");
        AppHost.waitFor("the second alias", () -> uploads("alias").size() == 2);
        assertEquals("agent002", uploads("alias").get(1).get("alias").getAsString());
        assertEquals(1, uploads("basic").size());
        assertEquals(1, uploads("device").size());

        server.misc().pushAvailable(false);
        d.a(context, true, "vip", "beijing");
        AppHost.waitFor("the failed tags kept", () -> !com.lorravik.push.util.e.d("mpush_db_tag_error").isEmpty());
        // Failed tags are kept as their prefixed keys joined by "&", in the order passed.
        assertEquals("mpush_db_tag_vip&mpush_db_tag_beijing", com.lorravik.push.util.e.d("mpush_db_tag_error"));
        assertNull(server.misc().pushDevice(APP_KEY, device).get("tags"));

        server.misc().pushAvailable(true);
        // Once push is available again, this call makes the kept tags be sent exactly once and the
        // pending value be cleared.
        d.e(context);
        AppHost.waitFor("the tags sent again", () -> uploads("tag").size() == 1);
        assertEquals("[\"vip\",\"beijing\"]", server.misc().pushDevice(APP_KEY, device).get("tags").toString());
        AppHost.waitFor("the pending tags cleared", () -> com.lorravik.push.util.e.d("mpush_db_tag_error").isEmpty());
    }

    /** The uploads of this test's device of one kind. */
    private List<JsonObject> uploads(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : server.misc().pushUploads()) {
            // Most kinds name the device in device or app; read uploads are also matched anywhere
            // in their JSON text, because their message ids carry the device id.
            if (kind.equals(str(u, "kind")) && (device.equals(str(u, "device")) || device.equals(str(u, "app"))
                    || (kind.equals("read") && u.toString().contains(device)))) {
                out.add(u);
            }
        }
        return out;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        // Primitives give their text and arrays or objects their JSON form, so a field like apps
        // can be searched with contains.
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static AuthSmsCallBack callback(List<String> answers) {
        // Errors are prefixed with "error " so one list can hold both outcomes and assertions can
        // tell them apart.
        return (error, result) -> answers.add(error != null ? "error " + error.getMessage() : result);
    }
}
