/*
 * Walks the income screens reached from the Personal page when logged in as the admin, under
 * Robolectric against AppHost's test server: the income hub, the activity-gold summary and the
 * screen each summary row opens. goldList logs in and waits for the summary to load. open taps a
 * row by its activity name and returns the activity that tap started. The Screens helpers do the
 * clicks, row reads, menus, dialogs and pickers. Expected months and dates are computed from
 * YearMonth.now() and LocalDate.now(), so they match the server's data relative to today rather
 * than fixed days.
 */
package com.snail.DoSimCard.jobs.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.commission.CommissionActivity;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.snail.DoSimCard.ui.activity.personCenter.IncomeEstimateActivity;
import com.snail.DoSimCard.ui.activity.purse.ActListActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyBoleActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyBoleRecordActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyBuyPhoneActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyBuyPhoneDetailActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyDetailActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyDoorShopActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyDoorShopDetailActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyFlowActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyImprestActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyListActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyMonthDetailActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyMonthListActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyRechargeActivity;
import com.snail.DoSimCard.ui.activity.purse.ActMoneyWeekActivity;
import com.snail.DoSimCard.ui.activity.purse.ActRedPacketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

/** The income hub, the activity-gold summary and the screen each activity's page type opens. */
@RunWith(AppRunner.class)
public class ActivityGoldTest {

    /** Log-in as the admin, Personal → 收益 → 活动金: the summary, loaded. */
    private static ActListActivity goldList() {
        // Each call logs in afresh and opens the income hub from the Personal page's income row.
        IncomeEstimateActivity hub = Screens.openPersonalRow(Screens.logIn(Screens.ADMIN, Screens.ADMIN_PASSWORD),
                R.id.layout_income_estimate);
        Screens.click(hub, R.id.personal_activity_gold);
        ActListActivity list = AppHost.follow();
        // Waiting for the first activity's name makes sure the summary has loaded before any row
        // is tapped.
        Screens.waitText(list, "开卡激活奖励");
        return list;
    }

    /** Taps the activity's row on the summary and opens the screen it starts. */
    private static <T extends Activity> T open(ActListActivity list, String activity) {
        // The return type is inferred from the caller's assignment. A row that opens a different
        // screen fails with a ClassCastException at that assignment.
        Screens.tapRow(list, R.id.actMoney_type, activity);
        return AppHost.follow();
    }

    private static String month(YearMonth m) {
        // Months are not zero-padded here: month 3 gives the year, "年", "3" and "月", unlike the
        // weeks screen's title, which uses "%02d".
        return m.getYear() + "年" + m.getMonthValue() + "月";
    }

    @Test
    public void d1IncomeHubShowsTheRowsTheRightsGrant() {
        IncomeEstimateActivity hub = Screens.openPersonalRow(Screens.logIn(Screens.ADMIN, Screens.ADMIN_PASSWORD),
                R.id.layout_income_estimate);

        assertTrue(hub.findViewById(R.id.personal_activity_gold).isShown());
        Screens.click(hub, R.id.personal_freecard_money);
        // Each follow() takes the activity the last click started, so the hub can be clicked again
        // for the second row.
        assertTrue(AppHost.follow() instanceof CommissionActivity);
        Screens.click(hub, R.id.personal_activity_gold);
        assertTrue(AppHost.follow() instanceof ActListActivity);
    }

    @Test
    public void d2SummaryListsEachActivityWithItsReward() {
        ActListActivity list = goldList();

        List<List<String>> rows = Screens.rowTexts(list, R.id.actMoney_type);
        // Ten rows, one per activity the server returns, with the activity name and the reward
        // formatted as yuan.
        assertEquals(10, rows.size());
        assertEquals(Arrays.asList("开卡激活奖励", "¥245.50"), rows.get(0));
        // the ledger activity's reward is its income less its cost: 9 x 20.00 - 15.00 - 8.00 - 5.00
        assertEquals(Arrays.asList("活动金收支", "¥152.00"), rows.get(1));
    }

