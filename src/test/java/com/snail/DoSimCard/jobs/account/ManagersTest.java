/*
 * Drives app-wide manager singletons straight after a logged-in start, and checks their effects in
 * the JSON read through Ui.data() or on the EventBus default bus. Each test first runs
 * loggedInWithAccountData, so no manager is called before the account detail is cached. Event
 * tests register an Events collector before the call and unregister it in finally, so later tests
 * are not fed stale events. Counts and arrays are sampled before each call, so the assertions look
 * only at what that call added.
 */
package com.snail.DoSimCard.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.DoSimCard.bean.fsreponse.PretteyNoTypeModel;
import com.snail.DoSimCard.event.BindAlipaySucessEvent;
import com.snail.DoSimCard.event.PrettyNoEvent;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.manager.AlipayManager;
import com.snail.DoSimCard.manager.LocationManager;
import com.snail.DoSimCard.manager.PrettyNoTypeManager;
import com.snail.DoSimCard.manager.ReturnCountManager;
import com.snail.DoSimCard.manager.UserCache;
import com.snail.DoSimCard.manager.WebViewCookieManager;
import com.snail.DoSimCard.net.HttpCookie;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** The managers' calls no screen makes, run as their callers would, after the log-in. */
@RunWith(AppRunner.class)
public class ManagersTest {
    /** What the managers post on the event bus. */
    public static class Events {
        /**
         * Both handlers append here in delivery order, so index 0 is the first event posted after
         * registration.
         */
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(PrettyNoEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void on(BindAlipaySucessEvent event) {
            posted.add(event);
        }
    }

    /**
     * Login alone is not enough: the wait blocks until UserCache holds the account detail, so a
     * test never reaches a manager before that detail has arrived.
     */
    private static void loggedInWithAccountData() {
        AppHost.startLoggedIn();
        AppHost.waitFor("account data", () -> UserCache.getInstance().getMyAccountDetail() != null);
    }

    @Test
    public void userLocationIsSubmitted() {
        loggedInWithAccountData();
        // The latitude asserted below is not passed to submitLocation, so a location fix has to
        // exist before the call.
        AppHost.waitFor("a location fix", () -> LocationManager.getInstance().getLocation() != null);
        JsonArray sent = Ui.data().getAsJsonArray("locations");
        // A missing array counts as zero, so the test holds whether or not earlier uploads exist;
        // with 2 entries before, the wait expects 3 and index 2 is read.
        int before = sent == null ? 0 : sent.size();

        LocationManager.getInstance().submitLocation("13800000001", "江苏省苏州市姑苏区人民路");

        // The null check comes first because the array may not exist until the first upload lands.
        AppHost.waitFor("the location upload", () -> Ui.data().getAsJsonArray("locations") != null
                && Ui.data().getAsJsonArray("locations").size() == before + 1);
        JsonObject last = Ui.data().getAsJsonArray("locations").get(before).getAsJsonObject();
        // The account is not passed to submitLocation; it is the logged-in account.
        assertEquals("agent001", last.get("account").getAsString());
        assertEquals("13800000001", last.get("mobile").getAsString());
        assertEquals("31.299", last.get("latitude").getAsString());
        assertEquals("江苏省苏州市姑苏区人民路", last.get("address").getAsString());
    }

    @Test
    public void returnCountIsReported() {
        loggedInWithAccountData();
        int before = count();

        ReturnCountManager.getInstance().addCount();

        AppHost.waitFor("the count", () -> count() == before + 1);
    }

    private static int count() {
        JsonObject counts = Ui.data().getAsJsonObject("returnCounts");
        // A missing object and a missing agent001 key both read as 0, so the first report moves
        // the count from 0 to 1.
        return counts == null || !counts.has("agent001") ? 0 : counts.get("agent001").getAsInt();
    }

    @Test
    public void prettyNumberPriceRangesAreLoaded() {
        loggedInWithAccountData();
        Events events = new Events();
        // Registration comes before init so the event that init posts cannot be missed.
        EventBus.getDefault().register(events);
        try {
            PrettyNoTypeManager.getInstance().init();

            // The first posted event marks the load as done; the ranges are read only after it.
            AppHost.waitFor("the ranges", () -> !events.posted.isEmpty());
            List<PretteyNoTypeModel.PriceRange> ranges = PrettyNoTypeManager.getInstance().getPriceRanges();
            assertEquals(2, ranges.size());
            assertEquals("百元靓号", ranges.get(0).name);
            assertEquals("100", ranges.get(0).startPrice);
            assertEquals("5000", ranges.get(1).endPrice);
            assertEquals("AAAA", ((PrettyNoEvent) events.posted.get(0)).featureList.get(0));
        } finally {
            // Unregistering in finally keeps this collector off the shared default bus even when
            // an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void paymentAccountBindingState() {
        loggedInWithAccountData();
        AlipayManager alipay = AlipayManager.getInstance();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // After a fresh login the account starts unbound.
            assertFalse(alipay.isBindAlipay());

            alipay.postAlipayBindSucessEvent("pay@agent001.example", "张代理");

            // There is no wait here: the assertions rely on postAlipayBindSucessEvent storing the
            // account and name and delivering the event before it returns.
            assertTrue(alipay.isBindAlipay());
            assertEquals("pay@agent001.example", alipay.getAlipayAccount());
            assertEquals("张代理", alipay.getAlipayName());
            assertEquals("pay@agent001.example", ((BindAlipaySucessEvent) events.posted.get(0)).account);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void loginCookiesGoIntoTheWebView() {
        loggedInWithAccountData();

        WebViewCookieManager.getInstance().syncCookie("https://m.vendor.example/agent/index.html");

        String cookies = CookieManager.getInstance().getCookie("m.vendor.example");
        // The expected identity is read from HttpCookie at assert time, so it matches whatever the
        // login set; the cookie string is the failure message.
        assertTrue(cookies, cookies.contains("nsh_agent_user_identity=" + HttpCookie.getInstance().getmDlsIdentity()));
        assertTrue(cookies, cookies.contains("nsh_agent_user_id=7001"));
        assertTrue(cookies, cookies.contains("nsh_agent_account=agent001"));
    }
}
