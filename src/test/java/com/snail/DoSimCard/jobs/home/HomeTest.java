/*
 * Tests the home tab after log-in. Each test starts the logged-in main activity, waits through
 * HomeSteps until the server's templates fill the list, finds cells by their view-type code, taps
 * views and checks the Intent the app asked to start. The two refresh tests change the server's
 * "homePage" array while holding the server state's lock. They restore a deep copy in finally, so
 * the change does not carry over to later tests. The helpers at the end find the home fragment,
 * the banner page on screen and the visible menus, collect texts, and tell a loaded image from its
 * placeholder.
 */
package com.snail.DoSimCard.jobs.home;

import static com.snail.DoSimCard.jobs.home.HomeSteps.assertOpened;
import static com.snail.DoSimCard.jobs.home.HomeSteps.cell;
import static com.snail.DoSimCard.jobs.home.HomeSteps.cellTypes;
import static com.snail.DoSimCard.jobs.home.HomeSteps.home;
import static com.snail.DoSimCard.jobs.home.HomeSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.buypkg.BuyPkgContentActivity;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.snail.DoSimCard.ui.activity.settings.FeedBackActivity;
import com.snail.DoSimCard.v2.home.HomeFragmentV3;
import com.snail.DoSimCard.v2.main.MainActivityV2;
import com.snail.DoSimCard.v2.recharge.RechargeActivity;
import com.snail.DoSimCard.v2.template.view.TemplatesView;
import com.snail.DoSimCard.v2.template.view.menu.Menu;
import com.snail.DoSimCard.v2.template.view.menu.MenusContainer;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zbar.lib.CameraIntentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab, its template cells and the targets they open. */
@RunWith(AppRunner.class)
public class HomeTest {

    /**
     * The image views in item order. Index i of a cell's items is looked up here, so a cell can be
     * checked for at most five items.
     */
    private static final int[] IMAGES = {R.id.image0, R.id.image1, R.id.image2, R.id.image3, R.id.image4};

