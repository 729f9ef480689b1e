/*
 * Robolectric tests of the app's web containers: CordovaWVActivity opened from the log-in screen,
 * NewH5ContainerFragment hosted on its own, and the same container on the main screen's mall tab.
 * Each test wraps the activity in a Page, loads it, and checks the body, the views around the web
 * view and the bridge's reply to a system call. The first test also raises a load error to
 * exercise the error view.
 */
package com.snail.DoSimCard.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.manager.BalanceManager;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.snail.DoSimCard.ui.activity.cordova.NewH5ContainerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The web screens, their page, header, error view and reloads. */
@RunWith(AppRunner.class)
public class WebContainerTest {

    /** 成为代理商 on the log-in screen opens the page in CordovaWVActivity. */
    @Test
    public void openPage() throws Exception {
        Activity login = AppHost.start();
        login.findViewById(R.id.btn_agent).performClick();
        CordovaWVActivity web = AppHost.follow();
        Page page = new Page(web, "https://agent.example/jxsplatform/joinus.html");
        View progress = web.findViewById(R.id.webview_progress_bar);
        // The progress bar shows until page.load() has finished the page, as the check after the
        // load confirms.
        assertEquals(View.VISIBLE, progress.getVisibility());

        String body = page.load();

        assertTrue(body, body.contains("成为代理商，开启您的通信事业。"));
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(AppHost.texts(web).toString(), AppHost.texts(web).contains("加盟代理商"));

        // the page fails to load: the error view, whose tap reloads the page
        shadowOf(page.webView).getWebViewClient().onReceivedError(page.webView, -2, "net::ERR_NAME_NOT_RESOLVED", page.url());
        View error = web.findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        // Exactly one reload() call: the tap must reload the WebView rather than load the URL
        // afresh, which this count would not see.
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.web_container).getVisibility());
    }

    /** The H5 container with its header and the app's bridge; a balance update reloads it. */
    @Test
    public void h5ContainerWithHeader() throws Exception {
        AppHost.startLoggedIn();
        // The container runs in a plain FragmentActivity after a logged-in start, since no screen
        // of the app hosts it.
        Activity host = Web.host(NewH5ContainerFragment.newInstance("https://recharge.example/mpay/mpay.html"));
        Page page = new Page(host, "https://recharge.example/mpay/mpay.html");
        page.load();
        assertEquals(View.VISIBLE, host.findViewById(R.id.header).getVisibility());
        assertTrue(AppHost.texts(host).contains("自助充值"));
        assertNotNull(page.freeStore());
        assertEquals("SUCCESS", Page.message(page.exec("system", "103", "n1", "{}"), "n1").getString("status"));

        BalanceManager.getInstance().queryBalanceCash();

        // The reload comes later, once the balance query's result is handled, so the test waits
        // for it instead of asserting at once.
        AppHost.waitFor("the page to reload", () -> shadowOf(page.webView).getReloadInvocations() == 1);
    }

    /** The mall tab's container: no header, the page loaded with the agent's cookies. */
    @Test
    public void h5ContainerWithoutActionBar() throws Exception {
        Page page = Web.mall();

        String body = page.load();

        // agent001 in the body shows the page received the logged-in agent's cookies.
        assertTrue(body, body.contains("<p id=\"agent\">agent001</p>"));
        // Unlike the container in h5ContainerWithHeader, the mall tab's container keeps its header
        // hidden.
        assertEquals(View.GONE, page.activity.findViewById(R.id.header).getVisibility());
        assertNotNull(page.freeStore());
        assertEquals("SUCCESS", Page.message(page.exec("system", "103", "n1", "{}"), "n1").getString("status"));
    }
}
