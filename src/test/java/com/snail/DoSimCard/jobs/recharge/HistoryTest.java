/*
 * Walks the app's history screens as a logged-in agent: the package order records by kind and
 * month, the newer remit/top-up history with its two fragments, and the older single-list top-up
 * and remit screens. Lists fill asynchronously from the AppHost server, so every check goes
 * through waitRows or AppHost.waitFor, which read the laid-out row texts via rows(). The range
 * tests add two recent top-ups to the server's recharge data and always remove them in a finally
 * block, so the other tests see the seeded records only.
 */
package com.snail.DoSimCard.jobs.recharge;

import static com.snail.DoSimCard.jobs.recharge.Steps.PHONE;
import static com.snail.DoSimCard.jobs.recharge.Steps.PHONE_POOR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.jobs.income.Screens;
import com.snail.DoSimCard.ui.activity.buypkg.BuyPkgContentActivity;
import com.snail.DoSimCard.ui.activity.buypkg.record.BuyPkgRecordActivity;
import com.snail.DoSimCard.ui.activity.buypkg.record.FluePkgRecordFragment;
import com.snail.DoSimCard.ui.activity.buypkg.record.MonthyPkgRecordFragment;
import com.snail.DoSimCard.ui.activity.newaddmoney.AddMoneyRecordActivity;
import com.snail.DoSimCard.ui.activity.newaddmoney.RechargeTuRecordV2Fragment;
import com.snail.DoSimCard.ui.activity.newaddmoney.RemitAccountRecordV2Fragment;
import com.snail.DoSimCard.ui.activity.purse.RechargeTuRecordActivity;
import com.snail.DoSimCard.ui.activity.remit.RemitAccountRecordActivity;
import com.snail.DoSimCard.ui.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Calendar;

import standin.Json;

/** The package order history by month, the remit and top-up histories. */
@RunWith(AppRunner.class)
public class HistoryTest {

    /** The texts of all rows a list holds (laid out in full). */
    private static String rows(View root) {
        // The newer screens use R.id.list and the older ones R.id.lv_zifei, so one helper serves
        // both.
        UltimateRecyclerView list = root.findViewById(R.id.list);
        if (list == null) list = root.findViewById(R.id.lv_zifei);
        StringBuilder all = new StringBuilder();
        // One line per laid-out row, joining that row's texts, so a search for a text never
        // matches across two rows.
        for (View row : Steps.rows(list.mRecyclerView)) all.append(Steps.texts(row)).append('\n');
        return all.toString();
    }

    private static void waitRows(View root, String text) {
        // Polls, because the rows arrive after a server round-trip and not at the moment the
        // screen opens.
        AppHost.waitFor("a row with " + text, () -> rows(root).contains(text));
    }

    /** Picks a month in the record screen's month dialog. */
    private static void pickMonth(BuyPkgRecordActivity records, int year, int month) {
        // The action bar text opens the month dialog on the record screen.
        Steps.tap(records.findViewById(R.id.actionbar_menu_text));
        // The year wheel is indexed by how many years back from the current one, e.g. two years
        // back is index 2, and the month wheel from 0, so March (3) is index 2.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(Calendar.getInstance().get(Calendar.YEAR) - year);
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(month - 1);
        Steps.tap(dialog.findViewById(R.id.btn_confirm));
    }

    /** Taps a preset of a filter panel and confirms it. */
    private static void filterLastWeek(View panel) {
        // The one-week preset only fills the panel; "yes" applies it.
        Steps.tap(panel.findViewById(R.id.one_week));
        Steps.tap(panel.findViewById(R.id.yes));
    }

    @Test
    public void packageOrdersAreListedByKindAndMonth() {
        // The record screen opens from the buy-package screen's action bar, reached from the
        // logged-in main screen.
        BuyPkgContentActivity buy = PackageTest.openBuyPackage(Steps.loggedIn());
        Steps.tap(buy.findViewById(R.id.actionbar_menu_text));
        BuyPkgRecordActivity records = AppHost.follow();
        // Both fragments live in the one activity, so after a month is picked each list is checked
        // separately for its own kind of order.
        View flow = Steps.fragment(records, FluePkgRecordFragment.class).getView();
        View monthly = Steps.fragment(records, MonthyPkgRecordFragment.class).getView();

        pickMonth(records, 2024, 3);
        waitRows(flow, "2024-03-05 11:00:00");
        assertTrue(rows(flow).contains("全国流量包500M"));
        waitRows(monthly, "流量月包3G");
        // The monthly package shows only in the monthly fragment, so the flow list must not hold
        // it.
        assertFalse(rows(flow).contains("流量月包3G"));

        pickMonth(records, 2024, 2);
        // A month without orders shows the list's empty-record text instead of rows.
        AppHost.waitFor("no orders", () -> Steps.texts(flow).contains(Steps.text(R.string.str_no_pkg_record)));
    }

    /** Top-ups of the agent 10 and 3 days ago in the stand-in, and the range picked around the first. */
    private static final LocalDate BEGIN = LocalDate.now().minusDays(15);
    /**
     * The range BEGIN to END, 15 to 5 days ago, holds the top-up added 10 days back but not the
     * one added 3 days back.
     */
    private static final LocalDate END = LocalDate.now().minusDays(5);

