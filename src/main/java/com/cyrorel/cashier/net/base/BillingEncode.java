/*
 * Hex helpers: enCode writes a string's bytes in a given charset as uppercase hex, and MD5 hashes
 * the UTF-8 bytes of a string and renders the 16-byte digest as 32 uppercase hex characters
 * through toHex. The session classes use the MD5 result as their request signature.
 */
package com.cyrorel.cashier.net.base;

import java.security.MessageDigest;
import java.util.Locale;

public class BillingEncode {
    /**
     * Used to build output as Hex
     */
    private static final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Used to build output as Hex
     */
    private static final char[] DIGITS_UPPER = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 把一个字串按给定编码转换成大写十六进制字串
     *
     * @param str
     * @param encode
     * @return
     */
    public static String enCode(String str, String encode) {
        byte[] bt;
        String retStr = "";
        try {
            bt = str.getBytes(encode);
            if (bt == null) {
                return "";
            }
            int j = bt.length;
            for (int i = 0; i < j; i++) {
                // Negative bytes are moved to 128..255: -1 keeps 0x7F after the mask, plus 0x80
                // gives 255, written "FF".
                int myByte = bt[i];
                if (myByte < 0) {
                    myByte &= 0x7F;
                    myByte += 0x80;
                }

                String tmpStr = Integer.toHexString(myByte);
                // Pads single digits, e.g. 10 gives "a" then "0a", so each byte yields two
                // characters.
                if (tmpStr.length() < 2) {
                    tmpStr = "0" + tmpStr;
                }
                retStr += tmpStr.toUpperCase(Locale.getDefault());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return retStr;
    }

    /**
     * Any failure, including a null source, is swallowed and yields "".
     */
    public static String MD5(String source) {
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(source.getBytes("UTF-8"));
            result = new String(toHex(digest.digest(), false));
        } catch (Exception e) {
        }
        return result;
    }


    private static char[] toHex(final byte[] data, final boolean toLowerCase) {
        final char[] toDigits = toLowerCase ? DIGITS_LOWER : DIGITS_UPPER;
        final int l = data.length;
        // Output is twice the input length, high nibble first: byte 0x3C becomes '3', 'C'.
        final char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        return out;
    }
}
