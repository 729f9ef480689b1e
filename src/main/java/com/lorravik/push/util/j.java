package com.lorravik.push.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.List;
import java.util.UUID;

/**
 * App facts and settings of the push client. The app key and the push server's base address are
 * settings: meta-data MPUSH_APPKEY and MPUSH_SERVER of the application in the manifest.
 */
public class j {
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * The app key (meta-data MPUSH_APPKEY).
     */
    public static String a(Context context) {
        return metaData(context, "MPUSH_APPKEY");
    }

    /**
     * Base address of the push server (meta-data MPUSH_SERVER), without a trailing "/".
     */
    public static String b(Context context) {
        String server = metaData(context, "MPUSH_SERVER");
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    /**
     * This installation's device id, made once and kept.
     */
    public static String c(Context context) {
        String id = (String) i.b("mpush_shared_devid", "");
        if (b.a(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            i.a("mpush_shared_devid", id);
        }
        return id;
    }

    /**
     * The app's version code; 0 when unknown.
     */
    public static int e(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The installed apps that are not system apps, package names joined by ",".
     */
    public static String k(Context context) {
        StringBuilder apps = new StringBuilder();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo p : packages) {
            if (p.applicationInfo != null && (p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if (apps.length() > 0) {
                    apps.append(',');
                }
                apps.append(p.packageName);
            }
        }
        return apps.toString();
    }

    /**
     * True at most once a day per key: when a day has passed since the time stored under the key
     * (or none is stored); then the time is stored.
     */
    public static boolean a(String key, Context context) {
        long now = System.currentTimeMillis();
        long last = (Long) i.b(key, Long.valueOf(0L));
        if (now - last < DAY && now >= last) {
            return false;
        }
        i.a(key, Long.valueOf(now));
        return true;
    }

    private static String metaData(Context context, String name) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String value = meta == null ? null : meta.getString(name);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
