/*
 * Parses JSON process-config strings with fastjson into DeviceSupportRule or UploadPicRule and
 * pulls out single settings: the reader device lists, upload picture counts, sample image URLs and
 * face-liveness values. Every getter parses the string it is given again, so callers pass the same
 * config to several getters and nothing is cached or shared between calls. Most getters return
 * null, or -1 for counts, when the config string is null or empty or the wanted field is absent.
 * initDeviceListBundle combines the three device getters and writes the results into a Bundle.
 */
package com.snail.DoSimCard.ProcessManager;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.snail.DoSimCard.bean.activityprocess.DeviceSupportRule;
import com.snail.DoSimCard.bean.activityprocess.UploadPicRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 活动流程,工具类
 */
public class ActivityProcessManager {

    private static final String TAG = "ActivityProcessManager";

    /**
     * The private constructor means the class cannot be instantiated and is used only through its
     * static methods.
     */
    private ActivityProcessManager() {

    }

    /**
     * Wraps deviceNum with Arrays.asList, which gives a fixed-size view where add or remove throw
     * UnsupportedOperationException; initDeviceListBundle copies it into an ArrayList for that
     * reason.
     */
    public static List<String> getIdCardDeviceRule(String deviceRule) {
        if(TextUtils.isEmpty(deviceRule)) {
            return null;
        }
        // fastjson throws JSONException on malformed text, and nothing here catches it.
        DeviceSupportRule rule = JSON.parseObject(deviceRule, DeviceSupportRule.class);
        if(rule.deviceNum != null) {
            return Arrays.asList(rule.deviceNum);
        }
        return null;
    }

    public static List<String> getPassportDeviceRule(String deviceRule) {
        if(TextUtils.isEmpty(deviceRule)) {
            return null;
        }
        DeviceSupportRule rule = JSON.parseObject(deviceRule, DeviceSupportRule.class);
        if(rule.passport != null) {
            return Arrays.asList(rule.passport);
        }
        return null;
    }

    /**
     * nfc is one comma-separated string rather than an array, e.g. "3,5" gives ["3","5"]. split
     * does not trim, so "3, 5" gives " 5".
     */
    public static List<String> getNfcDeviceRule(String deviceRule) {
        if(TextUtils.isEmpty(deviceRule)) {
            return null;
        }
        DeviceSupportRule rule = JSON.parseObject(deviceRule, DeviceSupportRule.class);
        if(!TextUtils.isEmpty(rule.nfc)) {
            return Arrays.asList(rule.nfc.split(","));
        }
        return null;
    }

    /**
     * 支持身份证上传的数量; -1为不支持
     * @param deviceRule
     * @return
     */
    public static int getIdCardUploadPicNum(String deviceRule) {
        if(TextUtils.isEmpty(deviceRule)) {
            return -1;
        }
        UploadPicRule rule = JSON.parseObject(deviceRule, UploadPicRule.class);
        // Integer.valueOf throws NumberFormatException for non-numeric text; "2" gives 2. Per the
        // Javadoc, -1 means unsupported.
        if(!TextUtils.isEmpty(rule.num)) {
            return Integer.valueOf(rule.num);
        }
        return -1;
    }

    /**
     * 支持港澳通行证上传的数量; -1为不支持
     * @param deviceRule
     * @return
     */
    public static int getPassportUploadPicNum(String deviceRule) {
        if(TextUtils.isEmpty(deviceRule)) {
            return -1;
        }
        UploadPicRule rule = JSON.parseObject(deviceRule, UploadPicRule.class);
        if(!TextUtils.isEmpty(rule.hznum)) {
            return Integer.valueOf(rule.hznum);
        }
        return -1;
    }

    public static String[] getIdCardUploadSampleUrl(String deviceRule) {
        if(TextUtils.isEmpty(deviceRule)) {
            return null;
        }
        UploadPicRule rule = JSON.parseObject(deviceRule, UploadPicRule.class);
        // String.split drops trailing empty pieces, so "a.png,b.png," yields two URLs.
        if(!TextUtils.isEmpty(rule.url)) {
            return rule.url.split(",");
        }
        return null;
    }

