/*
 * Collects device identity and hardware details: a JSON summary of identifiers, build fields and
 * display metrics, fallback chains that choose a single identifier, build and density getters, and
 * two NFC flags returned as strings. The identifier methods query TelephonyManager and WifiManager
 * on every call and cache nothing.
 */
package com.snail.DoSimCard.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.snail.DoSimCard.DoSimCardApp;

import org.json.JSONObject;

public class DeviceUtils {

    /**
     * These four model strings are compared exactly against Build.MODEL by isSupportNfc.
     */
    private static final String HUAWEI_6_PLUS = "PE-TL10";
    private static final String HUAWEI_META_7 = "HUAWEI MT7-TL10";
    private static final String BBK_VIVO_XPLAY_3S = "vivo Xplay3S";
    private static final String MOBILE_N1 = "M821";

    public static String getDeviceInfo(Context context) {
        try {
            // Any exception while collecting, such as a missing system service or a refused
            // telephony call, is printed, and the method returns null instead of partial JSON.
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            String device_model = android.os.Build.MODEL;
            String imsi = tm.getSubscriberId();

            json.put("mac_address", mac);
            json.put("device_id", getDeviceId(context));
            json.put("device_type", device_model);
            json.put("imsi", imsi);
            json.put("product", android.os.Build.PRODUCT);
            // versionCode carries the SDK level as a number, and versionName carries the release
            // string.
            json.put("versionCode", android.os.Build.VERSION.SDK_INT);
            json.put("versionName", android.os.Build.VERSION.RELEASE);
            json.put("finger_print", android.os.Build.FINGERPRINT);

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            json.put("width", dm.widthPixels);
            json.put("height", dm.heightPixels);
            json.put("density", dm.density);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the telephony device id, else the secure ANDROID_ID, else the Wi-Fi MAC address.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String device_id = telephonyManager.getDeviceId();
        if (TextUtils.isEmpty(device_id)) {
            device_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String mac = wifi.getConnectionInfo().getMacAddress();

        if (!TextUtils.isEmpty(device_id)) {
            return device_id;
        }

        return mac;
    }

    //是否支持NFC
    public static String isSupportNfc() {
        String device_model = android.os.Build.MODEL;
        Log.i("device", device_model);
        // Only these exact model strings return "0". Every other model, including unknown ones,
        // gets "1" without any check of NFC hardware.
        if (device_model.equals(HUAWEI_META_7)
                || device_model.equals(BBK_VIVO_XPLAY_3S)
                || device_model.equals(HUAWEI_6_PLUS)
                || device_model.equals(MOBILE_N1)
                ) {
            return "0";
        } else {
            return "1";
        }
    }

    public static String isSystemSupportNfc() {

        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(DoSimCardApp.getContext());

        // Here "1" means no default NFC adapter was found and "0" means one exists; the
        // application context is used instead of a caller's.
        if (adapter == null) {
            return "1";
        } else {
            return "0";
        }

    }


    /**
     * Falls back in this order: device id, then MAC address, then IMSI. If all are empty it
     * returns an empty string rather than null.
     */
    public static String getDeviceUniqueId(Context context) {
        String device_id = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //deviceid
        device_id = tm.getDeviceId();
        if (!TextUtils.isEmpty(device_id)) {
            return device_id;
        }

        //macAddress
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String macAddress = wifiManager.getConnectionInfo().getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }

        //imsi
        String subscriberId = tm.getSubscriberId();
        if (!TextUtils.isEmpty(subscriberId)) {
            return subscriberId;
        }
        return "";
    }

    /**
     * 制造商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 操作系统版本
     */
    public static String getOsVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static float getDeviceDensity() {
        // Uses the application context, so no Context argument is needed; the result is the
        // display scale factor, such as 2.0 on a screen at twice the baseline density.
        Resources resources = DoSimCardApp.getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }
}
