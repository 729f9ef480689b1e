/*
 * Drives the MESSAGE tab of the main screen under Robolectric against the test server that AppHost
 * runs, checking the notice and message lists, their detail web page, unread-count events, the
 * older two-tab centre, empty lists and paging. Each test starts from AppHost.startLoggedIn(). It
 * reaches a list through HomeSteps' messageTab, page and list. It taps rows and checks the Intent
 * that was started, then compares what is shown with the server's JSON data. Any read or change of
 * HomeSteps.data() holds the lock on AppHost.server().state(), because the server answers on
 * another thread. The helpers at the end read adapter rows, view text, the web view's HTML and
 * unread totals.
 */
package com.snail.DoSimCard.jobs.home;

import static com.snail.DoSimCard.jobs.home.HomeSteps.assertOpened;
import static com.snail.DoSimCard.jobs.home.HomeSteps.item;
import static com.snail.DoSimCard.jobs.home.HomeSteps.list;
import static com.snail.DoSimCard.jobs.home.HomeSteps.messageTab;
import static com.snail.DoSimCard.jobs.home.HomeSteps.noticeRead;
import static com.snail.DoSimCard.jobs.home.HomeSteps.page;
import static com.snail.DoSimCard.jobs.home.HomeSteps.row;
import static com.snail.DoSimCard.jobs.home.HomeSteps.started;
import static com.snail.DoSimCard.jobs.home.HomeSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.MessageListModel;
import com.snail.DoSimCard.bean.fsreponse.NoticeListModel;
import com.snail.DoSimCard.event.MessageUnreadEvent;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.msg.MsgCenterActivity;
import com.snail.DoSimCard.ui.activity.web.dataweb.DataWebActivity;
import com.snail.DoSimCard.ui.adapter.BaseUltimateViewAdapter;
import com.snail.DoSimCard.ui.fragment.msg.MsgListFragment;
import com.snail.DoSimCard.ui.fragment.msg.NoticeListFragment;
import com.snail.DoSimCard.v2.main.MainActivityV2;
import com.snail.DoSimCard.v2.message.MessageCenterFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** The notices and messages of the MESSAGE tab, their detail page and unread counts. */
@RunWith(AppRunner.class)
public class MessagesTest {

    /** The notices' first page; tapping an unread one marks it read on the server and opens it. */
    @Test
    public void noticesListAndTapMarksRead() {
        // The notice page is the default page of the tab, so no switch is made before the list is
        // read.
        UltimateRecyclerView list = list(page(messageTab(AppHost.startLoggedIn()), NoticeListFragment.class));
        List<NoticeListModel.ValueEntity.ListEntity> notices = rows(list);

        // The first request asks for ten rows; noticesPageUntilTheLastPage shows the other two
        // arrive on a second page.
        assertEquals(10, notices.size());
        View first = row(list, 0);
        assertEquals("公告12", text(first, R.id.tv_title));
        assertEquals("2024-05-12", text(first, R.id.tv_time));
        assertEquals("公告12摘要", text(first, R.id.tv_msg));

        // The loop stops at the first row whose read status is not "1". If every row were read it
        // would run past the end, get would throw, and the test would fail.
        int unread = 0;
        while (notices.get(unread).getcReadStatus().equals("1")) unread++;
        int id = notices.get(unread).getId();
        // tap returns the Intent the click started, so the extras can be checked before anything
        // is launched.
        Intent opened = tap(row(list, unread).findViewById(R.id.container));
        assertOpened(opened, DataWebActivity.class);
        assertEquals(String.valueOf(id), opened.getStringExtra("notice_info_id"));
        assertEquals("notice", opened.getStringExtra("data_web_action_type"));
        // Marking the notice read is a server request that finishes later, so the test waits for
        // the server's state instead of asserting at once.
        AppHost.waitFor("notice " + id + " marked read", () -> noticeRead(AppHost.ACCOUNT, id));
    }

