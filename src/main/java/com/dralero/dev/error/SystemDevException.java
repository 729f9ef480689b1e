package com.dralero.dev.error;

public class SystemDevException extends DeviceIndicationException {

    public SystemDevException(short errorId) {
        super("系统设备", (byte) 0, errorId);
    }
}
