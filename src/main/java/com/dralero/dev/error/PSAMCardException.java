package com.dralero.dev.error;

/**
 * Errors of the three PSAM card slots (devices 4 to 6).
 */
public class PSAMCardException extends DeviceIndicationException {

    PSAMCardException(int slot, short errorId) {
        super("PSAM卡" + slot, (byte) (3 + slot), errorId);
    }

    public static class PSAMCard1Exception extends PSAMCardException {
        public PSAMCard1Exception(short errorId) {
            super(1, errorId);
        }
    }

    public static class PSAMCard2Exception extends PSAMCardException {
        public PSAMCard2Exception(short errorId) {
            super(2, errorId);
        }
    }

    public static class PSAMCard3Exception extends PSAMCardException {
        public PSAMCard3Exception(short errorId) {
            super(3, errorId);
        }
    }
}
