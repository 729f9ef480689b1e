package com.lorravik.push.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device data for the statistics upload.
 */
public class a {

    /** model */
    public static String a() {
        return Build.MODEL;
    }

    /** system version */
    public static String b() {
        return Build.VERSION.RELEASE;
    }

    /** manufacturer */
    public static String c() {
        return Build.MANUFACTURER;
    }

    /** brand */
    public static String d() {
        return Build.BRAND;
    }

    /** language of the device */
    public static String a(Context context) {
        return locale(context).getLanguage();
    }

    /** country of the device */
    public static String b(Context context) {
        return locale(context).getCountry();
    }

    /** time zone id */
    public static String c(Context context) {
        return TimeZone.getDefault().getID();
    }

    private static Locale locale(Context context) {
        return context.getResources().getConfiguration().locale;
    }
}
