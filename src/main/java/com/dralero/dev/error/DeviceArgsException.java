package com.dralero.dev.error;

public class DeviceArgsException extends DeviceBaseException {

    public DeviceArgsException() {
        this("参数错误");
    }

    public DeviceArgsException(String reason) {
        super(reason);
    }
}
