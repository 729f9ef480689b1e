/*
 * Checks the RECHARGE tab's remit form on the main screen. Typing a number sends server checks
 * that enable or disable the confirm button and load the number's rewards; price rows set the
 * amount; confirming starts RemitAccountConfirmActivity, whose own commit moves the money.
 * formWithNumber must run before choosePrice and confirm. checksAnswered lets a test wait out all
 * pending number checks when several edits have each sent one.
 */
package com.snail.DoSimCard.jobs.recharge;

import static com.snail.DoSimCard.jobs.recharge.Steps.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.newaddmoney.AddMoneyRecordActivity;
import com.snail.DoSimCard.ui.activity.newaddmoney.RemitAccountConfirmActivity;
import com.snail.DoSimCard.v2.main.MainActivityV2;
import com.tortetro.fastdev.FastDevApplication;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigDecimal;

/** The RECHARGE tab, remitting credit to a number, the confirmation and its result. */
@RunWith(AppRunner.class)
public class RemitTest {

    /** The remit form of the RECHARGE tab with a number (one with rewards) typed in and looked up. */
    private static MainActivityV2 formWithNumber(String phone) {
        MainActivityV2 main = Steps.loggedIn();
        Steps.tapRechargeTab(main);
        // The field is reset to "17" after a remit, as a test below checks, so only the rest of
        // the number is typed: for 17012345678 that is "012345678".
        Steps.type(main.findViewById(R.id.input_account), phone.substring(2));
        Button confirm = main.findViewById(R.id.btn_commit_phone);
        // The button becomes enabled only after the server's check of the number has answered.
        AppHost.waitFor("the phone check", confirm::isEnabled);
        AppHost.waitFor("the number's rewards", () -> main.findViewById(R.id.tv_reward_title).isShown());
        return main;
    }

    /** Taps a preset price of the remit form. */
    private static void choosePrice(MainActivityV2 main, String price) {
        Steps.tapRow(main.findViewById(R.id.recyclerview_price), price);
    }

    /** Confirms the form and opens the confirmation screen it starts. */
    private static RemitAccountConfirmActivity confirm(MainActivityV2 main) {
        Steps.tap(main.findViewById(R.id.btn_commit_phone));
        RemitAccountConfirmActivity confirm = AppHost.follow();
        // Waiting for the owner's name ensures the confirmation screen has loaded the number's
        // details before callers read it.
        Steps.waitShown(confirm, "王小明");
        return confirm;
    }

    /** Waits until every number check the form sent has been answered (an edit may send several). */
    private static void checksAnswered() {
        // Volley's cancelAll with a filter visits every queued request; this filter only counts
        // the number checks and returns false, so nothing is cancelled. The count sits in a
        // one-element array because the lambda can only capture an effectively final variable.
        AppHost.waitFor("the number checks", () -> {
            int[] open = {0};
            FastDevApplication.getRequestQueue().cancelAll(r -> {
                if (r.getUrl().contains("/user/check/")) open[0]++;
                return false;
            });
            return open[0] == 0;
        });
    }

    @Test
    public void rechargeTabShowsTwoTitledTabsWithTheRemitForm() {
        MainActivityV2 main = Steps.loggedIn();
        Steps.tapRechargeTab(main);

        TextView left = main.findViewById(R.id.left_title);
        TextView right = main.findViewById(R.id.right_title);
        assertTrue(left.isShown() && right.isShown());
        // The left title is the selected one at first, shown in new_red.
        assertEquals(main.getResources().getColor(R.color.new_red), left.getCurrentTextColor());
        assertTrue(main.findViewById(R.id.input_account).isShown());
    }

    @Test
    public void remitFormLooksUpTheNumberAndOpensTheConfirmation() {
        MainActivityV2 main = formWithNumber(PHONE);

        RecyclerView prices = main.findViewById(R.id.recyclerview_price);
        AppHost.waitFor("the price descriptions", () -> Steps.texts(prices).contains("送10元"));
        assertTrue(Steps.texts(main.findViewById(R.id.recyclerview_remit_reward)).contains("充50送10元话费"));
        assertTrue(((TextView) main.findViewById(R.id.tv_balance)).getText().toString().endsWith("TT币"));

        Steps.tap(main.findViewById(R.id.btn_commit_phone));
        Intent next = AppHost.nextStarted();
        assertEquals(RemitAccountConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("arg_phone_num"));
        // With no price tapped, the form sends the default 50.
        assertEquals("50", next.getStringExtra("arg_recharge_price"));

        // Two seconds after the confirmation starts, the form is back to the "17" prefix and the
        // button is disabled again.
        AppHost.idleFor(2_000);
        assertEquals("17", ((EditText) main.findViewById(R.id.input_account)).getText().toString());
        assertFalse(main.findViewById(R.id.btn_commit_phone).isEnabled());
    }

