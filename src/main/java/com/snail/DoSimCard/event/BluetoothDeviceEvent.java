/*
 * Carries one Bluetooth MAC address string, set at construction and read through getMac.
 */
package com.snail.DoSimCard.event;

/**
 * Bluetooth Device 事件
 */
public class BluetoothDeviceEvent {
    private String mac;

    public BluetoothDeviceEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
