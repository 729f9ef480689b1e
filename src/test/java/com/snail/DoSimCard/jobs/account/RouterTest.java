/*
 * Checks that Router.route starts the right activity for each link, and that the entry activity
 * handles requests arriving from the chat app. Every route call is paired with one
 * AppHost.nextStarted, so a rejected link must leave nothing started. fromChatApp builds the
 * incoming intent by sending it through the chat SDK's own channel and then taking what was
 * started.
 */
package com.snail.DoSimCard.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.DoSimCard.ui.activity.buypkg.BuyPkgContentActivity;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.snail.DoSimCard.ui.activity.login.WelcomeActivity;
import com.snail.DoSimCard.v2.main.MainActivityV2;
import com.snail.DoSimCard.v2.recharge.RechargeActivity;
import com.snail.DoSimCard.v2.router.Router;
import com.snail.DoSimCard.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Deep-link routing (as its callers, the home cells, the scanner and the recharge page, call it), return from the chat app. */
@RunWith(AppRunner.class)
public class RouterTest {
    @Test
    public void deepLinksOpenTheirScreens() {
        MainActivityV2 main = AppHost.startLoggedIn();

        Router.route(main, "agentpay://remit");
        Intent customer = AppHost.nextStarted();
        assertEquals(RechargeActivity.class.getName(), customer.getComponent().getClassName());
        // Both payment schemes open RechargeActivity and differ only by tab index: remit gives 0
        // and addmoney gives 1. The -1 default makes a missing extra fail.
        assertEquals(0, customer.getIntExtra("open_recharge_tab_index", -1));
        Router.route(main, "addmoney://self");
        assertEquals(1, AppHost.nextStarted().getIntExtra("open_recharge_tab_index", -1));
        // http and https links both open the web view with the URL passed through unchanged.
        for (String url : new String[] {"https://portal.example/act/1.html", "http://portal.example/act/2.html"}) {
            Router.route(main, url);
            Intent web = AppHost.nextStarted();
            assertEquals(CordovaWVActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(url, web.getStringExtra("web_url"));
        }
        Router.route(main, "buypackage://");
        assertEquals(BuyPkgContentActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // null, empty, scheme-less and unsupported-scheme links start nothing; each URL doubles as
        // the failure message.
        for (String url : new String[] {null, "", "portal.example/act/1.html", "ftp://portal.example/x"}) {
            Router.route(main, url);
            assertNull(url, AppHost.nextStarted());
        }
    }

    @Test
    public void chatAppRequestsOpenTheAppOrShowItsMessage() {
        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        // The extension info text is the text the toast is expected to show.
        show.message = new WXMediaMessage(new WXAppExtendObject("来自好友的邀请", (String) null));
        WXEntryActivity shown = AppHost.launch(fromChatApp(show));
        Ui.toast("来自好友的邀请");
        // The entry activity finishes after showing the message.
        assertTrue(shown.isFinishing());

        // A get-message request opens WelcomeActivity instead.
        AppHost.launch(fromChatApp(new GetMessageFromWX.Req()));
        assertEquals(WelcomeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /**
     * The intent the chat app sends to the app's entry activity: made with the chat SDK's own
     * channel from the chat app's package, with the token extra the receiving side checks.
     */
    private static Intent fromChatApp(BaseReq req) {
        // The wrapper reports the chat app's package name, so the SDK channel sends as if from it.
        Context chatApp = new ContextWrapper(AppHost.app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppHost.app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        // This token matches the extra put back on the captured intent below.
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendreq?appid=";
        args.bundle = bundle;
        // The send must succeed before nextStarted is read.
        assertTrue(MMessageActV2.send(chatApp, args));
        // The captured intent gets the token extra under the key the receiving side checks.
        return AppHost.nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }
}
