package com.snail.DoSimCard.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.v2.main.MainActivityV2;
import com.snail.DoSimCard.v2.main.view.NavTabLayout;
import com.snail.DoSimCard.v2.message.MessageCenterFragment;
import com.snail.DoSimCard.v2.template.view.TemplatesView;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the home and message tests: the home page's cells, the message centre's lists, the seed. */
final class HomeSteps {
    private HomeSteps() {
    }

    /** The home page after the log-in, once the server's templates are shown. */
    static TemplatesView home(MainActivityV2 main) {
        TemplatesView home = main.findViewById(R.id.home_view);
        AppHost.waitFor("the home page", () -> home.getAdapter().getItemCount() > 0);
        return home;
    }

    /** The cell type codes shown, in order. */
    static List<Integer> cellTypes(TemplatesView home) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) types.add(home.getAdapter().getItemViewType(i));
        return types;
    }

    /** Scrolls the first cell of the type into view and returns it. */
    @SuppressWarnings("unchecked")
    static <T extends View> T cell(TemplatesView home, int type) {
        int position = cellTypes(home).indexOf(type);
        home.scrollToPosition(position);
        AppHost.idleFor(20);
        RecyclerView.ViewHolder holder = home.findViewHolderForAdapterPosition(position);
        assertNotNull("cell " + type + " is not shown", holder);
        return (T) holder.itemView;
    }

    /** Taps the view and returns the screen the app asked to open (null for none). */
    static Intent tap(View view) {
        return started(view::performClick);
    }

    /** Does the step and returns the screen the app asked to open on it (null for none). */
    static Intent started(Runnable step) {
        while (AppHost.nextStarted() != null) {
            // drop what earlier steps started
        }
        step.run();
        AppHost.idle();
        return AppHost.nextStarted();
    }

    /** Taps the bottom tab MESSAGE and returns the message centre. */
    static MessageCenterFragment messageTab(MainActivityV2 main) {
        NavTabLayout tabs = main.findViewById(R.id.bottom_navigation);
        tabs.getChildAt(3).performClick();
        AppHost.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageCenterFragment) return (MessageCenterFragment) f;
        }
        throw new AssertionError("no message centre");
    }

    /** The list of the page (notices or messages) of a message centre, once its first page is in. */
    static UltimateRecyclerView list(Fragment page) {
        UltimateRecyclerView list = page.getView().findViewById(R.id.recycler_view);
        AppHost.waitFor("the list", () -> list.getAdapter().getItemCount() > 0 || list.getEmptyView().isShown());
        return list;
    }

    /** The page of a two-tab message centre (the tab's fragment or the older screen). */
    static <T extends Fragment> T page(Fragment parent, Class<T> type) {
        return page(parent.getChildFragmentManager(), type);
    }

    static <T extends Fragment> T page(FragmentActivity parent, Class<T> type) {
        return page(parent.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T page(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The row views of a list, laid out from the first. */
    static View row(UltimateRecyclerView list, int position) {
        list.mRecyclerView.scrollToPosition(position);
        AppHost.idleFor(20);
        RecyclerView.ViewHolder holder = list.mRecyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    // ---- the stand-in's home and message data (standin/home.json)

    static JsonObject data() {
        return AppHost.server().state().data("home");
    }

    /** The entry of a list of the data ("notices", "messages") whose field has the value. */
    static JsonObject item(String list, String field, int value) {
        synchronized (AppHost.server().state()) {
            for (JsonElement e : data().getAsJsonArray(list)) {
                if (e.getAsJsonObject().get(field).getAsInt() == value) return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + list + " with " + field + " " + value);
    }

    /** Whether the server keeps the notice as read by the account. */
    static boolean noticeRead(String account, int id) {
        synchronized (AppHost.server().state()) {
            JsonObject reads = data().getAsJsonObject("noticeReads");
            if (!reads.has(account)) return false;
            for (JsonElement e : reads.getAsJsonArray(account)) {
                if (e.getAsInt() == id) return true;
            }
            return false;
        }
    }

    static void assertOpened(Intent started, Class<?> screen) {
        assertNotNull("nothing was opened", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}
