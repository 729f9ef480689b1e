package com.snail.DoSimCard.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennetro.android.hybrid.WebViewFragment;
import com.rennetro.android.hybrid.config.SHConfig;
import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.model.JsMessage;
import com.rennetro.android.hybrid.plugin.AbsSharePlugin;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Share 100/101. The app registers no share plugin, so the test is the caller: a page
 * container registering a share plugin under "share", as an app using the container would.
 */
@RunWith(AppRunner.class)
public class ShareTest {

    /** A container with a share plugin. */
    public static class SharingPage extends WebViewFragment {
        @Override
        protected SHConfig initConfig() {
            SHConfig config = new SHConfig("SH");
            config.addPluginMap("share", Sharing.class);
            return config;
        }
    }

    /** A share plugin that tells what it was asked to share and answers the page. */
    public static class Sharing extends AbsSharePlugin {
        static final List<String> shared = new ArrayList<>();

        public Sharing(SHEngine engine) {
            super(engine);
        }

        @Override
        protected void showShareWindow(SHEngine engine, String id, String title, String content, String url, String iconLocalPath) {
            shared.add("window|" + title + "|" + content + "|" + url + "|" + iconLocalPath);
            engine.addMsg(JsMessage.SuccessMessage(id, "window"));
        }

        @Override
        protected void shareWithTargetPlatform(SHEngine engine, String id, int platform, String title, String content, String url, String iconLocalPath) {
            shared.add("platform " + platform + "|" + title + "|" + url + "|" + iconLocalPath);
            engine.addMsg(JsMessage.SuccessMessage(id, "platform"));
        }
    }

    @Test
    public void share() throws Exception {
        AppHost.server();
        SharingPage container = new SharingPage();
        Web.host(container);
        container.loadUrl("https://share.example/invite?code=7001", null);
        Page page = new Page(container.getActivity(), "https://share.example/invite");

        // 100 with an icon: the icon is fetched first, then the share window opens
        page.exec("share", "100", "w1", "{\"title\":\"邀请开店\",\"content\":\"一起做代理\",\"url\":\"https://share.example/invite?code=7001\","
                + "\"iconUrl\":\"https://static.example/home/img/banner-1.png\"}");
        AppHost.waitFor("the share window", () -> !Sharing.shared.isEmpty());
        String[] window = Sharing.shared.get(0).split("\\|");
        assertEquals("window", window[0]);
        assertEquals("邀请开店", window[1]);
        assertEquals("https://share.example/invite?code=7001", window[3]);
        assertTrue(new File(window[4]).length() > 0);
        assertEquals("window", Page.message(page.retrieve(), "w1").getString("result"));

        // 101 to a platform, no icon: shared at once, answered with the call
        String answer = page.exec("share", "101", "p1", "{\"platform\":2,\"title\":\"邀请开店\",\"url\":\"https://share.example/invite?code=7001\"}");
        assertEquals("platform 2|邀请开店|https://share.example/invite?code=7001|null", Sharing.shared.get(1));
        assertEquals("platform", Page.message(answer, "p1").getString("result"));
    }
}
