/*
 * Tests the game income screens reached from the data centre's game tile. For the admin, the tests
 * cover the chart, the day list over two periods, one day's income by game, and the same day by
 * employee. For a normal agent they cover the zero-padded days, that day's downloads by game, and
 * a new date picked from the calendar. An account with no income must get an empty chart and no
 * message, and a recycled row of the period popup must show its own entry. The private helpers
 * read the chart, the period popup, and the fragments' lists and texts. Tests poll with waitFor
 * because each view fills from its own request.
 */
package com.snail.DoSimCard.jobs.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.game.AdminGameDayIncomeActivity;
import com.snail.DoSimCard.ui.activity.game.GameDayIncomeDetailActivity;
import com.snail.DoSimCard.ui.activity.game.GameStatisticsActivity;
import com.snail.DoSimCard.ui.activity.statistics.DataCenterActivity;
import com.snail.DoSimCard.ui.fragment.yesterday.EmployeeFragment;
import com.snail.DoSimCard.ui.fragment.yesterday.GameDayDownFragment;
import com.snail.DoSimCard.ui.fragment.yesterday.GameDayIncomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Game income by day, one day's income, employees and downloads, and the day picked from the game screens. */
@RunWith(AppRunner.class)
public class GameIncomeTest {

    /**
     * Logs in, opens the data centre from the personal tab, and follows the game tile's start.
     */
    private static GameStatisticsActivity gameStatistics(String account, String password) {
        DataCenterActivity centre = Screens.openPersonalRow(Screens.logIn(account, password), R.id.layout_statistics);
        Screens.click(centre, R.id.game_layout);
        return AppHost.follow();
    }

    /**
     * Returns an empty list when the chart has no data, so the no-income test can assert that it
     * is empty instead of failing on a null.
     */
    private static List<Float> chart(GameStatisticsActivity screen) {
        List<Float> values = new ArrayList<>();
        LineChart chart = screen.findViewById(R.id.chart);
        if (chart.getData() != null) {
            for (Entry e : chart.getData().getDataSets().get(0).getYVals()) values.add(e.getVal());
        }
        return values;
    }

    /** Picks the period in the action bar's popup (0-3: 7, 20, 30, 60 days). */
    private static void period(GameStatisticsActivity screen, int choice) {
        // The period popup opens from the action bar's menu text; the item click picks position
        // choice, and idle runs the reload it posts.
        Screens.tapMenu(screen);
        ListView choices = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_listview);
        choices.performItemClick(null, choice, choice);
        AppHost.idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type; the AssertionError makes a missing tab
        // read as a test failure and not as a null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static List<List<String>> rows(Fragment f) {
        // Needs the fragment's view to exist, with a list under the id list; each row's visible
        // texts come back in order.
        return Screens.rowTexts((UltimateRecyclerView) f.getView().findViewById(R.id.list));
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void d21d22d23AdminGameIncomeChartDayAndEmployees() {
        GameStatisticsActivity screen = gameStatistics(Screens.ADMIN, Screens.ADMIN_PASSWORD);
        // the last 7 days: the team's income of yesterday and of 3 days ago (the chart starts at a 0 point)
        AppHost.waitFor("the chart", () -> chart(screen).equals(Arrays.asList(0f, 47.5f, 5f)));
        String yesterday = LocalDate.now().minusDays(1).toString();
        // The list puts yesterday first, with the team's total of 47.5.
        assertEquals(Arrays.asList(yesterday, "47.5"), Screens.rowTexts(screen, R.id.list).get(0));
        period(screen, 1);
        // Period 1 is 20 days, which adds a fourth point, 15.5, for an income day further back.
        AppHost.waitFor("20 days", () -> chart(screen).equals(Arrays.asList(0f, 47.5f, 5f, 15.5f)));

        // one day's income by game, with the day's totals
        Screens.tapRow(screen, R.id.list, yesterday);
        AdminGameDayIncomeActivity day = AppHost.follow();
        // The day screen shows the tapped date in the action bar's menu text.
        assertEquals(yesterday, Screens.text(day, R.id.actionbar_menu_text));
        GameDayIncomeFragment games = fragment(day, GameDayIncomeFragment.class);
        AppHost.waitFor("games of the day", () -> rows(games).size() == 2);
        // the day's totals come by a request of their own
        AppHost.waitFor("the day's totals", () -> "6.5".equals(text(games, R.id.down)));
        assertEquals("41.0", text(games, R.id.pay));
        // The first game row shows the game's name followed by its figures for that day.
        assertTrue(rows(games).get(0).toString(), rows(games).get(0).containsAll(Arrays.asList("征途手游", "8", "4.0", "35.0")));

        // the same day per employee
        EmployeeFragment employees = fragment(day, EmployeeFragment.class);
        // The employee tab lists three rows, and staff01 is the second of them.
        AppHost.waitFor("employees of the day", () -> rows(employees).size() == 3);
        assertTrue(rows(employees).get(1).toString(), rows(employees).get(1).containsAll(Arrays.asList("staff01", "李店员")));
    }

