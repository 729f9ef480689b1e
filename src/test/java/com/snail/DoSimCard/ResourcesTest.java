/*
 * Checks that the app's string resources and assets are packed and readable under Robolectric, by
 * reading the app name and the first line of the channel asset.
 */
package com.snail.DoSimCard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** The app's resources and assets, as aapt packs them, reach the running app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void appNameAndChannelAssetLoad() throws Exception {
        // The plain Application from @Config, so only the resources are in play, not the app's own
        // start code.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("DoSimCard", context.getString(R.string.app_name));
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("snailchannel.snail")))) {
            assertEquals("10001", reader.readLine());
        }
    }
}