    @Test
    public void confirmedRemitMovesTheMoneyAndShowsInTheHistory() {
        MainActivityV2 main = formWithNumber(PHONE);
        BigDecimal agentBefore = Steps.agentBalance();
        BigDecimal userBefore = new BigDecimal(Steps.subscriber(PHONE).get("amounts").getAsString());
        RemitAccountConfirmActivity confirm = confirm(main);
        // setScale(2) makes the expected text match the screen's two decimals, for example 35.5 →
        // "35.50元".
        Steps.waitShown(confirm, userBefore.setScale(2) + "元");
        Steps.assertShown(confirm, PHONE, "江苏南京", "充50送10元话费");

        Steps.tap(confirm.findViewById(R.id.btn_commit_phone));
        Steps.waitShown(confirm, "充值成功");

        assertEquals(agentBefore.subtract(new BigDecimal("50")), Steps.agentBalance());
        // Only the 50 paid reaches the number's balance, not the reward, for example 35.50 →
        // 85.50; the scale is fixed so that BigDecimal.equals can match.
        assertEquals(userBefore.add(new BigDecimal("50")).setScale(2),
                new BigDecimal(Steps.subscriber(PHONE).get("amounts").getAsString()));
        AddMoneyRecordActivity history = Steps.open(AddMoneyRecordActivity.class);
        Steps.waitShown(history, "充50送10元话费");
        Steps.assertShown(history, PHONE, "50.0TT币");
    }

    @Test
    public void rewardWithNoPlaceLeftStillRemitsWithCode4022() {
        MainActivityV2 main = formWithNumber(PHONE);
        choosePrice(main, "100");
        RemitAccountConfirmActivity confirm = confirm(main);
        // Choosing 100 brings a different reward onto the confirmation screen.
        Steps.assertShown(confirm, "充100送1G流量", "20");

        Steps.tap(confirm.findViewById(R.id.btn_commit_phone));
        Steps.waitShown(confirm, "活动结果");
        // The remit itself succeeds, and the result screen reports the reward part separately as
        // failed.
        Steps.assertShown(confirm, "充值成功", "失败");
    }

    @Test
    public void remitFormRefusesBadAmountsNumbersAndTooLowABalance() {
        MainActivityV2 main = formWithNumber(PHONE);
        Button confirm = main.findViewById(R.id.btn_commit_phone);
        RecyclerView prices = main.findViewById(R.id.recyclerview_price);
        // The eighth price row holds the free-amount field.
        TextView amount = Steps.rows(prices).get(7).findViewById(R.id.edit_price);

        // 5 is below the minimum of 10, 20000 above the maximum of 10000, and 10000 is within the
        // limits but more than the agent's balance.
        Steps.type(amount, "5");
        Steps.tap(confirm);
        assertEquals(Steps.text(R.string.remit_less_10), Steps.toast());
        amount.setText("");
        Steps.type(amount, "20000");
        Steps.tap(confirm);
        assertEquals(Steps.text(R.string.remit_more_10000), Steps.toast());
        amount.setText("");
        Steps.type(amount, "10000");
        Steps.tap(confirm);
        assertEquals(Steps.text(R.string.str_insufficient_balance), Steps.toast());

        // Picking a preset price moves the amount off the free field, so the checks that follow
        // concern the number alone.
        choosePrice(main, "50");
        EditText number = main.findViewById(R.id.input_account);
        number.setText("");
        Steps.type(number, "13800000001");
        AppHost.waitFor("the failed phone check", () -> main.findViewById(R.id.tv_error).isShown());
        Steps.tap(confirm);
        assertEquals(Steps.text(R.string.not_snail_phone), Steps.toast());

        // a number the server refuses, put over an accepted one in one go, leaves the button disabled
        number.setText("");
        number.setText(PHONE);
        // Each setText sends its own check; only once every check has been answered does the
        // button state reflect the last number.
        checksAnswered();
        assertTrue(confirm.isEnabled());
        number.setText("17099999999");
        checksAnswered();
        assertTrue(main.findViewById(R.id.tv_error).isShown());
        assertFalse(confirm.isEnabled());

        // a short or empty number disables the button; its handler refuses them as well
        number.setText("1701234");
        assertFalse(confirm.isEnabled());
        Steps.tap(confirm);
        // The tap handler refuses a short number even though the button is disabled, and an empty
        // one with its own message.
        assertEquals(Steps.text(R.string.phone_num_wrong), Steps.toast());
        number.setText("");
        assertFalse(confirm.isEnabled());
        Steps.tap(confirm);
        assertEquals(Steps.text(R.string.account_or_money_not_empty), Steps.toast());
    }
}
