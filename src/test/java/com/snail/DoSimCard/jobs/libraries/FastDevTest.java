package com.snail.DoSimCard.jobs.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppRunner;
import com.tortetro.fastdev.FastDevActivity;
import com.tortetro.fastdev.image.BitmapManager;
import com.tortetro.fastdev.image.BitmapUtil;
import com.tortetro.fastdev.network.IFDResponse;
import com.tortetro.fastdev.network.RequestHelper;
import com.tortetro.fastdev.util.PatchUtils;
import com.tortetro.fastdev.view.SimpleImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * The fast-dev base library (com.tortetro.fastdev), called as an app built on it would:
 * its GET/POST request wrappers against the stand-in server, bitmap storage and compression,
 * network images in views (the home page's image route serves a picture), a screen on
 * FastDevActivity, and the APK patcher (native; its stand-in merges nothing).
 */
@RunWith(AppRunner.class)
public class FastDevTest {

    /** What the IP lookup answers, as a bean. */
    public static class Place {
        public int status;
        public String address;
    }

    /** The push server's envelope, as a bean. */
    public static class Envelope {
        public int code;
        public String msg;
    }

    @After
    public void serverUp() {
        AppHost.server().misc().pushAvailable(true);
    }

    /** A GET and a POST through the request wrappers, parsed into beans. */
    @Test
    public void requests() {
        AppHost.server();
        List<Object> answers = Collections.synchronizedList(new ArrayList<>());
        RequestHelper.newGetRequest("http://api.map.baidu.com/location/ip?ak=fastdev", "fd", Place.class,
                response(answers), false);
        Map<String, String> params = new HashMap<>();
        params.put("app", "fastdev-device");
        RequestHelper.newPostRequest("https://push.example/api/q/a/FASTDEV", "fd", Envelope.class, response(answers),
                params);
        AppHost.waitFor("the answers", () -> answers.size() == 2);
        Place place = (Place) (answers.get(0) instanceof Place ? answers.get(0) : answers.get(1));
        Envelope envelope = (Envelope) (answers.get(0) instanceof Envelope ? answers.get(0) : answers.get(1));
        assertEquals(0, place.status);
        assertTrue(place.address, place.address.startsWith("CN|"));
        assertEquals(0, envelope.code);
    }

    /**
     * An answer that is not JSON and an HTTP error both count as server errors; an extension
     * can turn the text into JSON; a parameter string keeps its key=value pairs, a value running to the
     * next "&".
     */
    @Test
    public void requestRules() {
        StandInServer server = AppHost.server();
        String marker = "m" + System.nanoTime();
        List<Object> answers = new ArrayList<>();
        RequestHelper.newPostRequest("http://stat.example/fastdev", "fd", Envelope.class, response(answers),
                "id=" + marker + "&flag&c=2=3&d=");
        AppHost.waitFor("the answer", () -> answers.size() == 1);
        assertEquals("server error", answers.get(0));
        JsonObject row = server.misc().statisticsRows().stream().filter(r -> r.toString().contains(marker))
                .findFirst().get();
        assertEquals(JsonParser.parseString("{\"id\":\"" + marker + "\",\"c\":\"2=3\",\"d\":\"\"}"), row.get("params"));

        RequestHelper.newPostRequest("http://stat.example/fastdev", "fd", Envelope.class, response(answers),
                "id=" + marker, true, text -> "{\"code\":0,\"msg\":\"" + text + "\"}");
        AppHost.waitFor("the extended answer", () -> answers.size() == 2);
        assertEquals("ok", ((Envelope) answers.get(1)).msg);

        server.misc().pushAvailable(false);
        RequestHelper.newGetRequest("https://push.example/api/q/a/FASTDEV?app=x", "fd", Envelope.class,
                response(answers), false);
        AppHost.waitFor("the error", () -> answers.size() == 3);
        assertEquals("server error", answers.get(2));
    }

    /** Pictures saved, read back and compressed under a size limit; a missing one reads as none. */
    @Test
    public void bitmaps() throws Exception {
        File dir = AppHost.app().getFilesDir();
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 120, 200));
        String path = new File(dir, "photo.jpg").getPath();
        BitmapUtil.savePicToDisk(photo, path);
        Bitmap read = BitmapUtil.readBitmapFromDisk(path);
        assertEquals(800, read.getWidth());

        BitmapUtil.ImageModel small = BitmapUtil.getImageFromPath(path, 400, 0, 50, new File(dir, "out/small").getPath(), "jpg");
        assertEquals(400, small.getBitmap().getWidth());
        assertTrue(small.getNewPath().endsWith(".png"));
        assertTrue(new File(small.getNewPath()).length() <= 50 * 1024);

        assertNull(BitmapUtil.readBitmapFromDisk(new File(dir, "none.jpg").getPath()));
    }

    /** Pictures of the network shown in views: through the bitmap manager and the Fresco view. */
    @Test
    public void imagesInViews() throws Exception {
        AppHost.server();
        ImageView shown = new ImageView(AppHost.app());
        BitmapManager.showImg("https://static.example/home/img/fastdev.png", shown, R.mipmap.icon, R.mipmap.dialog_failure_logo);
        ImageView failed = new ImageView(AppHost.app());
        BitmapManager.showImg(null, failed, R.mipmap.icon, R.mipmap.dialog_failure_logo);
        for (int i = 0; i < 200 && !(shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 8); i++) {
            AppHost.idleFor(100);
            Thread.sleep(10);
        }
        assertEquals(8, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        assertEquals(R.mipmap.dialog_failure_logo, shadowOf(failed.getDrawable()).getCreatedFromResId());

        // an installed app has a native library folder (Fresco's loader looks it up); the host gives none
        AppHost.app().getApplicationInfo().nativeLibraryDir = AppHost.app().getFilesDir().getPath();
        Fresco.initialize(AppHost.app());
        SimpleImageView view = new SimpleImageView(AppHost.app());
        assertEquals(Uri.parse("default_img_url_null"), view.UriParse(null));
        view.setImageUrl("https://static.example/home/img/fastdev.png");
        assertTrue(view.getController() != null);
        view.setPlaceHolderImage(R.mipmap.icon);
        assertTrue(view.getHierarchy().hasPlaceholderImage());
    }

    /** A screen of the library: its steps run in order; a second tap within the delay is swallowed. */
    public static class Screen extends FastDevActivity {
        final List<String> steps = new ArrayList<>();

        @Override protected int getLayoutResId() { return 0; }
        @Override protected void handleIntent() { steps.add("intent"); }
        @Override protected void initView() { steps.add("view"); }
        @Override protected void loadData() { steps.add("data"); }
    }

    /** A FastDevActivity screen sets itself up in order and drops a double tap; the patcher refuses. */
    @Test
    public void screenAndPatcher() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("[intent, view, data]", screen.steps.toString());
        assertFalse(screen.isFastDoubleClick());
        assertTrue(screen.isFastDoubleClick());
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertTrue(screen.dispatchTouchEvent(down));

        File dir = AppHost.app().getFilesDir();
        File merged = new File(dir, "new.apk");
        assertEquals(-1, PatchUtils.patch(new File(dir, "old.apk").getPath(), merged.getPath(),
                new File(dir, "diff.patch").getPath()));
        assertFalse(merged.exists());
    }

    private static <T> IFDResponse<T> response(List<Object> answers) {
        return new IFDResponse<T>() {
            @Override
            public void onNetWorkError() {
                answers.add("network error");
            }

            @Override
            public void onServerError() {
                answers.add("server error");
            }

            @Override
            public void onSuccess(T response) {
                answers.add(response);
            }
        };
    }
}
