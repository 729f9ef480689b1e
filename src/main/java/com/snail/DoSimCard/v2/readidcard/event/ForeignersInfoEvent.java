/*
 * A data holder for a successful read of a foreign permanent resident card. The constructor fills
 * English and Chinese names, a customer id, the device verify value, the salt and a read type.
 * Each value is exposed only through a getter.
 */
package com.snail.DoSimCard.v2.readidcard.event;

/**
 *
 * 外国人永久居留身份证信息（读取成功）
 */
public class ForeignersInfoEvent {

    String enName;
    String cnName;
    String custId;
    String deviceVerify;
    String salt;
    String readType;
    /**
     * Argument order matters: enName comes before cnName, and both are Strings, so swapping them
     * would still compile.
     */
    public ForeignersInfoEvent(String enName, String cnName, String custId, String deviceVerify, String salt, String readType) {
        this.enName = enName;
        this.cnName = cnName;
        this.custId = custId;
        this.deviceVerify = deviceVerify;
        this.salt = salt;
        this.readType = readType;
    }

    public String getEnName() {
        return enName;
    }

    public String getCnName() {
        return cnName;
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

    public String getReadType() { return readType; }
}
