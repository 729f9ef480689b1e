/*
 * Computes 16-bit CRCs over byte arrays in two ways: bitwise with polynomial 0x8408 into a caller
 * buffer, or nibble by nibble from a 16-entry table for polynomial 0x1021.
 */
package com.dallavex;

public class CRC16 {
    private static final String TAG = "crc";

    public static int get_crc16(byte[] puchmsg, int usdatalen, byte[] bb) {
        // Starting at 0xFFFF and shifting right handles each byte least significant bit first; no
        // final XOR follows.
        int wcrc = 65535;
        int temp;
        int i = 0, j = 0;
        // A zero length returns before bb is touched; otherwise bb needs at least two elements.
        if (usdatalen == 0)
        {
            return 0;
        }
        for (i = 0; i < usdatalen; i++)
        {
            wcrc ^= (puchmsg[i] & 0xff);

            for (j = 0; j < 8; j++)
            {
                if ((wcrc & 0x0001) != 0)
                {
                    wcrc = (wcrc >> 1) ^ 0x8408;
                } else
                {
                    wcrc = wcrc >> 1;
                }
            }
        }
        System.out.println(Integer.toHexString(wcrc));
        temp = wcrc;
        // low byte first, then high byte
        bb[0] = (byte) (temp & 0xff);
        temp = wcrc >> 8;
        bb[1] = (byte) (temp & 0xff);
        // Always returns 0; the CRC reaches callers only through bb.
        return 0;
    }


    private static final short[] Crc16CCITT_Table = new short[]{
            0x0000, 0x1021, 0x2042, 0x3063, 0x4084,
            0x50a5, (short) 0x60c6, 0x70e7,
            (short) 0x8108, (short) 0x9129, (short) 0xa14a, (short) 0xb16b, (short) 0xc18c,
            (short) 0xd1ad, (short) 0xe1ce,
            (short) 0xf1ef};

    // CRC-16/CCITT computed one nibble at a time with a 16-entry table
    public static short getCrc16(byte[] aBuff, int aLength)
    {
        // Starts at zero; each nibble of a byte, high nibble first, is XORed with the CRC's top
        // four bits to index the table.
        short cksm=0;

        for (int i = 0; i < aLength; i++) {

            int hi =0;
            int tmppp =((cksm >> 8)&0xff);
            hi = ((byte)(tmppp))&0xff;
            int val = ((aBuff[i]&0xff)/16);
            val = val^(hi)/16;
            int tmp = (cksm << 4)^(Crc16CCITT_Table[val]);
            int b = (byte)(((tmp >>8) & 0xff)/16);
            val = aBuff[i]&0xf;
            val = ((val^b));
            // The short cast drops the bits that the left shifts push past bit 15.
            cksm = (short)((tmp << 4)^(Crc16CCITT_Table[val]));
        }
        return (short)(0xffff & cksm);

    }
}
