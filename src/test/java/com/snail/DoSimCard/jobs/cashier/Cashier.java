package com.snail.DoSimCard.jobs.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrorel.cashier.BillingActivity;
import com.cyrorel.cashier.fragment.PaymentStateFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.ui.activity.cordova.MianJiaJSApi;
import com.snail.DoSimCard.v2.main.MainActivityV2;
import com.snail.DoSimCard.v2.main.NavTab;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.CashierApi;
import standin.StandInServer;

/**
 * Shared steps of the cashier tests: the H5 top-up page's bridge, an order as that page
 * hands it over, and the cashier's screens, dialogs, toasts and timers.
 */
final class Cashier {
    /** The platform's merchant in the stand-in's seed, and its game id. */
    static final String MERCHANT = "10086";
    static final String GAME = "7";
    static final String ACCOUNT = AppHost.ACCOUNT;
    static final String PASSWORD = AppHost.PASSWORD;

    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private Cashier() {
    }

    static StandInServer server() {
        return AppHost.server();
    }

    static CashierApi standIn() {
        return server().cashier();
    }

    static String newOrderNo() {
        return "F" + System.currentTimeMillis() + SEQUENCE.incrementAndGet();
    }

    /**
     * The program's start, the log-in, the recharge tab's own-account page and the JS bridge
     * it exposes as "FreeStoreInterface".
     */
    static MianJiaJSApi topUpPage() {
        MainActivityV2 main = AppHost.startLoggedIn();
        RadioGroup tabs = main.findViewById(R.id.bottom_navigation);
        tabs.getChildAt(NavTab.RECHARGE.code()).performClick();
        AppHost.idle();
        main.findViewById(R.id.right_title).performClick();
        AppHost.idle();
        List<WebView> webViews = new ArrayList<>();
        collect(main.getWindow().getDecorView(), WebView.class, webViews);
        for (WebView webView : webViews) {
            Object bridge = shadowOf(webView).getJavascriptInterface("FreeStoreInterface");
            String url = shadowOf(webView).getLastLoadedUrl();
            if (bridge instanceof MianJiaJSApi && url != null && url.contains("/mpay/mpay.html")) {
                return (MianJiaJSApi) bridge;
            }
        }
        throw new AssertionError("the top-up page with its bridge is not on screen");
    }

