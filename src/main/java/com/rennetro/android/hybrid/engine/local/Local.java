/*
 * Keeps one shared pair of storage paths for the hybrid web app and starts the background package
 * update through LocalService. Packages are unpacked into an internal files directory, and
 * downloads land in an external cache directory.
 */
package com.rennetro.android.hybrid.engine.local;

import android.app.Application;

import com.rennetro.android.hybrid.log.LogUtils;

import java.io.File;

public class Local {
    public final String WEB_ROOT_PATH;
    public final String WEB_APP_DOWNLOAD_PATH;
    private Application app;

    private static Local mLocal;

    /**
     * The first call's Application fixes both paths; later calls return the same instance and
     * ignore their argument.
     */
    public static Local getInstance(Application app) {
        if (mLocal == null)
            mLocal = new Local(app);
        return mLocal;
    }

    private Local(Application app) {
        this.app = app;
        WEB_ROOT_PATH = app.getFilesDir() + File.separator + "webapp";
        WEB_APP_DOWNLOAD_PATH = app.getExternalCacheDir() + File.separator + "webapp_download";
    }

    public void init(String version, String appKey) {
        LocalService.startUpdate(app, version, appKey);
    }


    public String getWebRootPath() {
        return WEB_ROOT_PATH;
    }

    public String getWebAppDownloadPath() {
        LogUtils.d(WEB_APP_DOWNLOAD_PATH);
        return WEB_APP_DOWNLOAD_PATH;
    }
}
