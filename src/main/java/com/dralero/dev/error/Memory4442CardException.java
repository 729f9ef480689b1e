package com.dralero.dev.error;

public class Memory4442CardException extends DeviceIndicationException {

    public Memory4442CardException(short errorId) {
        super("4442卡", (byte) 14, errorId);
    }
}
