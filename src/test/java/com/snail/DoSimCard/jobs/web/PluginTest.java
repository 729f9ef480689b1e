package com.snail.DoSimCard.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ListView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.snail.DoSimCard.ui.activity.login.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The bridge's services and actions, called as a page calls them: the built-in plugins
 * on the web screen of E1, the app's plugins (system, account, auctionplayer) on the mall tab.
 */
@RunWith(AppRunner.class)
public class PluginTest {

    /** log 100 writes the page's text to the log. */
    @Test
    public void log() throws Exception {
        Page page = Web.joinUs();
        assertNull(page.exec("log", "100", "l1", "{\"content\":\"页面加载完成\"}"));
        assertTrue(ShadowLog.getLogsForTag("SHWebLog").stream().anyMatch(l -> l.msg.endsWith("页面加载完成")));
    }

    /** contact 100 opens the contact picker and answers the picked person's number. */
    @Test
    public void chooseContact() throws Exception {
        PhoneContacts.install(new String[]{"11", "张三", "138 0013 8000"}, new String[]{"12", "李四", "139-0000-1111", "021 5555 6666"});
        Page page = Web.joinUs();
        page.exec("contact", "100", "p1", "{}");
        Intent picker = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.getData());

        shadowOf(page.activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(PhoneContacts.contact("11")));
        JSONObject one = new JSONObject(Page.message(page.retrieve(), "p1").getString("result"));
        assertEquals("张三", one.getString("name"));
        assertEquals("13800138000", one.getString("num"));

