package com.dralero.dev.error;

public class DeviceServiceInitException extends DeviceBaseException {

    public DeviceServiceInitException() {
        super("设备服务未初始化");
    }
}
