/*
 * Carries one byte array across a binder call as a Parcelable: writeToParcel writes it with
 * writeByteArray and CREATOR rebuilds it through the Parcel constructor with createByteArray, so
 * the two must keep the same format.
 */
package com.dralero.dev.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Firmware signature authentication command for the PIN pad.
 */
public class PINSignCmd implements Parcelable {
    private final byte[] data;

    /**
     * Stores the caller's array itself, with no copy, and getData hands back that same reference.
     */
    public PINSignCmd(byte[] data) {
        this.data = data;
    }

    protected PINSignCmd(Parcel in) {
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

    public static final Creator<PINSignCmd> CREATOR = new Creator<PINSignCmd>() {
        @Override
        public PINSignCmd createFromParcel(Parcel in) {
            return new PINSignCmd(in);
        }

        @Override
        public PINSignCmd[] newArray(int size) {
            return new PINSignCmd[size];
        }
    };
}