    public static String[] getPassportUploadSampleUrl(String deviceRule) {
        if(TextUtils.isEmpty(deviceRule)) {
            return null;
        }
        UploadPicRule rule = JSON.parseObject(deviceRule, UploadPicRule.class);
        if(!TextUtils.isEmpty(rule.hzurl)) {
            return rule.hzurl.split(",");
        }
        return null;
    }
    public static String[] getJlzUploadSampleUrl(String deviceRule) {
        if(TextUtils.isEmpty(deviceRule)) {
            return null;
        }
        UploadPicRule rule = JSON.parseObject(deviceRule, UploadPicRule.class);
        if(!TextUtils.isEmpty(rule.jlzurl)) {
            return rule.jlzurl.split(",");
        }
        return null;
    }

    /**
     * Returns an empty array only for an empty config; if the key is missing from valid JSON,
     * deviceNum and so the result are null.
     */
    public static String[] getDeviceRule(String deviceRule) {
        if(TextUtils.isEmpty(deviceRule)) {
            return new String[0];
        }
        DeviceSupportRule rule = JSON.parseObject(deviceRule, DeviceSupportRule.class);
        return rule.deviceNum;
    }

    /**
     * Reads the same num field as getIdCardUploadPicNum, but parses uploadRule without first
     * checking it for null or empty.
     */
    public static int getUploadPicNum(String uploadRule) {
        UploadPicRule rule = JSON.parseObject(uploadRule, UploadPicRule.class);
        if(!TextUtils.isEmpty(rule.num)) {
            return Integer.valueOf(rule.num);
        }
        return -1;
    }

    /**
     * 获取活体认证动作数
     *
     * @param deviceRule
     * @return
     */
    public static String getFaceActionNum(String deviceRule) {
        if (TextUtils.isEmpty(deviceRule)) {
            return null;
        }
        // facenum is returned as the raw string; any numeric conversion is left to the caller.
        DeviceSupportRule rule = JSON.parseObject(deviceRule, DeviceSupportRule.class);
        if (rule.facenum != null) {
            return rule.facenum;
        }
        return null;
    }

    /**
     * 获取活体类型
     *
     * @param deviceRule
     * @return
     */
    public static String getFaceType(String deviceRule) {
        if (TextUtils.isEmpty(deviceRule)) {
            return null;
        }
        DeviceSupportRule rule = JSON.parseObject(deviceRule, DeviceSupportRule.class);
        if (rule.facetype != null) {
            return rule.facetype;
        }
        return null;
    }

    /**
     * 判断是否支持人脸
     *
     * @param devices 支持的设备
     * @return true支持 false不支持
     */
    public static boolean isSupportFacial(List<String> devices) {
        // Needs a non-null list and an exact match on "8"; a padded value such as " 8" does not
        // count.
        if (devices.contains("8")) {
            return true;
        }
        return false;
    }

    /**
     * 初始化设备Bundle数据
     * @param processConfig
     * @param bundle
     */
    public static void initDeviceListBundle(String processConfig, Bundle bundle) {
        List<String> idCardDeviceRule = ActivityProcessManager.getIdCardDeviceRule(processConfig);
        // An ArrayList is built because putStringArrayList takes an ArrayList, and the
        // Arrays.asList view is not one; this is also why the cast below succeeds.
        List<String> supportDeviceList = new ArrayList<>(3);
        if(idCardDeviceRule != null){
            supportDeviceList.addAll(idCardDeviceRule);
        }
        // The key is always written, with an empty list when the rule is absent, so readers never
        // get null for it.
        bundle.putStringArrayList("support_devices_for_read", (ArrayList<String>) supportDeviceList);

        List<String> passportDeviceList = new ArrayList<>(3);
        List<String> passportDeviceRule = ActivityProcessManager.getPassportDeviceRule(processConfig);
        if(passportDeviceRule != null) {
            passportDeviceList.addAll(passportDeviceRule);
        }
        bundle.putStringArrayList("passport_for_read", (ArrayList<String>) passportDeviceList);

        List<String> nfcDeviceList = new ArrayList<>(3);
        List<String> nfcDeviceRule = ActivityProcessManager.getNfcDeviceRule(processConfig);
        if(nfcDeviceRule != null) {
            nfcDeviceList.addAll(nfcDeviceRule);
        }
        bundle.putStringArrayList("nfc_for_read", (ArrayList<String>) nfcDeviceList);
    }
}
