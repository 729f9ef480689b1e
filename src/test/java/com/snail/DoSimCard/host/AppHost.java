package com.snail.DoSimCard.host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.snail.DoSimCard.ui.activity.login.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * The host's part of running the app: the stand-in server with the JVM's proxy settings pointing at
 * it, starting activities as Android does, running the main looper and reading what is on screen.
 */
public final class AppHost {
    private static StandInServer server;

    private AppHost() {
    }

    /** Starts the stand-in server once per JVM and points the JVM's proxies at it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer();
                server.start(Integer.getInteger("standin.port", 0));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            String port = String.valueOf(server.getPort());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", port);
            System.setProperty("http.nonProxyHosts", "");
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs everything due on the main looper now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on by the given time, running what falls due. */
    public static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + Duration.ofSeconds(20).toMillis();
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /** The next activity the app asked Android to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity an intent names, as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        assertNotNull("no activity was started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(app(), type));
    }

    /** Waits for the app to start an activity and launches it. */
    public static <T extends Activity> T follow() {
        final Intent[] next = new Intent[1];
        waitFor("an activity to start", () -> (next[0] = nextStarted()) != null);
        return launch(next[0]);
    }

    /** The program's start: the launcher activity, then the screen it routes to after its delay. */
    public static <T extends Activity> T start() {
        server();
        launch(WelcomeActivity.class);
        idleFor(3_000);
        return follow();
    }

    /** The texts of the visible text views on an activity's screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