    @Test
    public void d3d4d5ActivityDetailWeeksAndRecords() {
        ActMoneyDetailActivity detail = open(goldList(), "开卡激活奖励");
        Screens.waitText(detail, "245.50");
        // The detail splits the 245.50 shown above into an estimate and three deductions: 300.00 -
        // 12.00 - 30.50 - 6.00 = 251.50 minus nothing else would not match, so these are checked
        // only as the server gives them.
        assertEquals("300.00", Screens.text(detail, R.id.estimateMoney));
        assertEquals("- 12.00", Screens.text(detail, R.id.returnMoney));
        assertEquals("- 30.50", Screens.text(detail, R.id.arrearsMoney));
        assertEquals("- 6.00", Screens.text(detail, R.id.short_message));
        assertEquals("合格", Screens.text(detail, R.id.assessment));
        Screens.click(detail, R.id.reward_description);
        AppHost.idle();
        // The rule text opens as a dialog fragment tagged "backdialog", found through the support
        // fragment manager.
        assertNotNull("no rule dialog", detail.getSupportFragmentManager().findFragmentByTag("backdialog"));

        // the sent amounts by week, three months, the weeks the server has no row for as 0.00
        Screens.click(detail, R.id.getMoneyRe);
        ActMoneyWeekActivity weeks = AppHost.follow();
        YearMonth now = YearMonth.now();
        // Fifteen rows are three months, each a month header followed by four week rows, so the
        // headers sit at indices 0, 5 and 10.
        AppHost.waitFor("weeks", () -> Screens.rows(weeks, R.id.actMoney_type) == 15);
        List<List<String>> rows = Screens.rowTexts(weeks, R.id.actMoney_type);
        assertEquals(Arrays.asList(month(now.minusMonths(2))), rows.get(0));
        assertEquals(Arrays.asList("第一周", "40.00"), rows.get(1));
        assertEquals(Arrays.asList("第二周", "0.00"), rows.get(2));
        assertEquals(Arrays.asList("第三周", "55.50"), rows.get(3));
        assertEquals(Arrays.asList("第四周", "0.00"), rows.get(4));
        assertEquals(Arrays.asList(month(now)), rows.get(10));
        assertEquals(Arrays.asList("第一周", "20.00"), rows.get(11));
        // For a current month of 5 the title starts "03月至05月", covering the same three months as
        // the headers.
        assertEquals(String.format("%02d月至%02d月已发金额", now.minusMonths(2).getMonthValue(), now.getMonthValue()),
                Screens.title(weeks));

        // from the weeks' menu: the records of that kind, no filter offered
        Screens.tapMenu(weeks);
        ActMoneyListActivity records = AppHost.follow();
        AppHost.waitFor("records", () -> Screens.rows(records, R.id.recycler_act_money) == 1);
        // Index 1 of the row is dropped by without because it holds the record's time.
        assertEquals(Arrays.asList("17000000101", "+60.0", "激活奖励"),
                without(Screens.rowTexts(records, R.id.recycler_act_money).get(0), 1));
        assertFalse(records.findViewById(R.id.actionbar_menu_text).isShown());
    }

    @Test
    public void d5RecordsFilterAndPageToTheEnd() {
        ActMoneyListActivity records = open(goldList(), "活动金收支");
        // The first page holds ten records, and load-more stays on while the server reports more.
        AppHost.waitFor("page 1", () -> Screens.rows(records, R.id.recycler_act_money) == 10);
        UltimateRecyclerView list = records.findViewById(R.id.recycler_act_money);
        assertTrue(list.isLoadMoreEnabled());

        Screens.scrollToEnd(records, R.id.recycler_act_money);
        // Twelve in all: the second page brings the last two.
        AppHost.waitFor("page 2", () -> Screens.rows(records, R.id.recycler_act_money) == 12);
        // the last page: no more to load, scrolling on asks for nothing
        assertFalse(list.isLoadMoreEnabled());
        // With load-more off a further scroll must not fetch again. The idle gives a stray request
        // time to show up before the count is rechecked.
        Screens.scrollToEnd(records, R.id.recycler_act_money);
        AppHost.idleFor(500);
        assertEquals(12, Screens.rows(records, R.id.recycler_act_money));

        Screens.tapMenu(records);
        // The filter dialog's entry is found by the app's own string, so the test follows the
        // string resource.
        Screens.tapInDialog(Screens.string(R.string.str_cost));
        AppHost.waitFor("cost records", () -> Screens.rows(records, R.id.recycler_act_money) == 3);
        List<List<String>> rows = Screens.rowTexts(records, R.id.recycler_act_money);
        assertEquals(Arrays.asList("/", "-15.0", "购买套餐"), without(rows.get(0), 1));
        // The menu text changes to the chosen filter, while the weeks-screen path earlier hid it.
        assertEquals(Screens.string(R.string.str_cost), Screens.text(records, R.id.actionbar_menu_text));
    }

