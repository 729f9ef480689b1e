package com.dralero.dev.error;

/**
 * Base of the device errors; the reason is the text shown to the user.
 */
public class DeviceBaseException extends Exception {

    public DeviceBaseException(String reason) {
        super(reason);
    }

    public String getErrorReason() {
        return getMessage();
    }
}