        // a person with several numbers: the chooser, then the number tapped
        page.exec("contact", "100", "p2", "{}");
        picker = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        shadowOf(page.activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(PhoneContacts.contact("12")));
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView numbers = chooser.findViewById(R.id.lv_contact);
        shadowOf(numbers).populateItems();
        shadowOf(numbers).performItemClick(1);
        AppHost.idle();
        JSONObject two = new JSONObject(Page.message(page.retrieve(), "p2").getString("result"));
        assertEquals("李四", two.getString("name"));
        assertEquals("02155556666", two.getString("num"));
        assertFalse(chooser.isShowing());
    }

    /** contact 101 answers the people whose number holds the digits; no address book, FAIL. */
    @Test
    public void queryContacts() throws Exception {
        Page page = Web.joinUs();
        assertEquals("FAIL", Page.message(page.exec("contact", "101", "q0", "{\"content\":\"0013\"}"), "q0").getString("status"));

        PhoneContacts.install(new String[]{"11", "张三", "138 0013 8000"}, new String[]{"12", "李四", "139-0000-1111"},
                new String[]{"13", "王\"小\"明", "137 0000 2222"});
        JSONObject answer = Page.message(page.exec("contact", "101", "q1", "{\"content\":\"0013\"}"), "q1");
        JSONArray found = new JSONArray(answer.getString("result"));
        assertEquals(1, found.length());
        assertEquals("张三", found.getJSONObject(0).getString("name"));
        assertEquals("13800138000", found.getJSONObject(0).getString("num"));

        // a name with quotes reaches the page as it is
        JSONArray quoted = new JSONArray(Page.message(page.exec("contact", "101", "q2", "{\"content\":\"2222\"}"), "q2").getString("result"));
        assertEquals("王\"小\"明", quoted.getJSONObject(0).getString("name"));
    }

    /** header 100 sets the action bar; its buttons answer on the call's id. */
    @Test
    public void header() throws Exception {
        Page page = Web.joinUs();
        page.exec("header", "100", "h1", "{\"headerColor\":\"#FF3366\",\"primaryAction\":{\"des\":\"分享\",\"action\":\"share\"},"
                + "\"moreAction\":[{\"des\":\"刷新\",\"action\":\"reload\"}]}");
        assertTrue(AppHost.texts(page.activity).contains("分享"));
        assertEquals(View.VISIBLE, page.activity.findViewById(R.id.bt_more_action).getVisibility());

        page.activity.findViewById(R.id.tv_primary_action).performClick();
        assertEquals("share", Page.message(page.retrieve(), "h1").getString("result"));
    }

    /** system 100 copies the text to the clipboard. */
    @Test
    public void copyToClipboard() throws Exception {
        Page page = Web.mall();
        page.exec("system", "100", "s1", "{\"content\":\"KH20240001\"}");
        ClipboardManager clipboard = (ClipboardManager) page.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("KH20240001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** system 101 opens the dialer on the number. */
    @Test
    public void dial() throws Exception {
        Page page = Web.mall();
        page.exec("system", "101", "s1", "{\"content\":\"4008001234\"}");
        Intent dial = AppHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008001234"), dial.getData());
    }

    /** system 102 answers the device's description. */
    @Test
    public void deviceInfo() throws Exception {
        Page page = Web.mall();
        JSONObject info = new JSONObject(Page.message(page.exec("system", "102", "s1", "{}"), "s1").getString("result"));
        assertEquals("Android", info.getString("os"));
        assertEquals(android.os.Build.MODEL, info.getString("model"));
        assertEquals(android.os.Build.VERSION.SDK_INT, info.getInt("sdkInt"));
    }

    /** system 103 answers the network type. */
    @Test
    public void networkType() throws Exception {
        Page page = Web.mall();
        String type = Page.message(page.exec("system", "103", "s1", "{}"), "s1").getString("result");
        assertTrue(type, type.matches("NONE|WIFI|2G|3G|4G|5G|UNKNOWN"));
    }

    /** system 104 goes back in the page's history; with none left it closes the screen. */
    @Test
    public void goBack() throws Exception {
        Page page = Web.mall();
        shadowOf(page.webView).setCanGoBack(true);
        page.exec("system", "104", "s1", "{}");
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.activity.isFinishing());

        shadowOf(page.webView).setCanGoBack(false);
        page.exec("system", "104", "s2", "{}");
        assertTrue(page.activity.isFinishing());
    }

    /** system 105 closes the screen. */
    @Test
    public void finishScreen() throws Exception {
        Page page = Web.mall();
        page.exec("system", "105", "s1", "{}");
        assertTrue(page.activity.isFinishing());
    }

    /** system 106 registers for the screen's life cycle: "pause" and "resume" follow. */
    @Test
    public void lifeCycle() throws Exception {
        Page page = Web.mall();
        page.exec("system", "106", "s1", "{}");
        AppHost.pauseAndResume(page.activity);
        JSONArray messages = new JSONArray(page.retrieve());
        assertEquals(2, messages.length());
        assertEquals("s1", messages.getJSONObject(0).getString("callbackId"));
        assertEquals("pause", messages.getJSONObject(0).getString("result"));
        assertEquals("s1", messages.getJSONObject(1).getString("callbackId"));
        assertEquals("resume", messages.getJSONObject(1).getString("result"));
    }

    /** system 107 opens the address in the system browser. */
    @Test
    public void openInBrowser() throws Exception {
        Page page = Web.mall();
        page.exec("system", "107", "s1", "{\"url\":\"https://share.example/invite?code=7001\"}");
        Intent view = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://share.example/invite?code=7001"), view.getData());
    }

    /** system 108 opens the address in a new web screen. */
    @Test
    public void openInNewWebView() throws Exception {
        Page page = Web.mall();
        page.exec("system", "108", "s1", "{\"url\":\"https://portal.example/activityGold/index.html\"}");
        CordovaWVActivity web = AppHost.follow();
        Page opened = new Page(web, "https://portal.example/activityGold/index.html");
        assertTrue(opened.load().contains("<p id=\"agent\">agent001</p>"));
        assertTrue(AppHost.texts(web).contains("活动金"));
    }

    /** account 100 (the page needs a log-in): the session ends and the log-in screen opens. */
    @Test
    public void accountLogin() throws Exception {
        Page page = Web.mall();
        page.exec("account", "100", "a1", "{}");
        assertLoggedOut(page);
    }

    /** account 101 logs out to the log-in screen. */
    @Test
    public void accountLogout() throws Exception {
        Page page = Web.mall();
        page.exec("account", "101", "a1", "{}");
        assertLoggedOut(page);
    }

    /** account 102 answers the user id, session token and app version. */
    @Test
    public void accountToken() throws Exception {
        Page page = Web.mall();
        String cookies = CookieManager.getInstance().getCookie(page.url());
        String identity = cookies.replaceAll(".*nsh_agent_user_identity=([^;]*).*", "$1");
        String token = Page.message(page.exec("account", "102", "a1", "{}"), "a1").getString("result");
        assertEquals("userId=2001&authToken=" + identity + "&appVer=193", token);
    }

    /** auctionplayer 100 joins the live room's audio as the user and plays it; action 0 stops it. */
    @Test
    public void auctionPlay() throws Exception {
        Page page = Web.mall();
        assertNull(page.exec("auctionplayer", "100", "p1", "{\"action\":\"1\",\"url\":\"room-8899\"}"));
        AppHost.idleFor(600);
        assertTrue(ShadowLog.getLogsForTag("SHWebLog").stream().anyMatch(l -> l.msg.endsWith("roomKey:room-8899, userId:2001")));
        // the engine's login answer names the user that logged in to the room
        assertTrue(ShadowLog.getLogsForTag("SHWebLog").stream().anyMatch(l -> l.msg.endsWith("event: 1, error: 0, object: 2001")));
        assertEquals("TRUE", Page.message(page.exec("auctionplayer", "101", "p2", "{}"), "p2").getString("result"));

        assertNull(page.exec("auctionplayer", "100", "p3", "{\"action\":\"0\"}"));
        AppHost.idleFor(600);
        assertEquals("FALSE", Page.message(page.exec("auctionplayer", "101", "p4", "{}"), "p4").getString("result"));

        // playing again stays in the room: no second login
        page.exec("auctionplayer", "100", "p5", "{\"action\":\"1\",\"url\":\"room-8899\"}");
        AppHost.idleFor(600);
        assertEquals("TRUE", Page.message(page.exec("auctionplayer", "101", "p6", "{}"), "p6").getString("result"));
        assertEquals(1, ShadowLog.getLogsForTag("SHWebLog").stream().filter(l -> l.msg.contains("roomKey:")).count());
    }

    /** auctionplayer 101 answers whether the room's audio is playing: not before the engine has logged in. */
    @Test
    public void auctionState() throws Exception {
        Page page = Web.mall();
        assertEquals("FALSE", Page.message(page.exec("auctionplayer", "101", "p1", "{}"), "p1").getString("result"));
        page.exec("auctionplayer", "100", "p2", "{\"action\":\"1\",\"url\":\"room-8899\"}");
        assertEquals("FALSE", Page.message(page.exec("auctionplayer", "101", "p3", "{}"), "p3").getString("result"));
        AppHost.idleFor(600);
        assertEquals("TRUE", Page.message(page.exec("auctionplayer", "101", "p4", "{}"), "p4").getString("result"));
    }

    /** upload_img is registered and does nothing. */
    @Test
    public void uploadImg() throws Exception {
        Page page = Web.joinUs();
        assertNull(page.exec("upload_img", "100", "u1", "{\"content\":\"x\"}"));
        assertNull(page.retrieve());
        assertNull(AppHost.nextStarted());
    }

    private static void assertLoggedOut(Page page) {
        Intent login = AppHost.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(page.activity.isFinishing());
        String cookies = CookieManager.getInstance().getCookie(page.url());
        assertTrue(cookies, cookies == null || !cookies.contains("agent001"));
    }
}
