/*
 * A data holder for a successful read of a Hong Kong, Macau or Taiwan residence permit. The
 * constructor stores a name, a customer id, the device verify value, the salt and a read type. The
 * getters return them unchanged.
 */
package com.snail.DoSimCard.v2.readidcard.event;

/**
 *
 * 港澳台居住证读取成功信息获取
 */
public class HMTInfoEvent {

    String name;
    String custId;
    String deviceVerify;
    String salt;
    String readType;

    public HMTInfoEvent(String name, String custId, String deviceVerify, String salt, String readType) {
        this.name = name;
        this.custId = custId;
        this.deviceVerify = deviceVerify;
        this.salt = salt;
        this.readType = readType;
    }

    public String getName() {
        return name;
    }

    public String getCustId() {
        return custId;
    }

    public String getDeviceVerify() {
        return deviceVerify;
    }

    public String getSalt() {
        return salt;
    }

    public String getReadType() {
        return readType;
    }
}
