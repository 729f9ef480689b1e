/*
 * Starts and stops the push SDK and reports the device's push client id to the server together
 * with the logged-in account. setPushId stores the id and tries bind at once. bind sends only when
 * the id, account and user id are all present and the manifest metadata can be read. An id that
 * arrives before login is therefore kept in mPushCid until bind is called again. logout stops the
 * service and forgets the id.
 */
package com.snail.DoSimCard.manager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.igexin.sdk.PushManager;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.bean.fsreponse.CidModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.utils.Logger;

/**
 * Description：AppPushManager
 */

public class AppPushManager {

    private static final String TAG = "AppPushManager";

    private static volatile AppPushManager ourInstance;

    /**
     * Push client id; null until setPushId is called and again after logout.
     */
    private String mPushCid = null;

    private AppPushManager() {
    }

    /**
     * Lazy singleton with no locking; the first caller creates it.
     */
    public static AppPushManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new AppPushManager();
        }
        return ourInstance;
    }

    public void startGeTuiPush() {
        PushManager.getInstance().initialize(DoSimCardApp.getContext());
    }

    public void stopGeTuiPush() {
        PushManager.getInstance().stopService(DoSimCardApp.getContext());
    }

    public void logout() {
        stopGeTuiPush();
        mPushCid = null;
    }

    public void setPushId(String pushId) {
        mPushCid = pushId;

        bind();
    }

    public void bind() {
        if (TextUtils.isEmpty(mPushCid)) {
            return;
        }

        String account = UserCache.getInstance().getAccount();
        String userId = UserCache.getInstance().getUserId();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(userId)) {
            return;
        }

        ApplicationInfo appInfo = null;
        try {
            appInfo = DoSimCardApp.getContext().getPackageManager().getApplicationInfo(DoSimCardApp.getContext().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }

        // The package lookup failed, so there is no metadata to read the push app id from and
        // nothing is sent.
        if (appInfo == null) {
            return;
        }

        // Reads the push app id from the manifest meta-data under the PUSH_APPID key.
        String pushAppId = appInfo.metaData.getString("PUSH_APPID");
        Logger.i(TAG, "account = " + account + ", userId = " + userId);

        FSNetTask.sendCid(TAG, account, userId, pushAppId, mPushCid, new CidResponse());
    }

    public void unbind() {
    }

    public String getPushCid() {
        return mPushCid;
    }

    /**
     * Every callback is empty, so the server's reply to sendCid is not acted on.
     */
    private class CidResponse implements IFSResponse<CidModel> {

        @Override
        public void onSuccess(CidModel cidModel) {
        }

        @Override
        public void onException(CidModel cidModel) {
        }

        @Override
        public void onNetWorkError() {
        }

        @Override
        public void onServerError() {
        }

    }
}
