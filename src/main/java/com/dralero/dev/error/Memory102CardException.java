package com.dralero.dev.error;

public class Memory102CardException extends DeviceIndicationException {

    public Memory102CardException(short errorId) {
        super("102卡", (byte) 17, errorId);
    }
}
