package com.dralero.dev.error;

public class ICCardException extends DeviceIndicationException {

    public ICCardException(short errorId) {
        super("IC卡", (byte) 3, errorId);
    }
}
