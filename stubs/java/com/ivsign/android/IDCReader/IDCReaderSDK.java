// Stand-in for the ID card photo decoder used by the Nanjing reader (vendor library, not served).
// Starting the decoder checks its licence (license.lic); the stand-in can check no licence, so
// wltInit always refuses and wltGetBMP decodes nothing (the app then goes on without a photo).
package com.ivsign.android.IDCReader;

public class IDCReaderSDK {
    /** Result of wltInit when the licence is not accepted (0 would be success). */
    public static final int ERR_LICENSE = -2;

    public static int wltInit(String dir) {
        return ERR_LICENSE;
    }

    /** 1 would mean zp.bmp was written. */
    public static int wltGetBMP(byte[] wlt, byte[] licence) {
        return 0;
    }
}
