/*
 * Drives the buy-package flow through the app's own screens. Each test routes from the logged-in
 * main screen to BuyPkgContentActivity, enters a number, waits for the package list, may narrow it
 * with the filter dialog, then picks a package and pays, subscribes or unsubscribes. The helpers
 * are meant to run in that order, because each waits for views or fragments that the previous step
 * brings up. Outcomes are checked on screen through the result fragment's text, and on the server
 * by comparing the agent's or the number's balance before and after.
 */
package com.snail.DoSimCard.jobs.recharge;

import static com.snail.DoSimCard.jobs.recharge.Steps.PHONE;
import static com.snail.DoSimCard.jobs.recharge.Steps.PHONE_POOR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.manager.PkgGroupManager;
import com.snail.DoSimCard.ui.activity.buypkg.BuyPkgContentActivity;
import com.snail.DoSimCard.ui.activity.buypkg.BuyPkgFragment;
import com.snail.DoSimCard.ui.activity.buypkg.BuyPkgResultFragment;
import com.snail.DoSimCard.ui.activity.buypkg.record.BuyPkgRecordActivity;
import com.snail.DoSimCard.ui.fragment.dialog.BuyPkgFilterDialog;
import com.snail.DoSimCard.ui.fragment.dialog.MsgValidateDialog;
import com.snail.DoSimCard.ui.fragment.dialog.TitleDialog;
import com.snail.DoSimCard.v2.main.MainActivityV2;
import com.snail.DoSimCard.v2.recharge.RechargeActivity;
import com.snail.DoSimCard.v2.router.Router;
import com.snail.DoSimCard.v2.router.RouterHandlers;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigDecimal;

/** Buying a package for a number, monthly packages, the SMS check and the result. */
@RunWith(AppRunner.class)
public class PackageTest {

    /** The buy-package screens, opened as a home cell opens them (buypackage://). */
    static BuyPkgContentActivity openBuyPackage(MainActivityV2 main) {
        // Routes through the same scheme handler a home cell uses, so the routing is exercised
        // too; AppHost.follow then yields the BuyPkgContentActivity that the route started.
        Router.route(main, RouterHandlers.BUY_PACKAGE.getScheme());
        return AppHost.follow();
    }

    /** Enters the number, taps Next and waits for the package list. */
    static RecyclerView packagesFor(BuyPkgContentActivity buy, String phone) {
        // Typing one character at a time fires the field's watchers per digit, which is what
        // enables Next once the number is long enough.
        Steps.type(buy.findViewById(R.id.edt_phone_num), phone);
        Steps.tap(buy.findViewById(R.id.btn_next));
        // The list view only exists after the number has been accepted, so the null check must
        // come before texts() reads it; waiting for a known row also makes sure the rows are
        // bound, not just the empty view.
        AppHost.waitFor("the package list", () -> buy.findViewById(R.id.recycler_pkg) != null
                && Steps.texts(buy.findViewById(R.id.recycler_pkg)).contains("全国流量包500M"));
        return buy.findViewById(R.id.recycler_pkg);
    }

    /** Taps a package of the list and waits for its confirmation with the number's owner. */
    private static void choose(BuyPkgContentActivity buy, RecyclerView list, String name) {
        // tapRow throws an AssertionError listing every row text when no row shows the name.
        Steps.tapRow(list, name);
        // An empty owner name means the confirmation data has not arrived yet, so callers can
        // assert on it right after this returns.
        AppHost.waitFor("the number's remains", () -> ((TextView) buy.findViewById(R.id.tv_custom_name)).length() > 0);
    }

    /** Picks a type and a group in the filter dialog of the package list. */
    private static void filter(BuyPkgContentActivity buy, int type, String group) {
        // Waits until group models under the keys "1", "2" and "3" are all loaded before the
        // dialog is opened.
        AppHost.waitFor("the package groups", () -> PkgGroupManager.getInstance().getPkgGroupModel("1") != null
                && PkgGroupManager.getInstance().getPkgGroupModel("2") != null
                && PkgGroupManager.getInstance().getPkgGroupModel("3") != null);
        Steps.tap(buy.findViewById(R.id.actionbar_menu_text));
        // The dialog lives in its own window, so its views must be looked up through the dialog's
        // decor view; the activity's findViewById would not find them.
        View dialog = Steps.fragment(buy, BuyPkgFilterDialog.class).getDialog().getWindow().getDecorView();
        // type is the id of a radio button such as R.id.rb_flow, and group is the text of a row in
        // the classification list.
        Steps.tap(dialog.findViewById(type));
        Steps.tapRow(dialog.findViewById(R.id.rv_classification), group);
        Steps.tap(dialog.findViewById(R.id.btn_confirm));
    }

