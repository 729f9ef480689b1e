/*
 * Checks the free-card commission screens for the admin account. One test reaches
 * CommissionActivity from the income hub, reads yesterday's figures and the month total, switches
 * to months through the title popup, checks the second month tab, and opens the explanation from
 * the menu. The other test starts FreeCardIncomeDetailActivity directly with a name and an id.
 * Amounts are compared as the formatted strings the views show. The expected month total is worked
 * out from today's date, because some of the income days may fall in the previous month.
 */
package com.snail.DoSimCard.jobs.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.commission.CommissionActivity;
import com.snail.DoSimCard.ui.activity.commission.CommissionExplanationActivity;
import com.snail.DoSimCard.ui.activity.freecard.FreeCardIncomeDetailActivity;
import com.snail.DoSimCard.ui.activity.personCenter.IncomeEstimateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;

/** The free-card commission by day and by month, and one activity's daily income. */
@RunWith(AppRunner.class)
public class FreeCardCommissionTest {

    @Test
    public void d15CommissionByDayAndByMonth() {
        IncomeEstimateActivity hub = Screens.openPersonalRow(Screens.logIn(Screens.ADMIN, Screens.ADMIN_PASSWORD),
                R.id.layout_income_estimate);
        Screens.click(hub, R.id.personal_freecard_money);
        CommissionActivity commission = AppHost.follow();

        // the first tab is yesterday: commission less penalty, complaints and arrears
        Screens.waitText(commission, "48.00");
        // 58 less the 5, 3 and 2 deducted below gives the 48.00 waited for above.
        assertEquals("58.00", Screens.text(commission, R.id.commission_money));
        assertEquals("-5.00", Screens.text(commission, R.id.regulatory_fines));
        assertEquals("-3.00", Screens.text(commission, R.id.freeCard_arrears));
        assertEquals("1", Screens.text(commission, R.id.delinquent_customers));
        assertEquals("-2.00", Screens.text(commission, R.id.complaints_claims));
        // the month's income up to that day: the seed's days 1, 2 and 4 ago (48, 40, 30) in its month
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // If yesterday is the 2nd of its month, two days ago is the 1st, in the same month, while
        // four days ago lies in the previous month: 48 + 40 = 88.
        int month = 48 + (sameMonth(yesterday, 2) ? 40 : 0) + (sameMonth(yesterday, 4) ? 30 : 0);
        assertEquals(month + ".00", Screens.text(commission, R.id.freecard_month));

        // the title's popup switches to the months; the second tab is two months back
        Screens.click(commission, R.id.title_layout);
        // The popup opened by the title tap is the latest one the shadow application recorded.
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        ListView choices = popup.getContentView().findViewById(R.id.popup_listview);
        // Position 1 of the popup list switches the tabs from days to months.
        choices.performItemClick(null, 1, 1);
        // the fragment shows whichever month's answer comes last: the first month's comes first
        AppHost.waitFor("the first month", () -> commission.findViewById(R.id.daily_nomessage).getVisibility() == View.VISIBLE
                || !"0.00".equals(Screens.text(commission, R.id.month_money)));
        TabLayout months = commission.findViewById(R.id.tab_title);
        // Tab index 1 is two months back; its label is read from the tab's custom view.
        assertEquals(YearMonth.now().minusMonths(2).toString(), tabText(months, 1));
        months.getTabAt(1).select();
        Screens.waitText(commission, "104.00");
        // Commission 120 less fines 10 and complaints 6 gives the 104.00 waited for.
        assertEquals("120.00", Screens.text(commission, R.id.commission_money));
        assertEquals("-10.00", Screens.text(commission, R.id.regulatory_fines));
        assertEquals("-6.00", Screens.text(commission, R.id.complaints_claims));

        Screens.tapMenu(commission);
        // The action bar menu of the commission screen starts the explanation screen.
        assertTrue(AppHost.follow() instanceof CommissionExplanationActivity);
    }

    @Test
    public void d16ActivityDailyIncomeByACaller() {
        Activity main = Screens.logIn(Screens.ADMIN, Screens.ADMIN_PASSWORD);
        // The static starter takes the activity's name and its id; the title below is that name
        // with a daily-income suffix added.
        FreeCardIncomeDetailActivity.startActivity(main, "免费卡推广", "FC01");
        FreeCardIncomeDetailActivity detail = AppHost.follow();

        assertEquals("免费卡推广日收益", Screens.title(detail));
        // Three daily rows are expected.
        AppHost.waitFor("daily income", () -> Screens.rows(detail, R.id.cardDetailList) == 3);
        // The first row is yesterday, with a count of 4 and an amount of 58.0.
        assertEquals(Arrays.asList(LocalDate.now().minusDays(1).toString(), "4", "58.0"),
                Screens.rowTexts(detail, R.id.cardDetailList).get(0));
    }

    /**
     * Returns true when the day that many days before today falls in the same year and month as
     * the given day.
     */
    private static boolean sameMonth(LocalDate day, int daysAgo) {
        return YearMonth.from(LocalDate.now().minusDays(daysAgo)).equals(YearMonth.from(day));
    }

    private static String tabText(TabLayout tabs, int index) {
        // The label is the custom view's second child (index 1); a tab without a custom view would
        // throw here.
        android.view.ViewGroup custom = (android.view.ViewGroup) tabs.getTabAt(index).getCustomView();
        return ((android.widget.TextView) custom.getChildAt(1)).getText().toString();
    }
}
