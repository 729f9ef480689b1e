package com.snail.DoSimCard.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.rennetro.android.hybrid.engine.local.Local;
import com.rennetro.android.hybrid.engine.local.LocalConfig;
import com.rennetro.android.hybrid.engine.local.LocalService;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Collections;

import standin.MiscApi;

/**
 * Offline web packages. Nothing in the app starts the update, so the test is the caller:
 * Local.init(version, appKey) as an app using the container calls it at start.
 */
@RunWith(AppRunner.class)
public class OfflinePackageTest {

    @Test
    public void offlinePackages() throws Exception {
        AppHost.start();
        MiscApi packages = AppHost.server().misc();
        packages.publishPackage("shop-web", "shop", "2.0", "agent.example", Collections.singletonMap("jxsplatform/shop.html",
                "<html><head><title>代理商小店</title></head><body><p>离线包 2.0</p></body></html>"), null);
        // a package whose file does not match its published checksum
        packages.publishPackage("shop-web", "gold", "1.5", "portal.example", Collections.singletonMap("activityGold/index.html",
                "<html><head><title>离线活动金</title></head><body></body></html>"), "0123456789abcdef0123456789abcdef");
        Application app = AppHost.app();

        Local.getInstance(app).init("1.0", "shop-web");
        Intent update = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(LocalService.class, update).handleIntent();

        assertEquals("2.0", LocalConfig.getInstance(app).getLocalHtmlVersion("shop"));
        Page shop = Web.open("https://agent.example/jxsplatform/shop.html");
        assertTrue(shop.load().contains("离线包 2.0"));
        assertTrue(AppHost.texts(shop.activity).contains("代理商小店"));

        // the damaged package was dropped: its page still comes from the network
        assertEquals("-1.0", LocalConfig.getInstance(app).getLocalHtmlVersion("gold"));
        assertFalse(LocalConfig.getInstance(app).getHostsMap().contains("portal.example"));
        Page gold = Web.open("https://portal.example/activityGold/index.html");
        assertTrue(gold.load().contains("活动金明细。"));
    }
}
