package com.snail.DoSimCard.jobs.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.ui.activity.personCenter.SettingActivity;
import com.snail.DoSimCard.v2.main.MainActivityV2;
import com.snail.DoSimCard.v2.main.NavTab;
import com.snail.DoSimCard.v2.main.view.NavTabLayout;

import org.robolectric.shadows.ShadowToast;

import standin.State;

/** The steps the jobs-A tests share: typing, tapping, reading toasts, dialogs and the stand-in. */
final class Ui {
    private Ui() {
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHost.idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String textOf(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String str(int id, Object... args) {
        return AppHost.app().getString(id, args);
    }

    /** Waits until the latest toast shows the text. */
    static void toast(String expected) {
        AppHost.waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    static void toast(int id) {
        toast(str(id));
    }

    /** Waits for the dialog fragment the activity shows under the tag. */
    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T dialog(FragmentActivity a, String tag) {
        AppHost.waitFor("dialog " + tag, () -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (T) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** From the program's start, logged in, to the settings screen (PERSONAL tab, 设置). */
    static SettingActivity openSettings() {
        MainActivityV2 main = AppHost.startLoggedIn();
        ((NavTabLayout) main.findViewById(R.id.bottom_navigation)).getChildAt(NavTab.PERSONAL.ordinal()).performClick();
        AppHost.idle();
        tap(main, R.id.layout_setting);
        return AppHost.follow();
    }

    /** The first text view under the root showing the text, or null. */
    static TextView withText(android.view.View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static State state() {
        return AppHost.server().state();
    }

    static JsonObject account(String name) {
        return state().account(name);
    }

    /** The stand-in's data of area A (account.json as changed since the start). */
    static JsonObject data() {
        return state().data("account");
    }

    /** The last SMS code the stand-in sent to the account's phone. */
    static String smsCode(String account) {
        return state().lastSmsCode(account(account).get("phone").getAsString());
    }
}
