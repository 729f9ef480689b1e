package com.snail.DoSimCard.config;

import android.graphics.Color;
import android.os.Environment;

/**
 * The app's folders on external storage and shared UI constants. Every folder path ends with "/",
 * so callers append a file name directly.
 */
public class Constant {

    /** Root of the app's files: {external storage}/dosimcard/ */
    public static final String APP_ROOT_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/dosimcard/";

    /** Pictures the app takes, crops or compresses; cleared when the app exits. */
    public static final String APP_IMAGE_PARENT_PATH = APP_ROOT_PATH + "images/";

    /** Working folder of the voice engine. */
    public static final String APP_AUDIO_WK_PATH = APP_ROOT_PATH + "audio/";

    /** Downloaded pictures (config GIFs and the like). */
    public static final String APP_DOWNLOADS_IMAGE_PARENT_PATH = APP_ROOT_PATH + "donwloads/images/";

    /**
     * Other downloads, the update APK among them. DownloadApkService has the system download
     * manager write into the public folder "/dosimcard/donwloads/others/", which is this folder.
     */
    public static final String APP_DOWNLOADS_OTHERS_PATH = APP_ROOT_PATH + "donwloads/others/";

    /** Colours of the pull-to-refresh spinner. */
    public static final int[] REFRESH_COLOR_SCHEME = {
            Color.parseColor("#FF6600"),
            Color.parseColor("#3F51B5"),
            Color.parseColor("#4CAF50"),
            Color.parseColor("#F44336")
    };
}
