package com.dralero.dev.error;

/**
 * Errors of the two serial ports (devices 0x81 and 0x82).
 */
public class SerialPortException extends DeviceIndicationException {

    SerialPortException(int port, short errorId) {
        super("串口" + port, (byte) (0x80 + port), errorId);
    }

    public static class SerialPort1Exception extends SerialPortException {
        public SerialPort1Exception(short errorId) {
            super(1, errorId);
        }
    }

    public static class SerialPort2Exception extends SerialPortException {
        public SerialPort2Exception(short errorId) {
            super(2, errorId);
        }
    }
}
