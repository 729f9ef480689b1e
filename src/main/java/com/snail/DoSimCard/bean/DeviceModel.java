/*
 * Plain holder for an int image resource, a name and a device number string; all fields are public
 * and mutable.
 */
package com.snail.DoSimCard.bean;

public class DeviceModel {
    public int imageRes;
    public String name;
    public String deviceNum;

    public DeviceModel(int imageRes, String name, String deviceNum) {
        this.imageRes = imageRes;
        this.name = name;
        this.deviceNum = deviceNum;
    }
}
