package com.dralero.dev.error;

public class BarCodeException extends DeviceIndicationException {

    public BarCodeException(short errorId) {
        super("条码", (byte) 15, errorId);
    }
}
