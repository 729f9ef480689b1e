package com.snail.DoSimCard.jobs.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.GameTuiGuangListModel;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.manager.UserCache;
import com.snail.DoSimCard.v2.main.MainActivityV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.ShareWrapper;

/**
 * ShareWrapper, called as its screens (promoted games, seller invite) would, with the
 * share SDK stand-in, which hands the share to Android's share sheet.
 */
@RunWith(AppRunner.class)
public class ShareTest {

    @Before
    public void newProcess() {
        UserCache.getInstance().setUserNewInfo(null);
    }

    /** A logged-in agent shares a promoted game (link with the agent's account) and an invite. */
    @Test
    public void shareGameAndInvite() {
        MainActivityV2 main = AppHost.startLoggedIn();
        String url = ShareWrapper.getShareUrl("1001");
        assertTrue(url, url.startsWith("https://share.example/games/detail.html?nAppId=1001&channel="));
        assertTrue(url, url.contains("&account=agent001&bssNo="));

        AppHost.nextStarted();
        new ShareWrapper(main).showShare(game(), null);
        Intent sent = shared();
        assertEquals("天天消除", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("<天天消除> 这款游戏不错,推荐给你:\n大小：50M\r\n三消益智游戏\n" + url));

        new ShareWrapper(main).showShare("成为我的分销商", "扫码加入", "https://share.example/invite?u=agent001", null);
        sent = shared();
        assertEquals("成为我的分销商", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("成为我的分销商\n扫码加入\nhttps://share.example/invite?u=agent001", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** Without a logged-in agent a game has no link: nothing is shared and the screen says so. */
    @Test
    public void noLinkWithoutLogin() {
        Activity login = AppHost.start();
        assertNull(ShareWrapper.getShareUrl("1001"));
        AppHost.nextStarted();
        new ShareWrapper(login).showShare(game(), null);
        assertEquals(login.getString(R.string.share_url_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());
    }

    private static GameTuiGuangListModel.ValueEntity.ListEntity game() {
        GameTuiGuangListModel.ValueEntity.ListEntity game = new GameTuiGuangListModel.ValueEntity.ListEntity();
        game.setnAppId("1001");
        game.setsAppName("天天消除");
        game.setsAppDesc(" 三消益智游戏 ");
        game.setiSize(50 * 1024 * 1024);
        game.setcScale("5");
        game.setcIcon("https://static.example/icons/1001.png");
        game.setIdownloadTimes(1200);
        return game;
    }

    /** The share sheet the app asked Android to show, and what it shares. */
    private static Intent shared() {
        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }
}
