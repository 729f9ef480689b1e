/*
 * Gives each ID-device kind a string code and decodes codes back, in two separate numbering
 * schemes: one for reading devices (getDeviceNum/getDevice) and one for card-writing devices
 * (getWriteDeviceNum/getWriteDevice). Neither decoder fully inverts its encoder. The reading
 * scheme shares one code between two kinds and leaves several codes undecoded. The writing scheme
 * covers only four kinds. isUpFileStatus is a separate per-kind yes/no flag.
 */
package com.snail.DoSimCard.ui.activity.devicemvp;

/**
 * 设备定义
 */
public enum IDDevice {
    JINGLUN,//精伦
    YISHU,//易数
    SHENSI,//神思
    YISHOUBAO,//易手宝
    MANUAL,//手动输入、无设备
    PHOTO,//拍照
    JIEDE,//捷德
    FACIAL,//人脸识别
    XINTONG,//新统
    NFC,//NFC
    STK;

    /**
     * MANUAL and PHOTO both encode as "5", and getDevice("5") yields MANUAL, so PHOTO does not
     * survive a round trip.
     */
    public static String getDeviceNum(IDDevice device){
        switch (device){
            case JINGLUN:
                return "1";
            case YISHU:
                return "2";
            case SHENSI:
                return "3";
            case YISHOUBAO:
                return "4";
            case MANUAL:
                return "5";
            case PHOTO:
                return "5";
            case JIEDE:
                return "6";
            case FACIAL:
                return "8";
            case XINTONG:
                return "9";
            case NFC:
                return "7";
            case STK:
                return "10";
            default:
                return "1";
        }
    }

    /**
     * Parses with Integer.parseInt, so null or non-numeric input throws NumberFormatException.
     * Only 1–6 and 8 decode; the encoder's 7 (NFC), 9 (XINTONG) and 10 (STK) return null, as does
     * any other number.
     */
    public static IDDevice getDevice(String type){

        switch (Integer.parseInt(type)) {
            case 1:
                return JINGLUN;
            case 2:
                return YISHU;
            case 3:
                return SHENSI;
            case 4:
                return YISHOUBAO;
            case 5:
                return MANUAL;
            case 6:
                return JIEDE;
            case 8:
                return FACIAL;
            default:
                return null;
        }
    }

    /**
     * Write codes follow a different numbering from getDeviceNum; only four kinds have one, and
     * every other kind gets "-1".
     */
    public static String getWriteDeviceNum(IDDevice device) {
        switch (device) {
            case YISHU:
                return "4";
            case YISHOUBAO:
                return "2";
            case JIEDE:
                return "1";
            case STK:
                return "5";
            default:
                return "-1";
        }
    }

    /**
     * Exact inverse of getWriteDeviceNum for its four codes; "-1" and any other string return
     * null. A null type throws NullPointerException from equals.
     */
    public static IDDevice getWriteDevice(String type) {

        if (type.equals("1"))
            return JIEDE;
        else if (type.equals("2"))
            return YISHOUBAO;
        else if (type.equals("4"))
            return YISHU;
        else if (type.equals("5"))
            return STK;
        else
            return null;
    }

    /**
     * Only the four listed reader kinds return false; PHOTO and every unlisted kind, such as
     * MANUAL or NFC, return true.
     */
    public static boolean isUpFileStatus(IDDevice device) {
        switch (device) {
            case PHOTO:
                return true;
            case YISHOUBAO:
            case JINGLUN:
            case SHENSI:
            case YISHU:
                return false;
            default:
                return true;
        }
    }
}
