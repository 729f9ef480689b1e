package com.dralero.dev.error;

public class DeviceUnkownException extends DeviceBaseException {

    public DeviceUnkownException() {
        super("未知错误");
    }
}
