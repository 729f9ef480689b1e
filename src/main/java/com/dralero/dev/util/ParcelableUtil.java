package com.dralero.dev.util;

import android.os.Parcel;

/**
 * Byte arrays in parcels: a length (-1 for null) followed by the bytes.
 */
public class ParcelableUtil {

    public static byte[] readByteArray(Parcel in) {
        return in.createByteArray();
    }

    public static void writeByteArray(Parcel dest, byte[] data) {
        dest.writeByteArray(data);
    }
}
