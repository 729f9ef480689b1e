/*
 * Checks the logged-in main screen: the bottom tabs and their pages, the back-twice exit, the
 * no-network screen, the personal tab's summary, and the client config and user data loaded after
 * log-in. Each test begins with AppHost.startLoggedIn(), so it runs the full log-in first. It uses
 * AppHost.waitFor wherever a value depends on a network answer arriving on another thread.
 */
package com.snail.DoSimCard.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.manager.ClientConfigManager;
import com.snail.DoSimCard.manager.UserCache;
import com.snail.DoSimCard.net.HttpCookie;
import com.snail.DoSimCard.ui.activity.NoNetworkActivity;
import com.snail.DoSimCard.v2.main.MainActivityV2;
import com.snail.DoSimCard.v2.main.NavTab;
import com.snail.DoSimCard.v2.main.view.NavTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

/** Main tabs, account summary, client config, user and account data. */
@RunWith(AppRunner.class)
public class MainTest {
    @Test
    public void mainTabsKeepTheirPagesAndBackTwiceExits() {
        MainActivityV2 main = AppHost.startLoggedIn();
        NavTabLayout tabs = main.findViewById(R.id.bottom_navigation);
        ViewPager pager = main.findViewById(R.id.main_container);

        // One tab view per NavTab entry.
        assertEquals(NavTab.size(), tabs.getChildCount());
        // Going from the last tab down means each click after the first moves the pager from a
        // different page, including the return to tab 0.
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            AppHost.idle();
            assertEquals(i, pager.getCurrentItem());
        }
        // Every page fragment must have been created by the time all tabs were visited.
        Set<String> pages = new HashSet<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            pages.add(f.getClass().getSimpleName());
        }
        assertTrue(pages.toString(), pages.containsAll(java.util.Arrays.asList("HomeFragmentV3", "MallFragment",
                "RechargeFragment", "MessageCenterFragment", "PersonalFragmentV2")));

        // The first back press only shows the exit toast; a second one finishes the activity.
        main.onBackPressed();
        Ui.toast(R.string.exit);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noNetworkScreenUntilTheNetworkIsBack() {
        MainActivityV2 main = AppHost.startLoggedIn();
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The app checks the network on resume, so a pause and resume with the network gone starts
        // the no-network screen.
        AppHost.pauseAndResume(main);
        Intent offline = AppHost.nextStarted();
        assertEquals(NoNetworkActivity.class.getName(), offline.getComponent().getClassName());
        NoNetworkActivity screen = AppHost.launch(offline);
        Ui.toast(R.string.url_fail);
        // Refresh keeps the screen open while still offline and finishes it once the connection is
        // back.
        Ui.tap(screen, R.id.refresh);
        assertFalse(screen.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(online);
        Ui.tap(screen, R.id.refresh);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void personalTabShowsTheAccountSummary() {
        MainActivityV2 main = AppHost.startLoggedIn();
        NavTabLayout tabs = main.findViewById(R.id.bottom_navigation);
        tabs.getChildAt(NavTab.PERSONAL.ordinal()).performClick();
        // The expected balance is read from the server and formatted with two decimals, for
        // example 1234.5 as 1234.50.
        String balance = new DecimalFormat("0.00").format(Ui.state().balance("agent001").doubleValue());

        // The summary fills in once its requests are answered, so the name, balance and
        // transaction cash are waited for together.
        AppHost.waitFor("the summary", () -> balance.equals(Ui.text(main, R.id.text_balance))
                && "张代理".equals(Ui.text(main, R.id.text_name)) && "800.50".equals(Ui.text(main, R.id.text_transaction_cash)));
        assertEquals("agent001", Ui.text(main, R.id.text_phone));
        assertEquals(Ui.str(R.string.str_agent_zhiying), Ui.text(main, R.id.text_agent_type));
        assertEquals("江苏苏州   观前街店", Ui.text(main, R.id.text_address));
        assertEquals(Ui.str(R.string.str_has_auth), Ui.text(main, R.id.name_authentication_state));
        assertEquals(Ui.str(R.string.str_is_verify), Ui.text(main, R.id.shop_authentication_state));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_income_estimate).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_statistics).getVisibility());
    }

    @Test
    public void personalRowsNeedTheirRights() {
        // For agent006 the summary shows no agent type and hides the income and statistics rows,
        // unlike agent001.
        MainActivityV2 main = AppHost.startLoggedIn("agent006", "Agent1122");
        NavTabLayout tabs = main.findViewById(R.id.bottom_navigation);
        tabs.getChildAt(NavTab.PERSONAL.ordinal()).performClick();

        AppHost.waitFor("the summary", () -> "孙信任".equals(Ui.text(main, R.id.text_name)));
        assertEquals("", Ui.text(main, R.id.text_agent_type));
        assertEquals("山东青岛   城东店", Ui.text(main, R.id.text_address));
        assertEquals(View.GONE, main.findViewById(R.id.layout_income_estimate).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_statistics).getVisibility());
    }

    @Test
    public void clientConfigIsApplied() {
        AppHost.startLoggedIn();
        ClientConfigManager config = ClientConfigManager.getInstance();

        // Waits for the first config value; the rest are checked once it is there.
        AppHost.waitFor("client config", () -> "开卡请核对用户身份证件".equals(config.getOpenCard()));
        assertEquals("划账后不可撤销", config.getTransfer());
        assertEquals("每月1日至10日开卡送红包", config.getActivityRule("red"));
        assertNotNull(config.getJqActivityUrl());
        assertFalse(config.isCloudentifyTest());
        assertEquals("https://portal.example/protocol/index.html", config.getElectronicProtocolUrl());
    }

    @Test
    public void userAndAccountDataAreRefreshed() {
        AppHost.startLoggedIn();

        // The account detail is waited for; the user id, token and user info are then expected to
        // be set as well.
        AppHost.waitFor("user and account data", () -> UserCache.getInstance().getMyAccountDetail() != null);
        assertEquals("2001", UserCache.getInstance().getUserId());
        // The user cache's token equals the identity HttpCookie holds from the log-in.
        assertEquals(HttpCookie.getInstance().getmDlsIdentity(), UserCache.getInstance().getToken());
        assertEquals("BSS2001", UserCache.getInstance().getUserNewInfo().getValue().getBssNumber());
        assertEquals("苏州测试通信有限公司",
                UserCache.getInstance().getMyAccountDetail().getValue().getAgentInfo().getCompanyName());
    }
}
