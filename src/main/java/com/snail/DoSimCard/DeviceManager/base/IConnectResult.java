package com.snail.DoSimCard.DeviceManager.base;

/**
 * 设备连接
 */

public interface IConnectResult {

    /**
     * 连接成功(绑定设备)
     */
    void onConnectSucess(String deviceName);


    /**
     * 连接失败
     */
    void onConnectFailure(String message);
}
