package com.dralero.dev.error;

public class DeviceBusyException extends DeviceBaseException {

    public DeviceBusyException() {
        super("设备忙");
    }
}