    /** The messages tab lists the agent's messages; tapping an unread one marks it read and opens it. */
    @Test
    public void messagesListAndTapMarksRead() {
        MessageCenterFragment center = messageTab(AppHost.startLoggedIn());
        // right_title switches the centre from notices to messages. It must be clicked before
        // page() looks for the MsgListFragment.
        center.getView().findViewById(R.id.right_title).performClick();
        UltimateRecyclerView list = list(page(center, MsgListFragment.class));
        List<MessageListModel.ValueEntity.ListEntity> messages = rows(list);

        assertEquals(6, messages.size());
        assertEquals("开卡成功", text(row(list, 0), R.id.tv_title));
        assertEquals("号码17000000001已开卡", text(row(list, 0), R.id.tv_msg));

        int unread = 0;
        while (messages.get(unread).getReadStatus().equals("1")) unread++;
        // The row is kept, not just its index, because its messageId, type and id all feed the
        // assertions below.
        MessageListModel.ValueEntity.ListEntity message = messages.get(unread);
        Intent opened = tap(row(list, unread).findViewById(R.id.container));
        assertOpened(opened, DataWebActivity.class);
        // The extra carries getMessageId(), while the server record is looked up by getId(), so
        // the two keys are checked separately.
        assertEquals(String.valueOf(message.getMessageId()), opened.getStringExtra("notice_info_id"));
        assertEquals(message.getType(), opened.getStringExtra("type"));
        assertEquals("message", opened.getStringExtra("data_web_action_type"));
        // The stored object is fetched once. The wait then reads its readStatus again under the
        // server-state lock on each check.
        JsonObject stored = item("messages", "id", message.getId());
        AppHost.waitFor("message " + message.getId() + " marked read", () -> {
            synchronized (AppHost.server().state()) {
                return stored.get("readStatus").getAsString().equals("1");
            }
        });
    }