    @Test
    public void d21d24NormalAgentPaddedDaysDownloadsAndAnotherDate() {
        GameStatisticsActivity screen = gameStatistics(Screens.GAMER, Screens.GAMER_PASSWORD);
        // no income in the last 7 days: the app shows the 7 days as 0
        AppHost.waitFor("7 days of 0", () -> Screens.rows(screen, R.id.list) == 7);
        // The padded list starts at today, while the admin's list starts at yesterday.
        assertEquals(Arrays.asList(LocalDate.now().toString(), "0.0"), Screens.rowTexts(screen, R.id.list).get(0));
        // There are eight zeros: the leading 0 point plus the seven padded days.
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f), chart(screen));

        period(screen, 1);
        String nineDaysAgo = LocalDate.now().minusDays(9).toString();
        AppHost.waitFor("20 days", () -> chart(screen).equals(Arrays.asList(0f, 9f, 3.5f)));
        // For a normal agent, the tapped day opens GameDayIncomeDetailActivity, not the admin's
        // day screen.
        Screens.tapRow(screen, R.id.list, nineDaysAgo);
        GameDayIncomeDetailActivity day = AppHost.follow();

        // the agent's own downloads of the day, by game
        GameDayDownFragment downloads = fragment(day, GameDayDownFragment.class);
        AppHost.waitFor("downloads of the day", () -> rows(downloads).size() == 2);
        // The download totals are polled for the same reason as the admin's totals; the first row
        // shows the game, its downloads (3) and its income (1.5).
        AppHost.waitFor("the day's totals", () -> "4".equals(text(downloads, R.id.down)));
        assertEquals("2.0", text(downloads, R.id.pay));
        assertEquals(Arrays.asList("征途手游", "3", "1.5"), rows(downloads).get(0));

        // another day picked in the calendar reloads both tabs
        LocalDate twelveDaysAgo = LocalDate.now().minusDays(12);
        // pickDate taps the date text, runs the calendar picker on the day and hands the picker's
        // result back to this screen.
        Screens.pickDate(day, R.id.actionbar_menu_text, twelveDaysAgo);
        assertEquals(twelveDaysAgo.toString(), Screens.text(day, R.id.actionbar_menu_text));
        // Both conditions must hold, so a stale list that still has one row cannot pass the wait.
        AppHost.waitFor("the other day's downloads", () -> rows(downloads).size() == 1
                && rows(downloads).get(0).contains("天天赛车"));
        GameDayIncomeFragment income = fragment(day, GameDayIncomeFragment.class);
        // The income tab reloads as well, to 2.5 for the picked day.
        AppHost.waitFor("the other day's income", () -> "2.5".equals(text(income, R.id.pay)));
    }

    @Test
    public void d21NoGameIncomeAtAllIsAnEmptyChartWithoutAMessage() {
        GameStatisticsActivity screen = gameStatistics(Screens.NO_INCOME, Screens.NO_INCOME_PASSWORD);
        // The latest toast is recorded before the load so the test can later check that no new
        // toast replaced it.
        String before = Screens.toast();
        // With no data to wait on, the end of loading is detected by the progress layout being
        // hidden.
        AppHost.waitFor("the load to end", () -> !screen.findViewById(R.id.progressBar_layout).isShown());
        assertEquals(0, Screens.rows(screen, R.id.list));
        assertTrue(chart(screen).isEmpty());
        assertEquals(before, Screens.toast());
    }

    /** A row of the period popup that is handed back for another entry shows that entry. */
    @Test
    public void recycledPeriodRowShowsItsOwnEntry() {
        GameStatisticsActivity screen = gameStatistics(Screens.NO_INCOME, Screens.NO_INCOME_PASSWORD);
        Screens.tapMenu(screen);
        ListView choices = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_listview);
        ListAdapter periods = choices.getAdapter();
        // The row built for position 0 is passed as the view to reuse for position 3, so the
        // adapter must rebind its text and not keep entry 0's.
        TextView row = periods.getView(3, periods.getView(0, null, choices), choices).findViewById(R.id.spinner_text);
        assertEquals(periods.getItem(3), row.getText().toString());
    }
}