    @Test
    public void d6DoorShopMonthAndDetail() {
        ActMoneyDoorShopActivity shop = open(goldList(), "门店月度奖励");
        Screens.waitText(shop, "360.00");
        assertEquals("1200.00", Screens.text(shop, R.id.user_pay));
        assertEquals("240.00", Screens.text(shop, R.id.all_pay));
        // The type line names the previous month followed by the develop_reward string.
        assertEquals(month(YearMonth.now().minusMonths(1)) + Screens.string(R.string.develop_reward),
                Screens.text(shop, R.id.doorshop_type));

        Screens.click(shop, R.id.layout_userpay);
        ActMoneyDoorShopDetailActivity detail = AppHost.follow();
        AppHost.waitFor("detail", () -> Screens.rows(detail, R.id.list) == 3);
        Screens.tapMenu(detail);
        Screens.tapInDialog(Screens.string(R.string.doorshop_title2));
        // The doorshop_title2 filter leaves two of the three rows, identified by their first
        // texts.
        AppHost.waitFor("paid out only", () -> Screens.rows(detail, R.id.list) == 2);
        assertEquals(Arrays.asList("17000000501", "17000000503"), Screens.firstTexts(detail, R.id.list));

        // a month without a reward
        Screens.click(shop, R.id.select_month);
        Screens.pickMonth(YearMonth.now().minusMonths(3));
        // A month three back has no reward, so the screen shows doorshop_no and hides the totals
        // layout.
        Screens.waitText(shop, Screens.string(R.string.doorshop_no));
        assertFalse(shop.findViewById(R.id.layout_all).isShown());
    }

    @Test
    public void d7ImprestRecordsFromAPickedDate() {
        ActMoneyImprestActivity imprest = open(goldList(), "预存奖励");
        AppHost.waitFor("records", () -> Screens.rows(imprest, R.id.list) == 4);

        Screens.tapMenu(imprest);
        LocalDate begin = LocalDate.now().minusDays(15);
        // Fifteen days back falls between the server's records, so only the later two remain after
        // the filter.
        Screens.pickDate(imprest, R.id.beginTime, begin);
        // The field shows LocalDate's ISO form, year-month-day with dashes.
        assertEquals(begin.toString(), Screens.text(imprest, R.id.beginTime));
        Screens.click(imprest, R.id.yes);
        AppHost.waitFor("records since " + begin, () -> Screens.rows(imprest, R.id.list) == 2);
        // Only the first two texts of the row are compared; the rest are left unchecked.
        assertEquals(Arrays.asList("500.0TT币", "+25.00"), Screens.rowTexts(imprest, R.id.list).get(0).subList(0, 2));
    }

