/*
 * Checks the in-app update offered on the login screen. Each test first rewrites the server's
 * release entry with release and puts the old fields back with restore in finally, so later tests
 * see the unchanged release. The first test follows the dialog's update button into
 * DownloadApkService, plays the system download provider by writing the fetched APK to the
 * request's destination and moving its status while notifying DownloadManagerPro.CONTENT_URI, then
 * checks the install intent, and that a second start reuses the APK on disk without a new request.
 * The second test checks that a forced release gives a dialog that can't be dismissed.
 */
package com.snail.DoSimCard.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.config.Constant;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.login.LoginActivity;
import com.snail.DoSimCard.ui.appvcheck.DownloadApkService;
import com.snail.DoSimCard.ui.appvcheck.DownloadManagerPro;
import com.snail.DoSimCard.ui.fragment.dialog.SmallUpdateDialog;
import com.snail.DoSimCard.ui.widget.AnimDownloadProgressButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

/**
 * App update: the stand-in's release is newer than the app, the dialog offers it, the download
 * goes to the system DownloadManager (whose provider the host plays with the stand-in's APK), and
 * the finished APK is handed to the installer.
 */
@RunWith(AppRunner.class)
@Config(shadows = LegacyStorageRequest.class)
public class UpdateTest {
    /**
     * MIME type the install intent must carry so the package installer handles the APK.
     */
    private static final String APK = "application/vnd.android.package-archive";

