/*
 * Encodes bytes as uppercase hex, two digits per byte.
 */
package com.zenlevex.cloud.crypto;

public class HexUtil {

    public static String toHex(byte[] bytes) {

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // & 0x0F removes sign extension: 0x9C >> 4 is -7, which masks to 9.
            sb.append(new StringBuffer().append("0123456789ABCDEF".charAt(bytes[i] >> 4 & 0x0F)).append("0123456789ABCDEF".charAt(bytes[i] & 0x0F)).toString());

        }
        return sb.toString();
    }

    
}
