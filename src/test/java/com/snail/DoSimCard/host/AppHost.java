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

import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.RequestQueue;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.AppManager;
import com.snail.DoSimCard.manager.AppPushManager;
import com.snail.DoSimCard.manager.LocalCityManager;
import com.snail.DoSimCard.manager.LocationManager;
import com.snail.DoSimCard.manager.PkgGroupManager;
import com.snail.DoSimCard.manager.UserCache;
import com.snail.DoSimCard.net.HttpCookie;
import com.snail.DoSimCard.ui.activity.login.LoginActivity;
import com.snail.DoSimCard.ui.activity.login.ValidateCodeActivity;
import com.snail.DoSimCard.ui.activity.login.WelcomeActivity;
import com.snail.DoSimCard.ui.appvcheck.AppVersionController;
import com.snail.DoSimCard.utils.LoginUtils;
import com.snail.DoSimCard.utils.LogoutUtils;
import com.snail.DoSimCard.v2.main.MainActivityV2;
import com.tortetro.fastdev.FastDevApplication;

import org.gd.ti.mvnoroaminglpa.DesBase64Tool;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * The host's part of running the app: the stand-in server with the JVM's proxy settings pointing at
 * it, starting activities as Android does, running the main looper and reading what is on screen.
 */
public final class AppHost {
    private static StandInServer server;
    /** The activities launched and not yet destroyed. */
    private static final List<ActivityController<?>> CONTROLLERS = new ArrayList<>();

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
        reap();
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
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(app(), type));
    }

    /** The activity goes to the background and comes back (onPause, onResume), as Android calls them. */
    public static void pauseAndResume(Activity activity) {
        for (ActivityController<?> c : CONTROLLERS) {
            if (c.get() == activity) {
                c.pause().resume();
                idle();
                return;
            }
        }
        fail(activity.getClass().getName() + " was not launched by the host or is destroyed");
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
        freshProcess();
        launch(WelcomeActivity.class);
        idleFor(3_000);
        return follow();
    }

    /**
     * What a new process starts without: the host keeps the app's static singletons from one test
     * to the next (only the preferences and the Application are new), so the earlier activities
     * (with their event-bus subscriptions), the requests still under way, the in-memory log-in
     * state the app keeps (session values, rights list, user and account data, push id, the
     * activity stack) and the other values its singletons hold (package groups, SIM write key, the
     * location fix) are dropped here, through the app's own methods where it has them.
     */
    private static void freshProcess() {
        for (ActivityController<?> c : CONTROLLERS) {
            destroy(c);
        }
        CONTROLLERS.clear();
        FastDevApplication.getRequestQueue().cancelAll((RequestQueue.RequestFilter) request -> true);
        HttpCookie.getInstance().logout();
        LoginUtils.clearFunction();
        UserCache.getInstance().setUserNewInfo(null);
        UserCache.getInstance().setMyAccountDetail(null);
        LocalCityManager.getInstance().logout();
        AppPushManager.getInstance().logout();
        AppVersionController.setNeedCheckAppVersion(true);
        LogoutUtils.setLogoutSuccess(false);
        AppManager.getAppManager().finishAllActivity();
        // A new process builds the package groups anew (the constructor asks for them): none yet,
        // nothing chosen in a filter; the answers come while the app starts.
        PkgGroupManager groups = PkgGroupManager.getInstance();
        for (String model : new String[]{"mGroupFlowModel", "mGroupSmsModel", "mGroupVoiceModel"}) {
            ReflectionHelpers.setField(groups, model, null);
        }
        groups.reinit();
        // No location fix yet: the app's first requestLocation at its start gets one.
        ReflectionHelpers.setStaticField(LocationManager.class, "ourInstance", null);
        // The SIM write library starts with its own key; a caller may have set another.
        DesBase64Tool.setKey("YOUR_DES_KEY");
        // ButterKnife shuts its click gate after a tap until the tapped view's next frame; a view
        // never attached to a window leaves it shut. A process starts with it open.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Android destroys an activity soon after it finishes; the host does it when the looper idles. */
    private static void reap() {
        for (Iterator<ActivityController<?>> it = CONTROLLERS.iterator(); it.hasNext(); ) {
            ActivityController<?> c = it.next();
            if (c.get().isFinishing()) {
                it.remove();
                destroy(c);
            }
        }
    }

    private static void destroy(ActivityController<?> c) {
        if (c.get().isDestroyed()) {
            return;
        }
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException e) {
            System.out.println("[host] destroying " + c.get().getClass().getName() + ": " + e);
        }
    }

    /** The seed account the log-in helper uses by default, and its password (seed.json). */
    public static final String ACCOUNT = "agent001";
    public static final String PASSWORD = "Agent2468";

    /**
     * The program's start and the real log-in of the seed account agent001: LoginActivity (name,
     * password, 登录), ValidateCodeActivity (the SMS code the stand-in sent), MainActivityV2.
     */
    public static MainActivityV2 startLoggedIn() {
        return startLoggedIn(ACCOUNT, PASSWORD);
    }

    /**
     * As startLoggedIn(), with another account of the stand-in (one with a bound phone); an
     * account whose log-in answer hands the SMS code back goes on to the main screen by itself.
     */
    public static MainActivityV2 startLoggedIn(String account, String password) {
        Activity shown = start();
        if (!(shown instanceof LoginActivity)) {
            fail("the start showed " + shown.getClass().getName() + ", not the log-in screen");
        }
        Activity next = logIn((LoginActivity) shown, account, password);
        if (next instanceof ValidateCodeActivity) {
            String phone = server().state().account(account).get("phone").getAsString();
            String code = server().state().lastSmsCode(phone);
            assertNotNull("the stand-in sent no SMS code to " + phone, code);
            ((TextView) next.findViewById(R.id.edt_validate_code)).setText(code);
            next.findViewById(R.id.button_submit).performClick();
            next = follow();
        }
        if (!(next instanceof MainActivityV2)) {
            fail("the log-in went to " + next.getClass().getName() + ", not the main screen");
        }
        return (MainActivityV2) next;
    }

    /** Types the name and password on the log-in screen, taps 登录 and follows to the next screen. */
    public static <T extends Activity> T logIn(LoginActivity login, String account, String password) {
        ((TextView) login.findViewById(R.id.input_name)).setText(account);
        ((TextView) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.button_submit).performClick();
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
