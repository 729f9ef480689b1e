/*
 * Reads the app's own version name and version code from the PackageManager, and returns a fixed
 * fallback value when the lookup fails.
 */
package com.snail.DoSimCard.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppVerUtils {
    /**
     * 获取当前应用版本名称
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        // Any exception, or a null or empty version name, gives an empty string, so callers never
        // get null.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }


    public static int getVerCode(Context context) {
        // Stays -1 when the package lookup throws NameNotFoundException.
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }
}
