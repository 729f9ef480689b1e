package com.snail.DoSimCard.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The program's start under Robolectric (run by the README's start command): the stand-in server,
 * the manifest's Application, the launcher activity, the welcome delay, then the screen shown.
 */
@RunWith(AppRunner.class)
public class Start {
    @Test
    public void start() {
        Activity shown = AppHost.start();
        System.out.println("Activity shown: " + shown.getClass().getName());
        for (String text : AppHost.texts(shown)) {
            System.out.println("  " + text);
        }
    }
}
