package com.snail.DoSimCard.jobs.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.manager.LocalCityManager;
import com.snail.DoSimCard.manager.LocationManager;
import com.snail.DoSimCard.manager.SdkInitManager;
import com.snail.DoSimCard.ui.activity.login.LoginActivity;
import com.snail.DoSimCard.utils.CityCzCache;
import com.snail.DoSimCard.v2.main.MainActivityV2;
import com.tortetro.fastdev.FastDevApplication;

import org.junit.Test;
import org.junit.runner.RunWith;

/** App start, welcome routing, SDK settings, location and city data. */
@RunWith(AppRunner.class)
public class StartTest {
    @Test
    public void firstStartShowsLogInWithSettingsLocationAndCities() {
        Activity shown = AppHost.start();

        assertTrue(shown instanceof LoginActivity);
        assertNotNull(FastDevApplication.getRequestQueue());
        // the resend countdown the stand-in sets (the app's default is 30 s)
        AppHost.waitFor("sdk settings", () -> SdkInitManager.getInstance().getSmsTimeout() == 60);
        // one location fix, and the city list from the network (无锡 is not in the asset)
        AppHost.waitFor("location", () -> LocationManager.getInstance().getLocation() != null);
        assertEquals("苏州市", LocationManager.getInstance().getLocation().getCity());
        AppHost.waitFor("city list", () -> CityCzCache.getInstance().getProvinceCityCode("江苏", "无锡市")[1].length() > 0);
        assertArrayEquals(new String[] {"江苏", "0510"}, CityCzCache.getInstance().getProvinceCityCode("江苏", "无锡市"));
    }

    @Test
    public void savedLogInStartsOnMainWithTheLocalCity() {
        AppHost.startLoggedIn();
        // the local city fetched after the log-in, kept in the preferences
        AppHost.waitFor("local city", () -> "0512".equals(LocalCityManager.getInstance().getLocalNet()));

        Activity again = AppHost.start();

        assertTrue(again instanceof MainActivityV2);
        assertEquals("苏州", LocalCityManager.getInstance().getCity());
    }
}
