/*
 * Tests the promoted games that the admin reaches by starting GameActivity directly. The tests
 * check the list row and the list's share, a game's detail with its tabs for detail, comments and
 * spread, and a share from the detail screen that is refused or fails. The expected promotion
 * counts come from the test server's own state, which is read under a lock, so a share's
 * completion is seen as the count rising by one. Expected links carry the game id and the agent's
 * account, and the spread QR adds a further parameter. Views that fill late are polled with
 * waitFor.
 */
package com.snail.DoSimCard.jobs.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.manager.UserCache;
import com.snail.DoSimCard.ui.activity.game.GameActivity;
import com.snail.DoSimCard.ui.activity.game.GameDetailAcitvity;
import com.snail.DoSimCard.ui.activity.images.ImageFullScreenActivity;
import com.snail.DoSimCard.ui.fragment.game.GameCommentFragment;
import com.snail.DoSimCard.ui.fragment.game.GameDetailFragment;
import com.snail.DoSimCard.ui.fragment.game.GameSpreadFragment;
import com.snail.DoSimCard.v2.main.MainActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import standin.Json;

/** The promoted games (GameActivity, started by its caller), a game's detail, comments, spread QR and share. */
@RunWith(AppRunner.class)
public class PromotedGamesTest {

    /**
     * The games list is ready once it shows three rows; every test starts from here.
     */
    private static GameActivity games() {
        MainActivityV2 main = Screens.logIn(Screens.ADMIN, Screens.ADMIN_PASSWORD);
        main.startActivity(new Intent(main, GameActivity.class));
        GameActivity games = AppHost.follow();
        AppHost.waitFor("the games", () -> Screens.rows(games, R.id.listView) == 3);
        return games;
    }

    private static int promotions(String appId) {
        // Holds the state object's lock while it finds the game by nAppId and reads its
        // promotionCnt.
        synchronized (AppHost.server().state()) {
            JsonObject game = Json.find(Json.array(AppHost.server().state().data("income"), "games"), "nAppId", appId);
            return game.get("promotionCnt").getAsInt();
        }
    }

    private static Fragment page(GameDetailAcitvity detail, Class<? extends Fragment> type) {
        // Returns the first attached fragment of the type, or fails the test when that tab is not
        // shown.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void d25d29GameListAndShareCountedAsPromotion() {
        GameActivity games = games();
        // The count is read before the share, so both the row text and the later rise by one are
        // checked against the server's value.
        int before = promotions("2001");
        List<String> first = Screens.rowTexts(games, R.id.listView).get(0);
        assertTrue(first.toString(), first.containsAll(Arrays.asList("征途手游", String.valueOf(before), "5820", "分成30%")));

        // from the list: the share goes to the share sheet, its completion is counted as a promotion
        UltimateRecyclerView list = games.findViewById(R.id.listView);
        // The spread button is clicked through the first row's view holder, because tapRow taps a
        // row by its text and not a button inside it.
        list.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.spreadButton).performClick();
        AppHost.idle();
        // The share goes out as a chooser, and the actual share intent is wrapped in its
        // EXTRA_INTENT.
        Intent sheet = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        String text = sheet.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("https://share.example/games/detail.html?nAppId=2001&channel=app&account=agent001"));
        // The completed share must raise the server's count by exactly one, and the list must then
        // show the new count.
        AppHost.waitFor("the promotion counted", () -> promotions("2001") == before + 1);
        AppHost.waitFor("the count shown", () -> Screens.rowTexts(games, R.id.listView).get(0).contains(String.valueOf(before + 1)));
        assertEquals("分享成功", Screens.toast());
    }

    @Test
    public void d26d27d28GameDetailCommentsAndSpreadCode() throws Exception {
        GameActivity games = games();
        Screens.tapRow(games, R.id.listView, "征途手游");
        GameDetailAcitvity detail = AppHost.follow();
        assertEquals("征途手游", Screens.text(detail, R.id.gameName));
        // The size cell shows only the number 150.
        assertEquals("150", Screens.text(detail, R.id.gameSize));
        // The three tabs appear only after the detail has loaded, so they are polled.
        AppHost.waitFor("the tabs", () -> ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabCount() == 3);
        // The rating is compared with a small tolerance because it is a float.
        assertEquals(4.5f, ((android.widget.RatingBar) detail.findViewById(R.id.smallBar)).getRating(), 0.01f);

        // the detail tab: notice, description, screenshots (a tap shows them full screen)
        Fragment about = page(detail, GameDetailFragment.class);
        assertEquals("新版本国战开启", ((com.snail.DoSimCard.ui.widget.ExpandableTextView)
                about.getView().findViewById(R.id.broadcast_content)).getText().toString());
        UltimateRecyclerView shots = about.getView().findViewById(R.id.listView);
        // When load-more is enabled the adapter counts one extra footer item, which is subtracted
        // to give the two screenshots.
        assertEquals(2, shots.getAdapter().getItemCount() - (shots.isLoadMoreEnabled() ? 1 : 0));
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The wait lets the list lay out its rows; findViewHolderForAdapterPosition returns null
        // for a row that has not been laid out.
        AppHost.idleFor(100);
        shots.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent full = AppHost.nextStarted();
        assertEquals(ImageFullScreenActivity.class.getName(), full.getComponent().getClassName());

        // the comments tab loads the game's comments
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(2).select();
        Fragment comments = page(detail, GameCommentFragment.class);
        UltimateRecyclerView commentList = comments.getView().findViewById(R.id.listView);
        // The comments tab loads its two comments with a request of its own.
        AppHost.waitFor("the comments", () -> Screens.rowTexts(commentList).size() == 2);
        assertTrue(Screens.rowTexts(commentList).get(0).containsAll(Arrays.asList("玩家小明", "画面很好，国战刺激")));

        // the spread tab's QR code holds the agent's share link
        ImageView code = page(detail, GameSpreadFragment.class).getView().findViewById(R.id.photo);
        // The QR image's pixels are copied into an int array so that ZXing's reader can decode the
        // bitmap.
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The spread link is the share link from the list plus a bssNo parameter.
        assertEquals("https://share.example/games/detail.html?nAppId=2001&channel=app&account=agent001&bssNo=BSS2001", link);
    }

    @Test
    public void d29ShareWithoutALinkOrWithoutAnAppToTakeIt() {
        GameActivity games = games();
        Screens.tapRow(games, R.id.listView, "天天赛车");
        GameDetailAcitvity detail = AppHost.follow();
        // The count for game 2002 is read before either share attempt, and must be unchanged at
        // the end.
        int before = promotions("2002");

        // no app on the device takes the share: the share fails with a message, nothing is counted
        shadowOf(AppHost.app()).checkActivities(true);
        Screens.click(detail, R.id.gameShare);
        assertEquals("分享失败", Screens.toast());
        shadowOf(AppHost.app()).checkActivities(false);

        // the user's data is not loaded (no share link): the share is refused with a message
        UserCache.getInstance().setUserNewInfo(null);
        Screens.click(detail, R.id.gameShare);
        assertEquals(Screens.string(R.string.share_url_invalid), Screens.toast());
        assertNull(AppHost.nextStarted());
        // The pause gives any late count request time to reach the server before the count is
        // compared.
        AppHost.idleFor(500);
        assertEquals(before, promotions("2002"));
    }
}
