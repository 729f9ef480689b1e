/*
 * Builds key-value maps of device and user details for statistics. Device model, OS release and
 * Wi-Fi MAC address are read once into the static sData cache. Each getter copies that cache into
 * a fresh map and adds current values. The phone and card getters each build on the one before and
 * add their own keys, so callers can change the returned map without touching the cache.
 */
package com.snail.DoSimCard.ui.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.manager.UserCache;

import java.util.HashMap;
import java.util.Map;

/** 获取手机型号，版本，MAC地址，当前登录用户等相关信息 **/
public class DataInfomation {
    private static Map<String, String> sData = new HashMap<String, String>();

    /* 获取账号统计信息 */
    public static Map<String, String> getAccountDataInfomation() {
        // Fills the cache on the first call; later calls find sData non-empty and add nothing.
        initData(DoSimCardApp.getContext());

        Map<String, String> map = new HashMap<String, String>();
        map.putAll(sData);
        // The network type is read on every call rather than cached, so it reflects the connection
        // at the time of the call.
        map.put("手机网络名称", getConnectTypeName(DoSimCardApp.getContext()));
        String account = UserCache.getInstance().getAccount();
        map.put("account", account == null ? "NULL" : account);

        return map;
    }

    /*获取手机领取统计信息*/
    public static Map<String, String> getPhoneDataInfomation(String phoneNumber) {
        Map<String, String> map = getAccountDataInfomation();
        map.put("on_phone_number", phoneNumber);

        return map;
    }

    /*获取卡充值统计信息*/
    public static Map<String, String> getCardDataInfomation(String phoneNumber, String deviceNum, String deviceLink) {
        Map<String, String> map = getPhoneDataInfomation(phoneNumber);
        map.put("deviceNum", deviceNum);
        map.put("deviceLink", deviceLink);

        return map;
    }

    private static void initData(Context context) {
        if (sData == null || sData.isEmpty()) {
            String phoneModel = android.os.Build.MODEL;
            String versionModel = android.os.Build.VERSION.RELEASE;
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String macAddress = wifi.getConnectionInfo().getMacAddress();

            sData.put("手机型号", phoneModel);
            sData.put("手机版本", versionModel);
            sData.put("手机MAC地址", macAddress);
        }
    }

    /**
     * Returns the literal "NULL" when there is no active network, the same placeholder used for a
     * missing account.
     */
    private static String getConnectTypeName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (null != networkInfo) {
            return networkInfo.getTypeName();
        }

        return "NULL";
    }
}