    @Test
    public void d8MonthPackageRewardAndMonthList() {
        ActMoneyMonthDetailActivity months = open(goldList(), "包月流量积分");
        YearMonth first = YearMonth.now().minusMonths(3);
        Screens.waitText(months, "20.00元");
        // The first count column is the month three back, shown in YearMonth's "year-month" form.
        assertEquals(first.toString(), Screens.text(months, R.id.tv_count_month1));
        assertEquals("2", Screens.text(months, R.id.tv_count1));
        assertEquals("1", Screens.text(months, R.id.tv_count2));
        assertEquals("0", Screens.text(months, R.id.tv_count3));
        assertEquals("0.00元", Screens.text(months, R.id.tv_reward3));
        Screens.click(months, R.id.btn_rule);
        AppHost.idle();
        assertNotNull("no rule dialog", months.getSupportFragmentManager().findFragmentByTag("ruledialog"));

        Screens.tapMenu(months);
        ActMoneyMonthListActivity list = AppHost.follow();
        AppHost.waitFor("all months", () -> Screens.rows(list, R.id.list) == 3);
        Screens.tapMenu(list);
        ((android.widget.RadioButton) list.findViewById(R.id.first_month)).setChecked(true);
        Screens.click(list, R.id.yes);
        AppHost.waitFor("first month", () -> Screens.rows(list, R.id.list) == 2);

        // a month without records: the server answers 1376, the list empties without a message
        String before = Screens.toast();
        Screens.tapMenu(list);
        ((android.widget.RadioButton) list.findViewById(R.id.third_month)).setChecked(true);
        Screens.click(list, R.id.yes);
        AppHost.waitFor("empty month", () -> Screens.rows(list, R.id.list) == 0);
        assertEquals(before, Screens.toast());
    }

    @Test
    public void d9BoleRewardAndRecordsByMonthRange() {
        ActMoneyBoleActivity bole = open(goldList(), "伯乐奖励");
        Screens.waitText(bole, "150.00");
        assertTrue(Screens.shows(bole, "800.00"));
        assertTrue(Screens.shows(bole, "-20.00"));
        assertTrue(Screens.shows(bole, "+50.00"));
        Screens.click(bole, R.id.select_month);
        // Four months back has no reward, so the doorshop_no text appears.
        Screens.pickMonth(YearMonth.now().minusMonths(4));
        Screens.waitText(bole, Screens.string(R.string.doorshop_no));

        Screens.tapMenu(bole);
        ActMoneyBoleRecordActivity records = AppHost.follow();
        AppHost.waitFor("all records", () -> Screens.rows(records, R.id.list) == 3);
        Screens.tapMenu(records);
        YearMonth last = YearMonth.now().minusMonths(1);
        Screens.click(records, R.id.beginTime);
        Screens.pickMonth(last);
        Screens.click(records, R.id.endTime);
        // An end month before the begin month is refused on the spot with the time_fail toast, and
        // no request is made.
        Screens.pickMonth(last.minusMonths(1));
        Screens.click(records, R.id.yes);
        assertEquals(Screens.string(R.string.time_fail), Screens.toast());

        Screens.click(records, R.id.endTime);
        // Setting the end to the begin month makes a one-month range, which returns two records.
        Screens.pickMonth(last);
        Screens.click(records, R.id.yes);
        AppHost.waitFor("last month's records", () -> Screens.rows(records, R.id.list) == 2);
        assertEquals(Arrays.asList("17000000802", "17000000801"), Screens.firstTexts(records, R.id.list));
    }

    @Test
    public void d10RechargeRewardRecordsByRange() {
        ActMoneyRechargeActivity recharge = open(goldList(), "充值奖励");
        AppHost.waitFor("records", () -> Screens.rows(recharge, R.id.list) == 4);

        Screens.tapMenu(recharge);
        // one_week sets a seven-day range, and the end picked three days back then moves it,
        // leaving one record.
        Screens.click(recharge, R.id.one_week);
        LocalDate end = LocalDate.now().minusDays(3);
        Screens.pickDate(recharge, R.id.endTime, end);
        assertEquals(end.toString(), Screens.text(recharge, R.id.endTime));
        Screens.click(recharge, R.id.yes);
        AppHost.waitFor("the week's records", () -> Screens.rows(recharge, R.id.list) == 1);
        assertEquals("17000000902", Screens.firstTexts(recharge, R.id.list).get(0));
    }