    /**
     * Both conditions are needed because fragment() returns null until the result fragment has
     * been added, and a fragment can be added while hidden; the text is then compared with the
     * given string resource.
     */
    private static void waitResult(BuyPkgContentActivity buy, int text) {
        AppHost.waitFor("the result", () -> Steps.fragment(buy, BuyPkgResultFragment.class) != null
                && Steps.fragment(buy, BuyPkgResultFragment.class).isVisible());
        assertEquals(Steps.text(text), ((TextView) buy.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void numberLeadsToThePackagesForIt() {
        BuyPkgContentActivity buy = openBuyPackage(Steps.loggedIn());
        // Next starts out disabled while the number field is empty.
        assertFalse(buy.findViewById(R.id.btn_next).isEnabled());

        packagesFor(buy, PHONE);
        // After a successful lookup, the list holds other packages besides the 500M row that
        // packagesFor waited for.
        Steps.assertShown(buy, "全国流量包2G");
        // the number goes into the balance row, which the list keeps hidden
        assertEquals("170 1234 5678", ((TextView) buy.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void numberIsRefusedWhenEmptyShortOfAnotherNetworkOrOutOfService() {
        BuyPkgContentActivity buy = openBuyPackage(Steps.loggedIn());
        TextView number = buy.findViewById(R.id.edt_phone_num);
        View next = buy.findViewById(R.id.btn_next);

        // Next stays disabled below 11 digits; its handler refuses such numbers as well
        Steps.tap(next);
        // Tapping with an empty field is still handled, and it answers with the hint toast.
        assertEquals(Steps.text(R.string.str_hint_buy_pkg_phone), Steps.toast());
        // Ten digits, one short of a full number.
        Steps.type(number, "1701234567");
        assertFalse(next.isEnabled());
        Steps.tap(next);
        assertEquals(Steps.text(R.string.toast_phone_not_validate), Steps.toast());

        // Steps.type appends, so the field is cleared before each new number.
        number.setText("");
        // A full-length number of another network enables Next, but the tap is then refused with
        // the not_snail_phone toast.
        Steps.type(number, "13800000001");
        assertTrue(next.isEnabled());
        Steps.tap(next);
        assertEquals(Steps.text(R.string.not_snail_phone), Steps.toast());

        number.setText("");
        Steps.type(number, "17000000000");
        Steps.tap(next);
        // This refusal is awaited rather than read right after the tap; afterwards no
        // BuyPkgFragment may have been added.
        Steps.waitToast("该号码已停机，无法办理");
        assertNull(Steps.fragment(buy, BuyPkgFragment.class));
    }

    @Test
    public void packageListFollowsTheFilterAndShowsWhenThereIsNone() {
        BuyPkgContentActivity buy = openBuyPackage(Steps.loggedIn());
        RecyclerView list = packagesFor(buy, PHONE);

        filter(buy, R.id.rb_flow, "省内流量");
        // This group has no packages, so the empty view replaces the list.
        AppHost.waitFor("the empty view", () -> buy.findViewById(R.id.emptyview).isShown());
        assertFalse(list.isShown());

        // The same RecyclerView instance is checked again, so switching filters must refill that
        // list rather than replace it.
        filter(buy, R.id.rb_voice, "国内语音");
        AppHost.waitFor("the voice packages", () -> list.isShown() && Steps.texts(list).contains("国内语音100分钟"));
        assertFalse(Steps.texts(list).contains("全国流量包500M"));
    }

    @Test
    public void agentPaysForAPackageAndTheOrderShowsInTheHistory() {
        MainActivityV2 main = Steps.loggedIn();
        BuyPkgContentActivity buy = openBuyPackage(main);
        // PHONE_POOR has only 3.00 of its own, yet no payment option is tapped, so the default is
        // the agent's balance.
        choose(buy, packagesFor(buy, PHONE_POOR), "全国流量包500M");
        Steps.assertShown(buy, "李华", "20MB", "10.00元");
        BigDecimal before = Steps.agentBalance();

        Steps.tap(buy.findViewById(R.id.btn_buy));
        waitResult(buy, R.string.str_buy_pkg_sucess);
        // BigDecimal.equals compares scale as well as value, so the server's balance must come
        // back with the same scale as before; for example 100.00 − 10 = 90.00.
        assertEquals(before.subtract(BigDecimal.TEN), Steps.agentBalance());

        Steps.tap(buy.findViewById(R.id.tv_return_home));
        // Returning home finishes this screen; a new one is opened from the same main screen.
        assertTrue(buy.isFinishing());
        BuyPkgContentActivity again = openBuyPackage(main);
        // Before a number is entered, the action bar's menu text opens the order records; once the
        // package list is shown, the same view opens the filter.
        Steps.tap(again.findViewById(R.id.actionbar_menu_text));
        BuyPkgRecordActivity records = AppHost.follow();
        Steps.waitShown(records, "全国流量包500M");
        Steps.assertShown(records, PHONE_POOR);
    }

    /**
     * PHONE_POOR holds 3.00 of its own, below the 10.00 price, so paying from the user's balance
     * must end in the insufficient-balance dialog.
     */
    @Test
    public void userWithTooLowABalanceIsOfferedTheTopUp() {
        BuyPkgContentActivity buy = openBuyPackage(Steps.loggedIn());
        choose(buy, packagesFor(buy, PHONE_POOR), "全国流量包500M");

        Steps.tap(buy.findViewById(R.id.rb_user_balance));
        Steps.tap(buy.findViewById(R.id.btn_buy));
        AppHost.waitFor("the balance dialog", () -> Steps.fragment(buy, TitleDialog.class) != null);
        Steps.assertShown(buy, Steps.text(R.string.str_insufficient_balance));
        Steps.tap(Steps.fragment(buy, TitleDialog.class).getView().findViewById(R.id.btn_confirm));

        assertTrue(buy.isFinishing());
        Intent topUp = AppHost.nextStarted();
        assertEquals(RechargeActivity.class.getName(), topUp.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the assertion instead of reading as tab 0.
        assertEquals(1, topUp.getIntExtra("open_recharge_tab_index", -1));
    }

    @Test
    public void monthlyPackageIsSubscribedAndAnotherUnsubscribed() {
        BuyPkgContentActivity buy = openBuyPackage(Steps.loggedIn());
        RecyclerView list = packagesFor(buy, PHONE);
        filter(buy, R.id.rb_flow, "流量月包");
        AppHost.waitFor("the monthly packages", () -> Steps.texts(list).contains("流量月包1G"));

        choose(buy, list, "流量月包1G");
        // The 1G monthly package offers subscribing, while the 3G one chosen later offers
        // unsubscribing.
        Steps.assertShown(buy, Steps.text(R.string.str_subscribe_now));
        Steps.tap(buy.findViewById(R.id.btn_buy));
        waitResult(buy, R.string.str_buy_pkg_sucess);

        // Continuing returns to the list, and the monthly filter is applied again before looking
        // for the 3G row.
        Steps.tap(buy.findViewById(R.id.btn_continue_buy));
        filter(buy, R.id.rb_flow, "流量月包");
        AppHost.waitFor("the monthly packages", () -> Steps.texts(list).contains("流量月包3G"));
        choose(buy, list, "流量月包3G");
        Steps.assertShown(buy, Steps.text(R.string.str_unsubscribe_now));
        Steps.tap(buy.findViewById(R.id.btn_buy));
        waitResult(buy, R.string.str_unsubscribe_pkg_sucess);

        // Reads the number's record afresh for each code, after both orders are done, and compares
        // the values the server keeps under "monthly".
        assertEquals("0", Steps.subscriber(PHONE).getAsJsonObject("monthly").get("G3101").getAsString());
        assertEquals("3", Steps.subscriber(PHONE).getAsJsonObject("monthly").get("G3102").getAsString());
    }

    @Test
    public void agentPaidMonthlyPackageFromNextMonthIsPaidByTheAgent() {
        BuyPkgContentActivity buy = openBuyPackage(Steps.loggedIn());
        RecyclerView list = packagesFor(buy, PHONE_POOR);
        filter(buy, R.id.rb_flow, "流量月包");
        AppHost.waitFor("the monthly packages", () -> Steps.texts(list).contains("流量月包3G"));
        choose(buy, list, "流量月包3G");
        BigDecimal before = Steps.agentBalance();

        Steps.tap(buy.findViewById(R.id.rb_effective_next_month));
        // Choosing "effective next month" leaves the agent's balance selected as the payment
        // source.
        assertTrue(((RadioButton) buy.findViewById(R.id.rb_agent_balance)).isChecked());
        Steps.tap(buy.findViewById(R.id.btn_buy));
        waitResult(buy, R.string.str_buy_pkg_sucess);
        // The 3G monthly package costs the agent 50.
        assertEquals(before.subtract(new BigDecimal("50")), Steps.agentBalance());
    }

    @Test
    public void userPaysWithTheSmsCodeSentToTheNumber() {
        BuyPkgContentActivity buy = openBuyPackage(Steps.loggedIn());
        choose(buy, packagesFor(buy, PHONE), "全国流量包2G");
        // amounts is the number's own balance, 35.50 for PHONE according to Steps.
        BigDecimal before = new BigDecimal(Steps.subscriber(PHONE).get("amounts").getAsString());

        Steps.tap(buy.findViewById(R.id.btn_buy));
        AppHost.waitFor("the SMS dialog", () -> Steps.fragment(buy, MsgValidateDialog.class) != null
                && Steps.fragment(buy, MsgValidateDialog.class).getView() != null);
        View dialog = Steps.fragment(buy, MsgValidateDialog.class).getView();
        String code = AppHost.server().lastSmsCode(PHONE);

        Steps.tap(dialog.findViewById(R.id.btn_confirm));
        // Confirming an empty code is refused locally with a toast.
        assertEquals(Steps.text(R.string.str_please_input_msg_validate_code), Steps.toast());
        // Builds a wrong code by keeping the first five characters and swapping the sixth between
        // '0' and '1': "123457" becomes "123450", and "123450" becomes "123451".
        Steps.type(dialog.findViewById(R.id.edt_validate_code), code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        Steps.tap(dialog.findViewById(R.id.btn_confirm));
        // A wrong code keeps the dialog open and shows the tip in it.
        AppHost.waitFor("the wrong-code tip", () -> dialog.findViewById(R.id.tv_tips).getVisibility() == View.VISIBLE);

        ((TextView) dialog.findViewById(R.id.edt_validate_code)).setText(code);
        Steps.tap(dialog.findViewById(R.id.btn_confirm));
        waitResult(buy, R.string.str_buy_pkg_sucess);
        // The 2G package takes 30 from the number's own balance, for example 35.50 → 5.50.
        assertEquals(before.subtract(new BigDecimal("30")),
                new BigDecimal(Steps.subscriber(PHONE).get("amounts").getAsString()));
    }

    @Test
    public void resultLeadsBackToThePackageList() {
        BuyPkgContentActivity buy = openBuyPackage(Steps.loggedIn());
        RecyclerView list = packagesFor(buy, PHONE);
        choose(buy, list, "全国流量包500M");
        Steps.tap(buy.findViewById(R.id.btn_buy));
        waitResult(buy, R.string.str_buy_pkg_sucess);

        Steps.tap(buy.findViewById(R.id.btn_continue_buy));
        AppHost.waitFor("the package list", () -> list.isShown() && Steps.texts(list).contains("全国流量包500M"));
        // The result fragment may be removed or only hidden, so either state passes.
        assertTrue(Steps.fragment(buy, BuyPkgResultFragment.class) == null
                || !Steps.fragment(buy, BuyPkgResultFragment.class).isVisible());
    }
}
