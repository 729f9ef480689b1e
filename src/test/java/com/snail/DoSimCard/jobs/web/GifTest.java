package com.snail.DoSimCard.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewParent;
import android.widget.ImageView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.config.Constant;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.images.GifDisplayActivity;
import com.snail.DoSimCard.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;

/**
 * A GIF shown once. No screen of the app opens GifDisplayActivity, so the test is its caller,
 * with a GIF downloaded into the app's download folder as the caller would have it.
 */
@RunWith(AppRunner.class)
public class GifTest {

    @Test
    public void showGif() throws Exception {
        AppHost.start();
        String url = "https://static.example/web/gif/welcome.gif";
        File file = new File(Constant.APP_DOWNLOADS_IMAGE_PARENT_PATH, "welcome.gif");
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }

        GifDisplayActivity screen = AppHost.launch(GifDisplayActivity.newInstance(AppHost.app(), url, file));
        showWindow(screen);

        GifDrawable gif = (GifDrawable) ((ImageView) screen.findViewById(R.id.iv_gif)).getDrawable();
        assertEquals(3, gif.getNumberOfFrames());
        assertEquals(600, gif.getDuration());
        // played once: the frames follow each other, then it stays on the last
        for (int i = 0; i < 400 && !gif.isAnimationCompleted(); i++) {
            AppHost.idleFor(50);
            Thread.sleep(10);
        }
        assertTrue("the GIF played through", gif.isAnimationCompleted());
        assertEquals(2, gif.getCurrentFrameIndex());
        assertEquals(Color.parseColor("#1E88E5"), gif.getCurrentFrame().getPixel(10, 10));
        assertTrue(PreferencesUtils.getBoolean(screen, PreferencesUtils.PREFERENCE_NAME_STATIC, file.getAbsolutePath(), false));

        screen.findViewById(R.id.iv_close).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * The window manager tells the activity's window that it is shown, as it does once the screen
     * is on display (Robolectric leaves a launched activity's window visibility at GONE, and a GIF
     * only animates in a visible window).
     */
    private static void showWindow(Activity activity) throws Exception {
        ViewParent root = activity.getWindow().getDecorView().getParent();
        Method show = root.getClass().getDeclaredMethod("handleAppVisibility", boolean.class);
        show.setAccessible(true);
        show.invoke(root, true);
        AppHost.idle();
    }
}
