package com.snail.DoSimCard.event;

/**
 * Carries customer name, id and address with deviceVerify, salt and readType, as six Strings fixed
 * by the constructor.
 */
public class IdCardInfoEvent {
    /**
     * These fields have package access and are not final, so code in this package can read or
     * change them directly, outside the getters.
     */
    String custName;
    String custId;
    String addr;
    String deviceVerify;
    String salt;
    String readType;

    /**
     * Takes six Strings by position; swapped arguments compile and silently land in the wrong
     * fields.
     */
    public IdCardInfoEvent(String custName, String custId, String addr, String deviceVerify, String salt,String readType) {
        this.custName = custName;
        this.custId = custId;
        this.addr = addr;
        this.deviceVerify = deviceVerify;
        this.salt = salt;
        this.readType = readType;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustId() {
        return custId;
    }

    public String getAddr() {
        return addr;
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
