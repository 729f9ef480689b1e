package com.dralero.dev.util;

public class ByteArrayUtil {

    /**
     * Copies {@code length} bytes of {@code src} starting at {@code start}.
     */
    public static byte[] subArray(byte[] src, int start, int length) {
        byte[] out = new byte[length];
        System.arraycopy(src, start, out, 0, length);
        return out;
    }
}
