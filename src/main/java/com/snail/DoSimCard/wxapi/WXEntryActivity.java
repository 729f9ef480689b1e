/*
 * Handles requests from WeChat through ShareSDK's handler activity. A launch request opens this
 * app's own launch activity, and a show request carrying an app-extension payload shows its
 * extInfo as a short toast.
 */
package com.snail.DoSimCard.wxapi;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.snail.DoSimCard.utils.ToastUtils;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // 從微信跳转到本app
        Intent launchIntent = getPackageManager().
                getLaunchIntentForPackage(getPackageName());
        startActivity(launchIntent);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // 展示微信传来的附加信息
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            ToastUtils.showShort(obj.extInfo);
        }
    }
}
