package com.dralero.dev.error;

public class PrinterException extends DeviceIndicationException {

    public PrinterException(short errorId) {
        super("打印机", (byte) 7, errorId);
    }
}