    /**
     * The detail page shows the notice's or message's HTML from the server, and a b2b hint
     * page its title and text; links to pages stay inside, other links go to the browser.
     */
    @Test
    public void detailPageShowsTheServersText() {
        MessageCenterFragment center = messageTab(AppHost.startLoggedIn());
        UltimateRecyclerView notices = list(page(center, NoticeListFragment.class));
        // rows has no assignment target here to fix T, so the element is cast by hand.
        int noticeId = ((NoticeListModel.ValueEntity.ListEntity) rows(notices).get(0)).getId();
        // AppHost.launch starts the detail activity from the Intent the tap returned, so its views
        // can be inspected.
        DataWebActivity notice = AppHost.launch(tap(row(notices, 0).findViewById(R.id.container)));
        assertEquals("消息详情", text(notice.getWindow().getDecorView(), R.id.actionbar_title));
        assertTrue(shownHtml(notice).contains(item("notices", "id", noticeId).get("content").getAsString()));

        center.getView().findViewById(R.id.right_title).performClick();
        UltimateRecyclerView messages = list(page(center, MsgListFragment.class));
        // The second message (index 1) is used, and the server record is found by "messageId"
        // rather than "id".
        int messageId = ((MessageListModel.ValueEntity.ListEntity) rows(messages).get(1)).getMessageId();
        DataWebActivity message = AppHost.launch(tap(row(messages, 1).findViewById(R.id.container)));
        assertTrue(shownHtml(message).contains(item("messages", "messageId", messageId).get("content").getAsString()));

        // Starting DataWebActivity with "rule" and "b2b" opens the hint page. AppHost.follow()
        // returns the activity that call started.
        DataWebActivity.startActivity(message, "rule", "b2b");
        DataWebActivity hint = AppHost.follow();
        assertTrue(shownHtml(hint).contains("<p>代理商业务规则说明。</p>"));
        assertEquals("业务说明", text(hint.getWindow().getDecorView(), R.id.actionbar_title));

        WebView web = hint.findViewById(R.id.webview);
        // A link to a .html page starts no activity (started returns null), and the web view loads
        // it itself.
        assertEquals(null, started(() -> shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "https://portal.example/rules/more.html")));
        assertEquals("https://portal.example/rules/more.html", shadowOf(web).getLastLoadedUrl());
        // A link to any other file, here a .pdf, starts an ACTION_VIEW Intent carrying the same
        // address.
        Intent view = started(() -> shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "https://portal.example/rules/form.pdf"));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://portal.example/rules/form.pdf", view.getDataString());
    }

    /** After the start the main screen posts the server's unread counts; opening an unread message lowers them. */
    @Test
    public void unreadCountsArePostedAndLowered() {
        Counts counts = new Counts();
        // The subscriber is registered before the start so that counts posted while the main
        // screen loads are not missed. The finally block unregisters it, so the default bus keeps
        // no reference after the test.
        EventBus.getDefault().register(counts);
        try {
            MainActivityV2 main = AppHost.startLoggedIn();
            // The expected totals are computed from the server data before any message is opened.
            int msg = unreadMessages();
            int notice = unreadNotices();
            // Idling first lets the main screen's start-up requests run before waiting for the
            // event.
            AppHost.idleFor(1_000);
            AppHost.waitFor("the unread counts", () -> counts.posted(msg, notice));

            MessageCenterFragment center = messageTab(main);
            center.getView().findViewById(R.id.right_title).performClick();
            UltimateRecyclerView list = list(page(center, MsgListFragment.class));
            List<MessageListModel.ValueEntity.ListEntity> messages = rows(list);
            int unread = 0;
            while (messages.get(unread).getReadStatus().equals("1")) unread++;
            tap(row(list, unread).findViewById(R.id.container));
            // Asserted without waiting: the lowered count is posted as soon as the row is tapped,
            // while the server's mark is only awaited on the next line. For example, 3 unread
            // messages and 2 notices must produce a posting of "2/2".
            assertTrue(counts.posted(msg - 1, notice));
            AppHost.waitFor("the message marked read", () -> unreadMessages() == msg - 1);
        } finally {
            EventBus.getDefault().unregister(counts);
        }
    }

    /** The older two-tab message centre opens on the messages tab for type "1" and switches to notices. */
    @Test
    public void olderMessageCentreShowsBothLists() {
        MainActivityV2 main = AppHost.startLoggedIn();
        // Type "1" selects the messages tab on opening, which the radio check below confirms.
        MsgCenterActivity.startActivity(main, "1");
        MsgCenterActivity older = AppHost.follow();

        assertTrue(((RadioButton) older.findViewById(R.id.radio_msg)).isChecked());
        UltimateRecyclerView messages = list(page(older, MsgListFragment.class));
        assertEquals(6, rows(messages).size());
        older.findViewById(R.id.radio_notice).performClick();
        // The idle lets the fragment switch and its request finish before the notice page is
        // looked up.
        AppHost.idle();
        UltimateRecyclerView notices = list(page(older, NoticeListFragment.class));
        assertEquals(10, rows(notices).size());
    }

    /** Checks: with no notices and no messages both lists show the empty view. */
    @Test
    public void emptyListsShowTheEmptyView() {
        // The full arrays are saved so the finally block can put them back, because the server
        // data outlives this test.
        JsonArray allNotices = HomeSteps.data().getAsJsonArray("notices");
        JsonArray allMessages = HomeSteps.data().getAsJsonArray("messages");
        try {
            synchronized (AppHost.server().state()) {
                HomeSteps.data().add("notices", new JsonArray());
                // Only the logged-in account's messages are removed, so other accounts' messages
                // stay on the server yet the list is still empty.
                JsonArray others = new JsonArray();
                for (JsonElement m : allMessages) {
                    if (!m.getAsJsonObject().get("account").getAsString().equals(AppHost.ACCOUNT)) others.add(m);
                }
                HomeSteps.data().add("messages", others);
            }
            MessageCenterFragment center = messageTab(AppHost.startLoggedIn());
            UltimateRecyclerView notices = list(page(center, NoticeListFragment.class));
            assertEquals(0, rows(notices).size());
            assertEquals(View.VISIBLE, notices.getEmptyView().getVisibility());

            center.getView().findViewById(R.id.right_title).performClick();
            UltimateRecyclerView messages = list(page(center, MsgListFragment.class));
            assertEquals(0, rows(messages).size());
            assertEquals(View.VISIBLE, messages.getEmptyView().getVisibility());
            // The empty view is taken to be a ViewGroup whose first child is the TextView with the
            // empty message.
            assertEquals("暂无数据", ((TextView) ((android.view.ViewGroup) messages.getEmptyView()).getChildAt(0)).getText().toString());
        } finally {
            synchronized (AppHost.server().state()) {
                HomeSteps.data().add("notices", allNotices);
                HomeSteps.data().add("messages", allMessages);
            }
        }
    }

    /** Checks: scrolling to the end loads the next page, and after the last page no more are asked. */
    @Test
    public void noticesPageUntilTheLastPage() {
        UltimateRecyclerView list = list(page(messageTab(AppHost.startLoggedIn()), NoticeListFragment.class));
        // Ten rows with load-more still on means the server reported more pages.
        assertEquals(10, rows(list).size());
        assertTrue(list.isLoadMoreEnabled());

        scrollToEnd(list);
        // Twelve rows in all gives a second page of two rows after the first ten, with the oldest
        // notice last.
        AppHost.waitFor("the second page", () -> rows(list).size() == 12);
        assertEquals("公告01", text(row(list, 11), R.id.tv_title));
        assertFalse(list.isLoadMoreEnabled());
        scrollToEnd(list);
        // After the last page a second scroll must ask for nothing; the idle gives any stray
        // request time to land before the count is checked again.
        AppHost.idleFor(500);
        assertEquals(12, rows(list).size());
    }

    // ---- helpers

    /** Records the unread counts posted on the event bus. */
    public static class Counts {
        /**
         * Each posting is stored as "msg/notice", so posted(3, 2) matches a past "3/2" event.
         * Earlier postings are kept, and a repeat adds another entry.
         */
        private final List<String> posted = new ArrayList<>();

        @Subscribe
        public void onUnread(MessageUnreadEvent event) {
            posted.add(event.getMsg() + "/" + event.getNotice());
        }

        /**
         * This matches any count posted so far, not only the latest one.
         */
        boolean posted(int msg, int notice) {
            return posted.contains(msg + "/" + notice);
        }
    }

    /** The server's unread messages of the logged-in account. */
    private static int unreadMessages() {
        int n = 0;
        // The lock matches the one the server holds on its state, so a read never sees a half-made
        // change.
        synchronized (AppHost.server().state()) {
            for (JsonElement e : HomeSteps.data().getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                // Counts only the logged-in account's messages whose readStatus is not "1". Read
                // state lives on each message record.
                if (m.get("account").getAsString().equals(AppHost.ACCOUNT) && !m.get("readStatus").getAsString().equals("1")) n++;
            }
        }
        return n;
    }

    /** The server's notices the logged-in account has not read. */
    private static int unreadNotices() {
        int n = 0;
        synchronized (AppHost.server().state()) {
            for (JsonElement e : HomeSteps.data().getAsJsonArray("notices")) {
                // Notice read state is per account and comes from HomeSteps.noticeRead, not from a
                // field on the notice record.
                if (!noticeRead(AppHost.ACCOUNT, e.getAsJsonObject().get("id").getAsInt())) n++;
            }
        }
        return n;
    }

    /** Scrolls the list to its last row (the load-more footer while there is one). */
    private static void scrollToEnd(UltimateRecyclerView list) {
        // The last adapter position includes the load-more footer while one is shown, which is
        // what makes the list ask for the next page. An empty adapter would give position -1.
        list.mRecyclerView.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A short idle lets the scroll listener run before the caller checks or waits.
        AppHost.idleFor(20);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(UltimateRecyclerView list) {
        // The adapter's data list is returned, so the rows are the models themselves and not
        // views. T is fixed by the caller's assignment, and a wrong type fails only when an
        // element is used.
        return ((BaseUltimateViewAdapter<T, ?>) list.getAdapter()).getDataSet();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The HTML the detail page handed to its web view, once the server answered. */
    private static String shownHtml(DataWebActivity page) {
        // The detail page fills its web view through loadDataWithBaseURL once the server answers,
        // so this waits for that call and returns the HTML passed in.
        WebView web = page.findViewById(R.id.webview);
        AppHost.waitFor("the detail text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }
}