    /** The server's templates in their "sort" order, one cell per known template id, spaced by marginTop dp. */
    @Test
    public void homePageShowsEveryCellType() {
        // home() returns only once the adapter holds at least one cell.
        TemplatesView home = home(AppHost.startLoggedIn());

        // the server sends x26 … x12 and an x17 that no cell type has
        assertEquals(Arrays.asList(12, 13, 15, 14, 16, 18, 19, 20, 21, 22, 23, 24, 25, 26), cellTypes(home));
        // marginTop is in dp, so the expected decoration is round(10 × density). For example, a
        // density of 1.5 gives 15 px above cell 24.
        float dp = home.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(10 * dp), home.getLayoutManager().getTopDecorationHeight(cell(home, 24)));
    }

    /** The banner pages the server's images, scrolls on by itself, and a tap opens the page's target. */
    @Test
    public void bannerCellPagesAndOpensItsTarget() {
        View cell = cell(home(AppHost.startLoggedIn()), 12);
        UltraViewPager banner = cell.findViewById(R.id.cell_banner_one);
        // UltraViewPager holds its ViewPager as its first child. That pager's scroll position
        // tells which page is on screen.
        ViewPager pager = (ViewPager) banner.getChildAt(0);

        assertEquals(3, banner.getAdapter().getCount());
        ImageView shown = (ImageView) currentPage(pager);
        // Waiting until the placeholder is replaced makes sure the page is bound to its item
        // before it is tapped.
        AppHost.waitFor("the banner image", () -> loaded(shown));
        Intent first = tap(shown);
        assertOpened(first, CordovaWVActivity.class);
        assertEquals("https://portal.example/act/newuser.html", first.getStringExtra("web_url"));

        // Five seconds of idle lets the banner scroll on by itself. The page then shown routes to
        // the recharge screen instead of the first page's web link.
        AppHost.idleFor(5_000);
        Intent second = tap(currentPage(pager));
        assertOpened(second, RechargeActivity.class);
        assertEquals(0, second.getIntExtra("open_recharge_tab_index", -1));
    }

    /** One flipper page per news item with its two lines, flipping every 2.5 s; a tap opens the item. */
    @Test
    public void newsCellFlipsAndOpensItsTarget() {
        View cell = cell(home(AppHost.startLoggedIn()), 13);
        ViewFlipper flipper = cell.findViewById(R.id.view_flipper);

        // Two news items give two flipper pages. Page 1 holds both lines of an item, each with a
        // tag and a title.
        assertEquals(2, flipper.getChildCount());
        List<String> lines = texts(flipper.getChildAt(1));
        assertTrue(lines.toString(), lines.containsAll(Arrays.asList("荐", "代理商培训报名开始", "新", "系统维护通知")));
        assertEquals(0, flipper.getDisplayedChild());
        // the host never shows the window, so the flipper is told its window is visible
        flipper.dispatchWindowVisibilityChanged(View.VISIBLE);
        // One interval of 2.5 s moves the flipper from page 0 to page 1.
        AppHost.idleFor(2_500);
        assertEquals(1, flipper.getDisplayedChild());

        Intent opened = tap(flipper.getCurrentView());
        assertOpened(opened, CordovaWVActivity.class);
        assertEquals("https://portal.example/news/2.html", opened.getStringExtra("web_url"));
    }

    /** The menu grid shows icon and title per item, four to a row; a tap opens the item's target. */
    @Test
    public void menuCellShowsTheItemsAndOpensOne() {
        MenusContainer menus = cell(home(AppHost.startLoggedIn()), 15).findViewById(R.id.menus);

        // Six menus at four to a row make two rows.
        assertEquals(2, menus.getChildCount());
        List<Menu> shown = menus(menus);
        assertEquals(Arrays.asList("号码充值", "账户充值", "套餐订购", "加盟代理", "敬请期待", "应用市场"), titles(shown));
        for (Menu menu : shown) {
            AppHost.waitFor("the menu icons", () -> loaded(menu.findViewById(R.id.menu_icon)));
        }
        assertOpened(tap(shown.get(2)), BuyPkgContentActivity.class);
    }

    /** Each image cell shows item i's image in image<i>, and a tap on it opens item i's target. */
    @Test
    public void imageCellsShowTheirItemsAndOpenThem() {
        TemplatesView home = home(AppHost.startLoggedIn());
        // Each pair is {cell type, item count}. For example, {26, 5} checks image0 to image4 of
        // cell 26.
        int[][] cells = {{14, 2}, {16, 1}, {18, 2}, {19, 3}, {20, 3}, {21, 3}, {22, 3}, {23, 2}, {24, 4}, {25, 4}, {26, 5}};
        for (int[] c : cells) {
            View cell = cell(home, c[0]);
            for (int i = 0; i < c[1]; i++) {
                ImageView image = cell.findViewById(IMAGES[i]);
                AppHost.waitFor("the image of cell " + c[0] + " item " + i, () -> loaded(image));
                Intent opened = tap(image);
                // Targets repeat every four items: 0 opens recharge tab 0, 1 opens tab 1, 2 opens
                // the package screen, and 3 opens that cell's web page. For example, item 4 of
                // cell 26 falls into case 0.
                switch (i % 4) {
                    case 0:
                        assertOpened(opened, RechargeActivity.class);
                        assertEquals(0, opened.getIntExtra("open_recharge_tab_index", -1));
                        break;
                    case 1:
                        assertOpened(opened, RechargeActivity.class);
                        assertEquals(1, opened.getIntExtra("open_recharge_tab_index", -1));
                        break;
                    case 2:
                        assertOpened(opened, BuyPkgContentActivity.class);
                        break;
                    default:
                        assertOpened(opened, CordovaWVActivity.class);
                        // The web link includes the cell type. For example, item 3 of cell 19
                        // expects ".../act/19.html".
                        assertEquals("https://portal.example/act/" + c[0] + ".html", opened.getStringExtra("web_url"));
                }
            }
        }
    }

    /** A cell's target goes through the router: agentpay, addmoney, buypackage, http(s). */
    @Test
    public void cellTargetsOpenThroughTheRouter() {
        List<Menu> menus = menus(cell(home(AppHost.startLoggedIn()), 15).findViewById(R.id.menus));

        // Menus 0 to 3 cover the four kinds of target the router knows. Tabs 0 and 1 of the
        // recharge screen come from two different addmoney targets.
        Intent customer = tap(menus.get(0));
        assertOpened(customer, RechargeActivity.class);
        assertEquals(0, customer.getIntExtra("open_recharge_tab_index", -1));
        Intent self = tap(menus.get(1));
        assertOpened(self, RechargeActivity.class);
        assertEquals(1, self.getIntExtra("open_recharge_tab_index", -1));
        assertOpened(tap(menus.get(2)), BuyPkgContentActivity.class);
        Intent web = tap(menus.get(3));
        assertOpened(web, CordovaWVActivity.class);
        assertEquals("https://agent.example/jxsplatform/joinus.html", web.getStringExtra("web_url"));
    }

    /** Checks: a cell without a target, or with a scheme the router does not know, opens nothing. */
    @Test
    public void cellWithoutOrWithUnknownTargetOpensNothing() {
        List<Menu> menus = menus(cell(home(AppHost.startLoggedIn()), 15).findViewById(R.id.menus));

        // Menus 4 and 5 are the items with no target or an unknown scheme. tap returns null when
        // nothing was started.
        assertNull(tap(menus.get(4)));
        assertNull(tap(menus.get(5)));
    }

    /** The scan icon opens the scanner with its tips; the text it returns is routed. */
    @Test
    public void scanFromHomeRoutesTheScannedText() {
        MainActivityV2 main = AppHost.startLoggedIn();
        home(main);

        // left_menu is the scan icon. The scanner receives the home screen's tip text as
        // "scanner_tips".
        Intent scanner = tap(homeFragment(main).getView().findViewById(R.id.left_menu));
        assertOpened(scanner, CameraIntentActivity.class);
        assertEquals(main.getString(R.string.scan_qr_text), scanner.getStringExtra("scanner_tips"));
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", "addmoney://self"));
        AppHost.idle();
        Intent opened = AppHost.nextStarted();
        assertOpened(opened, RechargeActivity.class);
        assertEquals(1, opened.getIntExtra("open_recharge_tab_index", -1));
    }

    /** Checks: a cancelled scan or an empty text opens nothing. */
    @Test
    public void cancelledOrEmptyScanOpensNothing() {
        MainActivityV2 main = AppHost.startLoggedIn();
        home(main);
        View scan = homeFragment(main).getView().findViewById(R.id.left_menu);

        Intent scanner = tap(scan);
        // A cancelled scan returns no data at all, and it must not route anything.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_CANCELED, null);
        AppHost.idle();
        assertNull(AppHost.nextStarted());
        scanner = tap(scan);
        // An empty result with RESULT_OK must not open anything either.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", ""));
        AppHost.idle();
        assertNull(AppHost.nextStarted());
    }

    /** The phone icon offers the support line (dialer) and the feedback screen. */
    @Test
    public void contactSupportDialsOrOpensFeedback() {
        MainActivityV2 main = AppHost.startLoggedIn();
        home(main);
        View phone = homeFragment(main).getView().findViewById(R.id.right_menu);

        // The first click only shows the contact dialog. tap then presses its phone_call button.
        phone.performClick();
        Intent dial = tap(ShadowDialog.getLatestDialog().findViewById(R.id.phone_call));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
        // Choosing a contact option closes the dialog, so the next step has to open it again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        phone.performClick();
        assertOpened(tap(ShadowDialog.getLatestDialog().findViewById(R.id.feed_back)), FeedBackActivity.class);
    }

    /**
     * Checks: a refreshed home page that now also has template ids no
     * cell type has ("x99", "xab") shows the same cells, and the news cell keeps one page per item.
     */
    @Test
    public void refreshSkipsUnknownTemplatesAndKeepsTheNewsPages() {
        MainActivityV2 main = AppHost.startLoggedIn();
        TemplatesView home = home(main);
        ViewFlipper flipper = cell(home, 13).findViewById(R.id.view_flipper);
        JsonArray cells = HomeSteps.data().getAsJsonArray("homePage");
        // The deep copy is taken before the change so that finally can put back the exact original
        // array.
        JsonArray before = cells.deepCopy();
        try {
            // The server state is shared with the code that answers requests. Changes are made
            // under its lock, as HomeSteps.item does for reads.
            synchronized (AppHost.server().state()) {
                // Both templates have sort 0, so they would come first if the app showed them.
                cells.add(JsonParser.parseString("{\"templateId\":\"x99\",\"sort\":0,\"content\":[]}"));
                cells.add(JsonParser.parseString("{\"templateId\":\"xab\",\"sort\":0,\"content\":[]}"));
            }
            SwipeRefreshLayout refresh = homeFragment(main).getView().findViewById(R.id.refresh);
            homeFragment(main).refresh();
            // refresh() turns the spinner on at once. Its end marks that the new answer has been
            // handled.
            assertTrue(refresh.isRefreshing());
            AppHost.waitFor("the refreshed home page", () -> !refresh.isRefreshing());

            assertEquals(Arrays.asList(12, 13, 15, 14, 16, 18, 19, 20, 21, 22, 23, 24, 25, 26), cellTypes(home));
            // Two pages after the refresh show the news pages were replaced rather than added
            // again.
            assertEquals(2, flipper.getChildCount());
        } finally {
            synchronized (AppHost.server().state()) {
                // Replaces the changed array with the copy taken before the test.
                HomeSteps.data().add("homePage", before);
            }
        }
    }

    /** A refresh whose answer cannot be read keeps the cells and stops the spinner. */
    @Test
    public void failedRefreshStopsTheSpinner() {
        MainActivityV2 main = AppHost.startLoggedIn();
        TemplatesView home = home(main);
        List<Integer> shown = cellTypes(home);
        JsonArray cells = HomeSteps.data().getAsJsonArray("homePage");
        JsonArray before = cells.deepCopy();
        try {
            synchronized (AppHost.server().state()) {
                // A "sort" value that is not a number makes the whole answer unreadable.
                cells.add(JsonParser.parseString("{\"templateId\":\"x12\",\"sort\":\"first\",\"content\":[]}"));
            }
            SwipeRefreshLayout refresh = homeFragment(main).getView().findViewById(R.id.refresh);
            homeFragment(main).refresh();
            AppHost.waitFor("the spinner to stop", () -> !refresh.isRefreshing());
            // The cells shown before the refresh stay as they were.
            assertEquals(shown, cellTypes(home));
        } finally {
            synchronized (AppHost.server().state()) {
                HomeSteps.data().add("homePage", before);
            }
        }
    }

    // ---- helpers

    private static HomeFragmentV3 homeFragment(MainActivityV2 main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragmentV3) return (HomeFragmentV3) f;
        }
        throw new AssertionError("no home tab");
    }

    /** The banner page now shown: the page where the pager has scrolled to (as drawing ends its scroll). */
    private static View currentPage(ViewPager pager) {
        // The idle lets the pager's scroll run, and computeScroll applies the scroller's last
        // step. The shown page is the one whose left edge equals scrollX; for example, 1080 for
        // item 1 on a pager 1080 px wide.
        AppHost.idleFor(1_000);
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page;
        }
        throw new AssertionError("no banner page at item " + pager.getCurrentItem());
    }

    /** The menus shown, in order. */
    private static List<Menu> menus(MenusContainer container) {
        List<Menu> menus = new ArrayList<>();
        for (int r = 0; r < container.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) container.getChildAt(r);
            // Each row has four slots, and slots without an item are not visible. For example, six
            // items give a full row and then a row with two visible slots.
            for (int id : new int[]{R.id.menu0, R.id.menu1, R.id.menu2, R.id.menu3}) {
                Menu menu = row.findViewById(id);
                if (menu.getVisibility() == View.VISIBLE) menus.add(menu);
            }
        }
        return menus;
    }

    private static List<String> titles(List<Menu> menus) {
        List<String> titles = new ArrayList<>();
        for (Menu m : menus) {
            titles.add(((android.widget.TextView) m.findViewById(R.id.menu_title)).getText().toString());
        }
        return titles;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Collects TextView texts depth-first, so the lines come out in layout order.
        if (view instanceof android.widget.TextView) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The image view shows a loaded image, not its placeholder. */
    private static boolean loaded(ImageView image) {
        // Comparing constant states tells an image from the placeholder drawable. A missing
        // drawable counts as not loaded.
        return image.getDrawable() != null && image.getDrawable().getConstantState()
                != image.getResources().getDrawable(R.drawable.place_holder, null).getConstantState();
    }
}
