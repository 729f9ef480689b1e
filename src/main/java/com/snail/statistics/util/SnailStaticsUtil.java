/*
 * Static lookups for the statistics user agent: the app's version name from the package manager,
 * and the operator, SIM serial, device id and line number from the TelephonyManager that
 * telephony() fetches. The methods share no state and can be called in any order. A lookup that
 * throws is caught and gives "" instead of failing the caller.
 */
package com.snail.statistics.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * App and SIM facts for the statistics user agent. A value the system does not give (no SIM, no
 * permission) is "".
 */
public class SnailStaticsUtil {

    /**
     * The version name of this app's own package; a name-not-found or any other failure gives "".
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The SIM's operator: 中国移动, 中国联通, 中国电信, or the name the SIM gives.
     */
    public static String getProviderName(Context context) {
        TelephonyManager tm = telephony(context);
        // No telephony service gives a null operator, so this falls through to "" just as a
        // missing SIM does.
        String operator = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return "";
        }
        // The operator code is matched whole (String.matches) against fixed patterns per carrier;
        // a code matching none falls back to the name the SIM reports.
        if (operator.matches("4600[0247]|46008")) {
            return "中国移动";
        }
        if (operator.matches("4600[169]")) {
            return "中国联通";
        }
        if (operator.matches("4600[35]|46011")) {
            return "中国电信";
        }
        return tm.getSimOperatorName();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimSerial(Context context) {
        // Without the phone-state permission, or with no telephony service (a NullPointerException
        // on the null manager), the call throws and the catch returns ""; a null from the system
        // becomes "" through nonNull.
        try {
            return nonNull(telephony(context).getSimSerialNumber());
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEICode(Context context) {
        try {
            return nonNull(telephony(context).getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        try {
            return nonNull(telephony(context).getLine1Number());
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