    @Test
    public void d11PhonePurchaseCommissionAndDetails() {
        ActMoneyBuyPhoneActivity summary = open(goldList(), "购机佣金");
        Screens.waitText(summary, "300.00");
        // The two counters show the rows without and with arrears, which the detail screens below
        // list.
        assertEquals("2", Screens.text(summary, R.id.unarrearage));
        assertEquals("1", Screens.text(summary, R.id.arrearage));
        assertEquals(month(YearMonth.now().minusMonths(1)), Screens.text(summary, R.id.time));

        Screens.click(summary, R.id.dlp_title);
        ActMoneyBuyPhoneDetailActivity dlp = AppHost.follow();
        AppHost.waitFor("deposit rows", () -> Screens.rows(dlp, R.id.list) == 2);
        Screens.click(summary, R.id.div_title);
        // Both detail buttons are clicked on the summary, which stays open, and each opens its own
        // detail screen.
        ActMoneyBuyPhoneDetailActivity div = AppHost.follow();
        AppHost.waitFor("share rows", () -> Screens.rows(div, R.id.list) == 3);
        assertTrue(Screens.rowTexts(div, R.id.list).get(1).contains("欠费"));
    }

    @Test
    public void d12d13FlowRewardAndTheActivityPage() {
        ActListActivity list = goldList();
        ActMoneyFlowActivity flow = open(list, "流量包奖励");
        // The balance is read before the rows arrive, so it is set without waiting on the list
        // request.
        assertEquals("35.50", Screens.text(flow, R.id.flow_balance));
        AppHost.waitFor("flow rows", () -> Screens.rows(flow, R.id.list) == 2);
        List<List<String>> rows = Screens.rowTexts(flow, R.id.list);
        assertTrue(rows.get(0).containsAll(Arrays.asList("1G流量包", "17000001101", "+20.50")));
        assertTrue(rows.get(1).contains("500M流量包"));

        // The summary activity from goldList is still open, so a second row can be tapped on it.
        Screens.tapRow(list, R.id.actMoney_type, "春季推广活动");
        // This row starts a web page: the Intent is taken without launching, to check its target
        // and web_url extra first.
        Intent page = AppHost.nextStarted();
        assertEquals(CordovaWVActivity.class.getName(), page.getComponent().getClassName());
        String url = "http://portal.example/activityGold/index.html?activityType=HD12";
        assertEquals(url, page.getStringExtra("web_url"));
        CordovaWVActivity web = AppHost.launch(page);
        // The loaded address is searched for in the whole window, because the web view's place in
        // the layout is not fixed here.
        AppHost.waitFor("the page loaded", () -> url.equals(webUrl(web.getWindow().getDecorView())));
    }

    @Test
    public void d14RedPacketShowsItsAmount() {
        Activity main = Screens.logIn(Screens.ADMIN, Screens.ADMIN_PASSWORD);
        // The red-packet screen is started straight from the main screen with a code, a title and
        // an amount, not from a summary row.
        ActRedPacketActivity.startActivity(main, "HB01", "红包奖励", "8.88");
        ActRedPacketActivity packet = AppHost.follow();

        assertEquals("8.88", Screens.text(packet, R.id.red_packet));
        assertEquals("HB01", Screens.text(packet, R.id.red_packet_name));
        assertEquals("红包奖励", Screens.title(packet));
    }

    /** The address the screen's web view loaded last, or null. */
    private static String webUrl(android.view.View view) {
        // The search goes depth-first through the views and returns the first web view's last
        // loaded address it finds. A window with no web view, or one that has loaded nothing,
        // gives null.
        if (view instanceof android.webkit.WebView) {
            return org.robolectric.Shadows.shadowOf((android.webkit.WebView) view).getLastLoadedUrl();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                String url = webUrl(g.getChildAt(i));
                if (url != null) return url;
            }
        }
        return null;
    }

    /** The row's texts without the one at the index (a time of day the test does not fix). */
    private static List<String> without(List<String> row, int index) {
        // The row is copied so the caller's list is left unchanged. remove gets an int, so it
        // drops by position: for a row of four texts, index 1 removes the second and leaves three.
        List<String> out = new java.util.ArrayList<>(row);
        out.remove(index);
        return out;
    }
}
