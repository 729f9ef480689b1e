package com.snail.DoSimCard.bean.activityprocess;

/**
 * 设备支持规则
 */
public class DeviceSupportRule {

    /**
     * 人脸认证中的动作数字
     */
    public String facenum;

    /**
     * 人脸类型
     */
    public String facetype;

    /**
     * 支持的读卡器设备
     */
    public String[] deviceNum;

    /**
     * 支持港澳通行证读卡器设备
     */
    public String[] passport;

    /**
     * 支持的NFC读卡设备,以','分割
     */
    public String nfc;
}
