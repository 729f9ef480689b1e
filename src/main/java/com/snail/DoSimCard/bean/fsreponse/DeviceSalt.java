package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 读卡设备盐值.
 */
public class DeviceSalt extends DataModel {
    /** the salt handed to the ID-card reader as its verify token */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
