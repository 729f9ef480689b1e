package com.lanvovel.idcard;

public class ByteUtil {

    /**
     * The low {@code length} bytes of value, least significant first, as the reading server takes
     * the fields of its request header (its text comes back little-endian too).
     */
    public static byte[] integerToBytes(int value, int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length && i < 4; i++) {
            out[i] = (byte) (value >> (8 * i));
        }
        return out;
    }
}
