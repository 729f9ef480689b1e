/*
 * Drives the card statistics screens as a logged-in seed account, through the Screens helpers and
 * AppHost. The tests cover the data-centre tile refusing a user without the right, the six-month
 * chart and its month rows, a staff search and the empty search that restores the team, one
 * month's daily detail, and the ranking fragment kept across recreation. Each test logs in, opens
 * screens by tapping, then polls with AppHost.waitFor, because the screens fill from answers that
 * arrive later. Expected values depend on today's date, so the month text and the first-of-month
 * case are computed at run time.
 */
package com.snail.DoSimCard.jobs.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.statistics.CardDevelopDetailActivity;
import com.snail.DoSimCard.ui.activity.statistics.CardStatisticsActivity;
import com.snail.DoSimCard.ui.activity.statistics.DataCenterActivity;
import com.snail.DoSimCard.ui.fragment.statistics.CardRankFragment;
import com.snail.DoSimCard.v2.main.MainActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data centre, card development statistics, one month's detail and the ranking. */
@RunWith(AppRunner.class)
public class CardStatisticsTest {
    /**
     * Gives a year followed by a zero-padded two-digit month, so the fourth month of a year ends
     * in 04; this is the text tapRow matches in the month list.
     */
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");

    /**
     * Uses the admin account because the card tile refuses a user without the right, as the d17
     * test shows; follow returns the activity that the tile's click started.
     */
    private static CardStatisticsActivity cardStatistics() {
        DataCenterActivity centre = Screens.openPersonalRow(Screens.logIn(Screens.ADMIN, Screens.ADMIN_PASSWORD),
                R.id.layout_statistics);
        Screens.click(centre, R.id.card_layout);
        return AppHost.follow();
    }

    /** The chart's values, month by month (the last six, oldest first). */
    private static List<Float> chart(CardStatisticsActivity screen) {
        // Assumes the chart already holds data with at least one data set, because getData() is
        // dereferenced without a null check; the values come from the first set only.
        List<Float> values = new ArrayList<>();
        for (Entry e : ((LineChart) screen.findViewById(R.id.line_chart)).getData().getDataSets().get(0).getYVals()) {
            values.add(e.getVal());
        }
        return values;
    }

    @Test
    public void d17DataCentreTileWithoutTheRightShowsItsToast() {
        // GAMER has the statistics row but not the income rights, so the centre opens and the card
        // tile is refused.
        MainActivityV2 main = Screens.logIn(Screens.GAMER, Screens.GAMER_PASSWORD);
        DataCenterActivity centre = Screens.openPersonalRow(main, R.id.layout_statistics);
        // without the income rights the personal tab has no income row either
        assertFalse(main.findViewById(R.id.layout_income_estimate).isShown());

        Screens.click(centre, R.id.card_layout);
        assertEquals(Screens.string(R.string.str_func_authority), Screens.toast());
        // A null next start shows that the refused tap launched no activity, and only showed the
        // toast.
        assertEquals(null, AppHost.nextStarted());
    }

    @Test
    public void d18d19CardStatisticsByMonthAndOneMonthsDetail() {
        CardStatisticsActivity screen = cardStatistics();
        // the admin's and its staff's cards of the last six months (two of them yesterday)
        boolean firstOfMonth = LocalDate.now().getDayOfMonth() == 1;
        List<Float> expected = Arrays.asList(1f, 0f, 2f, 3f, firstOfMonth ? 4f : 2f, firstOfMonth ? 0f : 2f);
        // The chart fills only when the server's answer arrives, so its values are polled rather
        // than read once.
        AppHost.waitFor("the chart", () -> chart(screen).equals(expected));
        String twoMonthsBack = YearMonth.now().minusMonths(2).format(MONTH);
        // Row index 3 holds the month two back with count 3, the same place and value the chart
        // gives that month.
        assertEquals(Arrays.asList(twoMonthsBack, "3"), Screens.rowTexts(screen, R.id.list).get(3));

        // the admin searches one account of its staff
        Screens.click(screen, R.id.actionbar_open_search);
        ((EditText) screen.findViewById(R.id.actionbar_search_content)).setText("staff01");
        Screens.click(screen, R.id.actionbar_start_search);
        // staff01 alone has two cards, both in the previous month; unlike the team's values, this
        // list does not depend on today's date.
        List<Float> staff = Arrays.asList(0f, 0f, 0f, 0f, 2f, 0f);
        AppHost.waitFor("staff01's chart", () -> chart(screen).equals(staff));

        // an empty search is the whole team again; a month's cards by day, with the total
        ((EditText) screen.findViewById(R.id.actionbar_search_content)).setText("");
        // An empty search text restores the whole team, so the chart must return to the expected
        // values computed above.
        Screens.click(screen, R.id.actionbar_start_search);
        AppHost.waitFor("the whole team again", () -> chart(screen).equals(expected));
        // tapRow finds the row by its month text, scrolls to it and taps it; that tap opens the
        // month's detail.
        Screens.tapRow(screen, R.id.list, twoMonthsBack);
        CardDevelopDetailActivity detail = AppHost.follow();
        // The total line is the string resource formatted with the same count of 3 that the month
        // row showed.
        Screens.waitText(detail, Screens.string(R.string.card_dvlp_total, "3"));
        List<List<String>> rows = Screens.rowTexts(detail, R.id.list_view);
        assertEquals(3, rows.size());
        // The day cell is the month number without padding, followed by the app's month-and-day
        // characters for day 16.
        String day16 = YearMonth.now().minusMonths(2).getMonthValue() + "月16日";
        // containsAll is used because the row also shows other texts; the row's contents become
        // the failure message.
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList(day16, "16:45:00", "17100000006")));
    }

    @Test
    public void d20RankingShownByACallerAndKeptInSavedState() {
        Screens.logIn(Screens.ADMIN, Screens.ADMIN_PASSWORD);
        // Builds the activity directly instead of tapping through the tiles, then adds the
        // fragment by hand, as a caller would; commitNow attaches it before the wait begins.
        ActivityController<CardStatisticsActivity> host = Robolectric.buildActivity(CardStatisticsActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CardRankFragment(), "rank").commitNow();
        Screens.waitText(host.get(), "第2名");
        List<String> ranks = Arrays.asList(Screens.text(host.get(), R.id.develop_rank_yesterday_tv),
                Screens.text(host.get(), R.id.develop_rank_total_tv),
                Screens.text(host.get(), R.id.activate_rank_yesterday_tv),
                Screens.text(host.get(), R.id.activate_rank_total_tv));
        // The order is develop yesterday, develop total, activate yesterday, activate total.
        assertEquals(Arrays.asList("第1名", "第2名", "第1名", "第2名"), ranks);

        // recreated (a rotation): the ranking comes back from the saved state at once
        host.recreate();
        // This is read without waitFor, so the rank must come from the saved state at once and not
        // from a new request.
        assertEquals("第2名", Screens.text(host.get(), R.id.develop_rank_total_tv));
        // The controller was built by hand, so the test takes it through pause, stop and destroy
        // itself.
        host.pause().stop().destroy();
    }
}
