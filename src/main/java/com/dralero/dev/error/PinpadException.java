package com.dralero.dev.error;

public class PinpadException extends DeviceIndicationException {

    public PinpadException(short errorId) {
        super("密码键盘", (byte) 1, errorId);
    }
}
