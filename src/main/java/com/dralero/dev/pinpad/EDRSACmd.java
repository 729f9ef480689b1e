/*
 * Wraps one raw byte array as a Parcelable so an RSA command can travel through
 * IPinPad.encryptAndDecryptRSA. The array is written and read back as a single value.
 */
package com.dralero.dev.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * RSA encrypt/decrypt command for the PIN pad: the command body as the PIN pad takes it.
 */
public class EDRSACmd implements Parcelable {
    private final byte[] data;

    /**
     * Keeps the caller's array itself, not a copy, so later changes to it show through getData.
     */
    public EDRSACmd(byte[] data) {
        this.data = data;
    }

    protected EDRSACmd(Parcel in) {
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

    public static final Creator<EDRSACmd> CREATOR = new Creator<EDRSACmd>() {
        @Override
        public EDRSACmd createFromParcel(Parcel in) {
            return new EDRSACmd(in);
        }

        @Override
        public EDRSACmd[] newArray(int size) {
            return new EDRSACmd[size];
        }
    };
}
