package com.dralero.dev.error;

public class MagCardException extends DeviceIndicationException {

    public MagCardException(short errorId) {
        super("磁卡", (byte) 2, errorId);
    }
}
