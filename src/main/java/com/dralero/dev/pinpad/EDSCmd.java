/*
 * Wraps one raw byte array as a Parcelable for IPinPad.encryptAndDecryptAndStorage. The whole
 * array is written and rebuilt as a single value.
 */
package com.dralero.dev.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Encrypt/decrypt/store command for the PIN pad: the command body as the PIN pad takes it.
 */
public class EDSCmd implements Parcelable {
    private final byte[] data;

    /**
     * Stores the given array without copying, so the caller and getData share the same bytes.
     */
    public EDSCmd(byte[] data) {
        this.data = data;
    }

    protected EDSCmd(Parcel in) {
        data = in.createByteArray();
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }

    public static final Creator<EDSCmd> CREATOR = new Creator<EDSCmd>() {
        @Override
        public EDSCmd createFromParcel(Parcel in) {
            return new EDSCmd(in);
        }

        @Override
        public EDSCmd[] newArray(int size) {
            return new EDSCmd[size];
        }
    };
}
