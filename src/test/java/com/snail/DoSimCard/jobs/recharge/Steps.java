package com.snail.DoSimCard.jobs.recharge;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.v2.main.MainActivityV2;
import com.snail.DoSimCard.v2.main.NavTab;

import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import standin.Json;

/** Shared steps of the jobs-C tests: the logged-in start, taps, what a screen or list shows. */
final class Steps {
    static final String PHONE = "17012345678";      // activity number, 35.50 of its own
    static final String PHONE_POOR = "17087654321"; // 3.00 of its own
    static final String AGENT = AppHost.ACCOUNT;

    private Steps() {
    }

    /** The program's start, logged in: the main screen. */
    static MainActivityV2 loggedIn() {
        return AppHost.startLoggedIn();
    }

    /** Starts a screen by a caller and gives its window the focus, as Android does once it is drawn. */
    static <T extends FragmentActivity> T open(Class<T> type) {
        T activity = AppHost.launch(type);
        AppHost.idle();
        activity.onWindowFocusChanged(true);
        return activity;
    }

    /** Taps a view and lets the main looper run (the app's click handlers ignore a second tap until it has). */
    static void tap(View view) {
        view.performClick();
        AppHost.idle();
    }

    /** Types text at the end of a field, one character at a time, as a keyboard does. */
    static void type(TextView field, String text) {
        field.requestFocus();
        for (char ch : text.toCharArray()) {
            field.append(String.valueOf(ch));
        }
        AppHost.idle();
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                tap(row);
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\" in " + texts(list));
    }

    /** Taps the RECHARGE tab of the main screen. */
    static void tapRechargeTab(MainActivityV2 main) {
        ViewGroup nav = main.findViewById(R.id.bottom_navigation);
        tap(nav.getChildAt(NavTab.RECHARGE.code()));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(int res) {
        return AppHost.app().getString(res);
    }

    /** The texts of the visible text views under a view, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** All visible texts of an activity, its dialogs included. */
    static String shown(FragmentActivity activity) {
        AppHost.idle();
        List<String> out = texts(activity.getWindow().getDecorView());
        for (Fragment f : allFragments(activity)) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                out.addAll(texts(((DialogFragment) f).getDialog().getWindow().getDecorView()));
            }
        }
        return String.join("|", out);
    }

    static List<Fragment> allFragments(FragmentActivity activity) {
        List<Fragment> all = new ArrayList<>();
        addAll(activity.getSupportFragmentManager().getFragments(), all);
        return all;
    }

    private static void addAll(List<Fragment> fragments, List<Fragment> all) {
        for (Fragment f : fragments) {
            if (f == null) continue;
            all.add(f);
            if (f.isAdded()) addAll(f.getChildFragmentManager().getFragments(), all);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : allFragments(activity)) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /** Lays out a list so its rows are bound, and returns the row views. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static void waitShown(FragmentActivity activity, String text) {
        AppHost.waitFor("\"" + text + "\" on screen", () -> shown(activity).contains(text));
    }

    static void waitToast(String text) {
        AppHost.waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** The agent's balance in the stand-in. */
    static BigDecimal agentBalance() {
        return AppHost.server().state().balance(AGENT);
    }

    /** A number's record in the stand-in (a copy). */
    static JsonObject subscriber(String phone) {
        synchronized (AppHost.server().state()) {
            return Json.find(Json.array(AppHost.server().state().data("recharge"), "subscribers"), "phone", phone)
                    .deepCopy();
        }
    }

    static void assertShown(FragmentActivity activity, String... parts) {
        String all = shown(activity);
        for (String p : parts) assertTrue("\"" + p + "\" not in " + all, all.contains(p));
    }
}
