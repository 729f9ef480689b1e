package com.dralero.dev.error;

/**
 * An error reported by one device. Its status code is negative and carries the device id in
 * bits 16-23 and the device's error id in bits 0-15, so it never equals one of the fixed codes
 * -1 to -6 of DeviceErrorHandler (those would decode to device 0xFF, a non-positive error id).
 */
public class DeviceIndicationException extends DeviceBaseException {
    private final byte deviceId;
    private final short errorId;

    public DeviceIndicationException(String device, byte deviceId, short errorId) {
        super(device + "错误 (" + errorId + ")");
        this.deviceId = deviceId;
        this.errorId = errorId;
    }

    public int getErrorCode() {
        return 0x80000000 | ((deviceId & 0xFF) << 16) | (errorId & 0xFFFF);
    }

    public static int getDeviceId(int code) {
        return (code >> 16) & 0xFF;
    }

    public static int getErrorId(int code) {
        return code & 0xFFFF;
    }
}
