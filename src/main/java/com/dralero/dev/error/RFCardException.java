package com.dralero.dev.error;

public class RFCardException extends DeviceIndicationException {

    public RFCardException(short errorId) {
        super("非接卡", (byte) 8, errorId);
    }
}