    @Test
    public void newerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        // versionCode 194 with force "0" makes an optional update; the forced test uses "1".
        JsonObject saved = release("4.0.4", 194, "0");
        try {
            LoginActivity login = AppHost.start();
            // The optional release shows under the login class name plus " SMALL"; the forced one
            // in the second test shows under " BIG".
            SmallUpdateDialog dialog = Ui.dialog(login, LoginActivity.class.getName() + " SMALL");
            View view = dialog.getView();
            assertEquals(Ui.str(R.string.str_find_new_version, "4.0.4"), text(view, R.id.title));
            assertEquals("1.修复已知问题\n2.优化登录体验", text(view, R.id.tv_content));
            assertTrue(dialog.isCancelable());

            // Done before the tap, so the provider package is present when the service checks for
            // it.
            installDownloadProvider();
            view.findViewById(R.id.update).performClick();
            // Under Robolectric the click only records the service start; the service is then
            // built by hand from that intent with start id 1.
            Intent start = shadowOf(AppHost.app()).getNextStartedService();
            String url = start.getStringExtra(DownloadApkService.EXTRA_URL);
            assertEquals("https://static.example/apk/DoSimCard-4.0.4.apk", url);

            ServiceController<DownloadApkService> service =
                    Robolectric.buildService(DownloadApkService.class, start).create().startCommand(0, 1);
            DownloadManager dm = (DownloadManager) AppHost.app().getSystemService(Context.DOWNLOAD_SERVICE);
            // Exactly one request is enqueued; the second start below must leave this count at
            // one.
            assertEquals(1, shadowOf(dm).getRequestCount());
            long id = requestId(dm);
            ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
            assertEquals(url, request.getUri().toString());

            // the download provider's part: the APK from the stand-in, progress, completion
            byte[] apk = fetch(url);
            // Writes the APK to the destination the app chose for the request, creating its
            // folders first.
            File file = new File(request.getDestination().getPath());
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), apk);
            // Half the bytes with STATUS_RUNNING, then a change notification; idling lets the
            // app's observer query the cursor and set the button to DOWNLOADING.
            request.setTotalSize(apk.length);
            request.setBytesSoFar(apk.length / 2);
            request.setStatus(DownloadManager.STATUS_RUNNING);
            service.get().getContentResolver().notifyChange(DownloadManagerPro.CONTENT_URI, null);
            AppHost.idle();
            // (the host's download cursor gives the sizes to getLong only, so the app's getInt reads 0%)
            AnimDownloadProgressButton progress = view.findViewById(R.id.anim_btn);
            assertEquals(View.VISIBLE, progress.getVisibility());
            assertEquals(AnimDownloadProgressButton.DOWNLOADING, progress.getState());
            // All bytes with STATUS_SUCCESSFUL move the button to INSTALLING on the next
            // notification.
            request.setBytesSoFar(apk.length);
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            service.get().getContentResolver().notifyChange(DownloadManagerPro.CONTENT_URI, null);
            AppHost.idle();
            assertEquals(AnimDownloadProgressButton.INSTALLING, progress.getState());

            // The toast and the install intent are checked only after the completion broadcast
            // carrying the same request id.
            AppHost.app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            AppHost.idle();
            Ui.toast(R.string.download_success);
            Intent install = AppHost.nextStarted();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals(APK, install.getType());
            assertEquals(file.getPath(), install.getData().getPath());

            // the next update finds the APK on disk with the right size and installs it at once (on a
            // device the download folder is the app's folder constant; the host gives each test a new
            // external storage, while the constant keeps the one of the first test that read it)
            File kept = new File(Constant.APP_DOWNLOADS_OTHERS_PATH, url.hashCode() + ".apk");
            // The kept copy is named from the URL's hashCode plus ".apk" in the app's download
            // folder, where the second service start looks for it.
            kept.getParentFile().mkdirs();
            Files.copy(file.toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The first service is destroyed and a new one started with start id 2; its started
            // intent points at the kept file, and the unchanged request count shows no second
            // download.
            service.destroy();
            Robolectric.buildService(DownloadApkService.class, start).create().startCommand(0, 2);
            Intent again = AppHost.nextStarted();
            assertEquals(kept.getPath(), again.getData().getPath());
            assertEquals(1, shadowOf(dm).getRequestCount());
        } finally {
            restore(saved);
        }
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        JsonObject saved = release("4.1.0", 200, "1");
        try {
            LoginActivity login = AppHost.start();
            SmallUpdateDialog dialog = Ui.dialog(login, LoginActivity.class.getName() + " BIG");

            assertFalse(dialog.isCancelable());
            assertEquals(View.GONE, dialog.getView().findViewById(R.id.ignore).getVisibility());
        } finally {
            restore(saved);
        }
    }

    /** Makes the stand-in's newest release the given one; returns the old one. */
    private static JsonObject release(String version, int code, String force) {
        // Edits are made while holding the state object's lock, the same lock restore takes.
        synchronized (Ui.state()) {
            JsonObject release = Ui.data().getAsJsonObject("release");
            // The deep copy keeps the old values apart from the edits below, so restore can write
            // them back.
            JsonObject saved = release.deepCopy();
            release.addProperty("version", version);
            release.addProperty("versionCode", code);
            // The file name follows the version, e.g. "4.0.4" gives "DoSimCard-4.0.4.apk", which
            // is the file in the URL the test expects.
            release.addProperty("file", "DoSimCard-" + version + ".apk");
            release.addProperty("forceUpdate", force);
            return saved;
        }
    }

    private static void restore(JsonObject saved) {
        synchronized (Ui.state()) {
            JsonObject release = Ui.data().getAsJsonObject("release");
            // Writes each saved field back over the edited one.
            for (Map.Entry<String, com.google.gson.JsonElement> e : saved.entrySet()) {
                release.add(e.getKey(), e.getValue());
            }
        }
    }

    /** The device's download provider (the service checks that it is enabled). */
    private static void installDownloadProvider() {
        // A minimal package entry: only the package name, set on both the package and its
        // application info.
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        provider.applicationInfo = new ApplicationInfo();
        provider.applicationInfo.packageName = provider.packageName;
        shadowOf(AppHost.app().getPackageManager()).installPackage(provider);
    }

    private static long requestId(DownloadManager dm) {
        // Request ids aren't returned by the shadow, so ids 0 to 9 are scanned and the first with
        // a request is used; none fails the test.
        for (long id = 0; id < 10; id++) {
            if (shadowOf(dm).getRequest(id) != null) return id;
        }
        throw new AssertionError("no download request");
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole response in 8 KB chunks until read returns no more bytes.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            assertNotNull(out);
            return out.toByteArray();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