    /** An order of the platform's merchant, signed with its key as the merchant's server signs it. */
    static Map<String, String> order(String orderNo, String money, String account) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("orderno", orderNo);
        fields.put("merchantid", MERCHANT);
        fields.put("money", money);
        fields.put("productname", "账户充值");
        fields.put("gameid", GAME);
        fields.put("account", account);
        fields.put("fontendurl", "https://recharge.example/mpay/result.html");
        fields.put("sign", CashierApi.sign(fields, standIn().merchantKey(MERCHANT)));
        return fields;
    }

    /** What the top-up page hands to goNextUrl: the order's fields after "?". */
    static String orderUrl(String orderNo, String money, String account) {
        StringBuilder url = new StringBuilder("https://recharge.example/mpay/pay");
        char separator = '?';
        for (Map.Entry<String, String> e : order(orderNo, money, account).entrySet()) {
            url.append(separator).append(e.getKey()).append('=').append(e.getValue());
            separator = '&';
        }
        return url.toString();
    }

    /**
     * A sign-in ticket (TGT) of the pass, as a caller that signed the user in holds it: POST to
     * the SSO host's /v1/tickets, the ticket is the last part of the answer's Location.
     */
    static String ticket(String account, String password) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://sso.example/v1/tickets").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write(("username=" + account + "&password=" + password).getBytes("UTF-8"));
            assertEquals(201, c.getResponseCode());
            String location = c.getHeaderField("Location");
            c.disconnect();
            return location.substring(location.lastIndexOf('/') + 1);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The page pays an order: goNextUrl, then the cashier with its channel list loaded. */
    static BillingActivity pay(MianJiaJSApi page, String orderNo, String money, String account) {
        page.goNextUrl(orderUrl(orderNo, money, account));
        return channels(started(BillingActivity.class));
    }

    /** Waits for the channel list of the cashier's first page. */
    static BillingActivity channels(BillingActivity cashier) {
        page(cashier, PaymentStateFragment.class);
        final GridView grid = cashier.findViewById(R.id.cyrorel_state_grid_view);
        AppHost.waitFor("the channel list", () -> grid.getAdapter() != null);
        return cashier;
    }

    /** The names of the channels on the list, in order. */
    static List<String> channelNames(BillingActivity cashier) {
        GridView grid = cashier.findViewById(R.id.cyrorel_state_grid_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(String.valueOf(((Map<?, ?>) grid.getAdapter().getItem(i)).get("text")));
        }
        return names;
    }

    /** Taps the channel with this name. */
    static void choose(BillingActivity cashier, String name) {
        GridView grid = cashier.findViewById(R.id.cyrorel_state_grid_view);
        int position = channelNames(cashier).indexOf(name);
        if (position < 0) fail("no channel " + name + " in " + channelNames(cashier));
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AppHost.idle();
    }

    /** Waits until the cashier shows a page of this kind, with its view made. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(final BillingActivity cashier, final Class<T> type) {
        AppHost.waitFor(type.getSimpleName(), () -> {
            Fragment f = cashier.getCurrentFragment();
            return type.isInstance(f) && f.getView() != null;
        });
        return (T) cashier.getCurrentFragment();
    }

    /** A view of the cashier's current page or of an activity, by id. */
    static <V extends View> V view(Object screen, int id) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView()
                : ((Fragment) screen).getView();
        V v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        return v;
    }

    static void type(Object screen, int id, String text) {
        ((TextView) view(screen, id)).setText(text);
    }

    static void tap(Object screen, int id) {
        view(screen, id).performClick();
        AppHost.idle();
    }

    /** The dialog on screen that holds a view with this id (the newest such), or null. */
    static Dialog dialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** Waits for a dialog on screen that holds a view with this id. */
    static Dialog dialogWith(final int id) {
        AppHost.waitFor("a dialog with view " + id, () -> dialog(id) != null);
        return dialog(id);
    }

    /** Forgets the toasts shown so far (before an action whose toast repeats an earlier one). */
    static void clearToasts() {
        ShadowToast.reset();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    static void toastShown(final String text) {
        AppHost.waitFor("toast " + text, () -> text.equals(toast()));
    }

    /**
     * The SMS code the stand-in sent to the phone, once the app has taken the answer to its send
     * request (its toast starts with the text): a user types the code only after that, and a new
     * request sent earlier would cancel the pending one.
     */
    static String smsCode(final String phone, final String toast) {
        AppHost.waitFor("the SMS code for " + phone, () -> toast() != null && toast().startsWith(toast)
                && server().lastSmsCode(phone) != null);
        return server().lastSmsCode(phone);
    }

    /** The texts shown by a page of the cashier. */
    static List<String> texts(Fragment page) {
        List<String> out = new ArrayList<>();
        collectTexts(page.getView(), out);
        return out;
    }

    /**
     * Moves the main looper's clock on in steps of a second (the pages poll on timers) while the
     * network answers, until the condition holds; fails after the given time of the clock.
     */
    static void runUntil(String what, long maxMillis, Callable<Boolean> condition) {
        try {
            for (long t = 0; t <= maxMillis; t += 1000) {
                for (int i = 0; i < 3; i++) {
                    AppHost.idle();
                    if (Boolean.TRUE.equals(condition.call())) return;
                    Thread.sleep(3);
                }
                AppHost.idleFor(1000);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("not reached in " + maxMillis / 1000 + " s: " + what);
    }

    /** How often the app asked the stand-in for the order's state. */
    static int queries(String orderNo) {
        JsonObject o = standIn().order(orderNo);
        return o == null || !o.has("queries") ? 0 : o.get("queries").getAsInt();
    }

    /** The result code the top-up page's payment callback logged last, or null. */
    static String callbackCode() {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("@CyroRel.")) {
            if (item.msg.startsWith("payment-resultCode:")) code = item.msg.substring("payment-resultCode:".length());
        }
        return code;
    }

    /**
     * Waits for the app to start an activity of this kind (other screens it starts meanwhile are
     * passed over) and launches it.
     */
    static <T extends Activity> T started(final Class<T> type) {
        final Intent[] found = new Intent[1];
        AppHost.waitFor("start of " + type.getSimpleName(), () -> {
            Intent next;
            while ((next = AppHost.nextStarted()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return AppHost.launch(found[0]);
    }

    /** Signs in on the cashier's sign-in dialog (SSO): account, password, the log-in button. */
    static void signIn(String account, String password) {
        Dialog d = dialogWith(R.id.cyrorel_ttb_login_btn_login);
        type(d, R.id.cyrorel_ttb_login_et_account, account);
        type(d, R.id.cyrorel_ttb_login_et_pwd, password);
        tap(d, R.id.cyrorel_ttb_login_btn_login);
    }

    /**
     * A new pass account of the stand-in with no phone bound and no bank card, a coin balance
     * and no SMS check for coin payments; returns its name (password {@link #PASSWORD}).
     */
    static String newAccount(String coins) {
        return newAccount(coins, "");
    }

    /** As newAccount(coins), with this phone bound ("" for none). */
    static String newAccount(String coins, String phone) {
        StandInServer server = server();
        long aid = 31000000L + SEQUENCE.incrementAndGet();
        while (server.state().accountByAid(String.valueOf(aid)) != null) aid++;
        String name = "cashier" + aid;
        JsonObject ttb = new JsonObject();
        ttb.addProperty("balance", coins);
        ttb.addProperty("sms", "0");
        ttb.add("vouchers", new JsonArray());
        JsonObject account = new JsonObject();
        account.addProperty("account", name);
        account.addProperty("password", PASSWORD);
        account.addProperty("phone", phone);
        account.addProperty("aid", aid);
        account.addProperty("nickname", "收银台测试");
        account.addProperty("state", "normal");
        account.addProperty("balance", "0.00");
        account.add("ttb", ttb);
        account.add("bankCards", new JsonArray());
        server.state().addAccount(account);
        return name;
    }

    /**
     * Waits until a coin payment page (fragment or activity) has loaded: the balance shown and its
     * loading dialogs gone after the handling-charge answer (a tap before that answer would cancel
     * the request, which the page takes as a failure).
     */
    static void coinsShown(Object page, final String balance) {
        final TextView left = view(page, R.id.cyrorel_ttb_tv_leftmoney);
        AppHost.waitFor("the balance and handling charge", () -> {
            if (!left.getText().toString().contains(balance)) return false;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) return false;
            }
            return true;
        });
    }

    static void assertTitle(BillingActivity cashier, String title) {
        assertEquals(title, ((TextView) cashier.findViewById(R.id.cyrorel_bar_title)).getText().toString());
    }

    private static <V extends View> void collect(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static void collectTexts(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
