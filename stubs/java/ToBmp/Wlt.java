// Stand-in for the ID card photo decoder of the Shandong reader (vendor library "Wlt", not served).
// Decoding needs the decoder's licence (Termb.Lic and the authorisation code); the stand-in can
// check no licence, so it refuses every time and writes no picture.
package ToBmp;

public class Wlt {
    /** Result when the licence is not accepted. */
    public static final int ERR_LICENSE = -2;

    public int GetBmp(String wltFile, String authCode, String licenseFile) {
        return ERR_LICENSE;
    }
}
