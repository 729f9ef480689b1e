/*
 * Wraps a device MAC address string and serializes itself with fastjson. The JSON key comes from
 * the getter and is spelled deviceMacAdress, as it stands.
 */
package com.snail.DoSimCard.bean;

import com.alibaba.fastjson.JSON;

/**
 * 设备信息
 */
public class DeviceInfo {

    private String deviceMacAdress;

    public DeviceInfo(String deviceMacAdress) {
        this.deviceMacAdress = deviceMacAdress;
    }

    public String getDeviceMacAdress() {
        return deviceMacAdress;
    }

    public void setDeviceMacAdress(String deviceMacAdress) {
        this.deviceMacAdress = deviceMacAdress;
    }

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