    private static JsonArray addRecentTopUps() {
        // Rows are added to the recharges array of the server state, under the state's lock so
        // server threads do not read it half-changed.
        JsonArray all = Json.array(AppHost.server().state().data("recharge"), "recharges");
        synchronized (AppHost.server().state()) {
            for (int daysAgo : new int[] {10, 3}) {
                // Order ids IMPRECENT10 and IMPRECENT3 name the days ago, and the prefix is what
                // removeRecentTopUps looks for.
                all.add(Json.obj("agent", Steps.AGENT, "orderId", "IMPRECENT" + daysAgo, "price", "30.00",
                        "activityTtbNums", "0", "ttbNums", "30", "payChannel", "支付宝",
                        "update", LocalDate.now().minusDays(daysAgo) + " 10:00:00"));
            }
        }
        return all;
    }

    private static void removeRecentTopUps(JsonArray all) {
        synchronized (AppHost.server().state()) {
            // Runs from the end, so removing an element does not shift the ones still to be
            // checked.
            for (int i = all.size() - 1; i >= 0; i--) {
                if (Json.str(all.get(i).getAsJsonObject(), "orderId").startsWith("IMPRECENT")) all.remove(i);
            }
        }
    }

    /** Picks the begin and end dates of a filter panel in the calendar and confirms them. */
    private static void filterPickedRange(Activity screen, View panel) {
        // The calendar pick has to show the dates as ISO text in both fields before the range is
        // confirmed.
        Screens.pickDate(screen, panel.findViewById(R.id.beginTime), BEGIN);
        Screens.pickDate(screen, panel.findViewById(R.id.endTime), END);
        assertEquals(BEGIN.toString(), ((TextView) panel.findViewById(R.id.beginTime)).getText().toString());
        assertEquals(END.toString(), ((TextView) panel.findViewById(R.id.endTime)).getText().toString());
        Steps.tap(panel.findViewById(R.id.yes));
    }

    @Test
    public void remitAndTopUpHistoriesListTheRecordsOfTheRangeChosen() {
        Steps.loggedIn();
        // The remit fragment is shown first; the radio button below switches to the top-up
        // fragment.
        AddMoneyRecordActivity history = Steps.open(AddMoneyRecordActivity.class);
        View remits = Steps.fragment(history, RemitAccountRecordV2Fragment.class).getView();
        waitRows(remits, PHONE_POOR);
        assertTrue(rows(remits).contains("20.0TT币"));

        Steps.tap(history.findViewById(R.id.radio_add_money));
        View topUps = Steps.fragment(history, RechargeTuRecordV2Fragment.class).getView();
        waitRows(topUps, "IMP202403010001");
        assertTrue(rows(topUps).contains("支付宝"));

        Steps.tap(history.findViewById(R.id.actionbar_menu_text));
        // On this screen the filter panel is a popup window, so its content view is searched for
        // the preset.
        filterLastWeek(Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView());
        // None of the top-ups in the seed data lies in the last week, so the list shows its empty
        // text.
        AppHost.waitFor("no top-ups in the last week", () -> Steps.texts(topUps).contains("暂无数据"));

        JsonArray all = addRecentTopUps();
        // The finally block removes the added top-ups even if an assertion fails, so other tests
        // keep the seeded data.
        try {
            Steps.tap(history.findViewById(R.id.actionbar_menu_text));
            filterPickedRange(history, Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView());
            waitRows(topUps, "IMPRECENT10");
            // The 3-days-ago top-up lies after END and the seeded IMP2024 records fall outside the
            // range, so only IMPRECENT10 may be listed.
            assertFalse(rows(topUps).contains("IMPRECENT3"));
            assertFalse(rows(topUps).contains("IMP2024"));
        } finally {
            removeRecentTopUps(all);
        }
    }

    @Test
    public void olderTopUpHistoryListsTheRecords() {
        Steps.loggedIn();
        RechargeTuRecordActivity history = Steps.open(RechargeTuRecordActivity.class);
        // On the older screen the filter panel is part of the window itself, so the decor view
        // serves for both the rows and the panel.
        View root = history.getWindow().getDecorView();
        waitRows(root, "IMP202402150002");
        assertTrue(rows(root).contains("IMP202403010001"));

        Steps.tap(history.findViewById(R.id.actionbar_menu_text));
        filterLastWeek(root);
        AppHost.waitFor("no top-ups in the last week", () -> Steps.texts(root).contains("暂无数据"));

        JsonArray all = addRecentTopUps();
        try {
            Steps.tap(history.findViewById(R.id.actionbar_menu_text));
            filterPickedRange(history, root);
            waitRows(root, "IMPRECENT10");
            assertFalse(rows(root).contains("IMPRECENT3"));
            assertFalse(rows(root).contains("IMP2024"));
        } finally {
            removeRecentTopUps(all);
        }
    }

    @Test
    public void olderRemitHistoryListsTheRemits() {
        Steps.loggedIn();
        FragmentActivity history = Steps.open(RemitAccountRecordActivity.class);
        View root = history.getWindow().getDecorView();
        waitRows(root, PHONE_POOR);
        assertTrue(rows(root).contains(PHONE));
        // Each remit row also shows the agent who made it.
        assertTrue(rows(root).contains("业务员：agent001"));
    }
}
