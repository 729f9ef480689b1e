package com.dralero.dev.error;

public class DeviceNotFoundException extends DeviceBaseException {

    public DeviceNotFoundException() {
        super("设备服务不存在");
    }

    public DeviceNotFoundException(String serviceName) {
        super("设备服务不存在: " + serviceName);
    }
}
