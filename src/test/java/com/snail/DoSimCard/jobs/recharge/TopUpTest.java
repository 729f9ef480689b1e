/*
 * Checks the recharge screens that are not the remit form: the H5 top-up tab inside
 * RechargeFragment, and two fragments that no app screen shows, which host() places into a bare
 * AppCompatActivity. The H5 test follows the web page through Robolectric's WebView shadow, whose
 * count of reload calls shows the page reacting to a balance query. The V3 form is checked with
 * the same limit and balance toasts as the remit form.
 */
package com.snail.DoSimCard.jobs.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.manager.BalanceManager;
import com.snail.DoSimCard.ui.activity.cordova.H5ContainerWithNoActionbar;
import com.snail.DoSimCard.ui.activity.newaddmoney.NoPowerFragment;
import com.snail.DoSimCard.ui.activity.newaddmoney.RechargeTuV3Fragment;
import com.snail.DoSimCard.v2.main.MainActivityV2;
import com.snail.DoSimCard.v2.recharge.RechargeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The H5 top-up tab, the V3 top-up form, the no-permission page. */
@RunWith(AppRunner.class)
public class TopUpTest {

    /** Shows a fragment no screen of the app shows, in a plain screen, as a caller would. */
    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = AppHost.launch(AppCompatActivity.class);
        // commitNow adds the fragment synchronously, so its views exist before the looper is idled
        // and the host is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppHost.idle();
        return host;
    }

    @Test
    public void topUpTabLoadsThePageAndReloadsItWhenTheBalanceChanges() {
        MainActivityV2 main = Steps.loggedIn();
        Steps.tapRechargeTab(main);
        // The right title switches the tab to the H5 page.
        Steps.tap(main.findViewById(R.id.right_title));

        RechargeFragment tab = Steps.fragment(main, RechargeFragment.class);
        View page = null;
        // The page is a child fragment of the recharge tab, so it is found through the tab's child
        // fragment manager, not through the activity's.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof H5ContainerWithNoActionbar) page = f.getView();
        }
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://recharge.example/mpay/mpay.html", shadowOf(web).getLastLoadedUrl());
        int reloads = shadowOf(web).getReloadInvocations();
        // The page has already been reloaded at least once, so the test records the count and then
        // waits for it to rise.
        assertTrue(reloads >= 1);

        // the payment's end refreshes the balance; the page reloads with it
        BalanceManager.getInstance().queryBalanceCash();
        AppHost.waitFor("the reload", () -> shadowOf(web).getReloadInvocations() > reloads);
    }

    @Test
    public void v3FormChecksTheAmountAgainstLimitsAndBalance() {
        // Logs in first, so the hosted form shows the agent's account in its number field.
        Steps.loggedIn();
        AppCompatActivity host = host(RechargeTuV3Fragment.newInstance());
        TextView balance = host.findViewById(R.id.tv_balance);
        AppHost.waitFor("the balance", () -> balance.getText().toString().endsWith("TT币"));
        assertEquals(Steps.AGENT, ((TextView) host.findViewById(R.id.tv_phone_num)).getText().toString());
        View topUp = host.findViewById(R.id.btn_commit_phone);
        // In this form the free-amount field is in the sixth price row.
        TextView amount = Steps.rows((RecyclerView) host.findViewById(R.id.recyclerview_price)).get(5)
                .findViewById(R.id.edit_price);

        Steps.type(amount, "5");
        Steps.tap(topUp);
        assertEquals(Steps.text(R.string.remit_less_10), Steps.toast());
        amount.setText("");
        Steps.type(amount, "20000");
        Steps.tap(topUp);
        assertEquals(Steps.text(R.string.remit_more_10000), Steps.toast());
        amount.setText("");
        // 5000 is within the 10 to 10000 limits but more than the agent's balance.
        Steps.type(amount, "5000");
        Steps.tap(topUp);
        assertEquals(Steps.text(R.string.str_insufficient_balance), Steps.toast());
    }

    @Test
    public void noPermissionPageSaysSo() {
        Steps.loggedIn();
        AppCompatActivity host = host(NoPowerFragment.newInstance());
        Steps.assertShown(host, "您暂无此功能的权限");
    }
}
