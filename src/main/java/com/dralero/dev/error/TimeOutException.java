package com.dralero.dev.error;

public class TimeOutException extends DeviceBaseException {

    public TimeOutException() {
        super("操作超时");
    }
}
