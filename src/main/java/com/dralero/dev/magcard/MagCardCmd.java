/*
 * Describes a magnetic card read request and carries it across processes as a Parcelable. mode
 * picks which tracks are read and whether they come back encrypted, and wKeyId and rnd are sent
 * only when rnd holds bytes. getCmd turns the fields into the bytes for the card module.
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order:
 * mode, wKeyId, then the rnd length and bytes.
 */
package com.dralero.dev.magcard;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * <p>
 * 磁卡命令类
 * </p>
 * 
 */
public class MagCardCmd implements Parcelable {
    /**
     * 代表刷卡认证第二、三磁道的数据
     */
    public static final byte MODE_NONE_ENCRYPT_SECOND_AND_THIRD = 0x01;
    /**
     * 代表刷卡认证第二磁道加密的数据与第三磁道非加密的数据
     */
    public static final byte MODE_NONE_ENCRYPT_SECOND_AND_ENCRYPT_SECOND_AND_THIRD =
            0x03;
    /**
     * 代表刷卡认证第二、三磁道的数据加密后的数据
     */
    public static final byte MODE_ENCRYPT_SECOND_AND_THIRD = 0x02;

    /**
     * 代表刷卡获取一二三磁道的数据，都是未加密的数据
     */
    public static final byte MODE_NONE_ENCRYPT_ALL = 0x05;

    /**
     * 代表刷卡获取一二三磁道的数据加密后的数据
     */
    public static final byte MODE_ENCODED_ALL = 0x06;


    /**
     * 代表刷卡获取第二、三磁道都是加密后的数据
     */
    public static final byte MODE_ENCODED_SECOND_AND_THIRD = 0x04;

    private byte mode;
    private byte wKeyId;
    private byte[] rnd;

    /**
     * Defaults to reading tracks two and three unencrypted, with key id 0 and no rnd, so getCmd
     * yields the single byte 0x01.
     */
    public MagCardCmd() {
        super();
        this.mode = MODE_NONE_ENCRYPT_SECOND_AND_THIRD;
        this.wKeyId = (byte) 0x00;
    }

    MagCardCmd(Parcel in) {
        super();
        this.mode = in.readByte();
        this.wKeyId = in.readByte();
        // A length of -1 marks a null rnd and leaves the field null; a length of 0 gives an empty
        // array without reading any bytes, which matches writeToParcel.
        int length = in.readInt();
        if (length >= 0) {
            this.rnd = new byte[length];
            if (length > 0) {
                in.readByteArray(rnd);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    byte[] getCmd() {
        // For example, mode 0x02, key id 0x01 and a 4-byte rnd yield six bytes, 02 01 r0 r1 r2 r3;
        // with rnd null or empty only the mode byte is sent.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        /* 目前默认向磁卡模块发送单字节的读卡模式 */
        if (rnd != null && rnd.length > 0) {
            baos.write(this.mode);
            baos.write(this.wKeyId);
            baos.write(this.rnd, 0, this.rnd.length);
        } else {
            baos.write(this.mode);
        }

        byte[] cmd = baos.toByteArray();

        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    public byte getMode() {
        return mode;
    }

    public byte[] getRnd() {
        return rnd;
    }

    public byte getwKeyId() {
        return wKeyId;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setRnd(byte[] rnd) {
        this.rnd = rnd;
    }

    public void setwKeyId(byte wKeyId) {
        this.wKeyId = wKeyId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mode);
        dest.writeByte(wKeyId);
        /*
         * rnd为null时写入长度-1，否则写入长度，非空时再写入数据
         */
        if (this.rnd != null) {
            dest.writeInt(rnd.length);
            if (rnd.length > 0) {
                dest.writeByteArray(rnd);
            }
        } else {
            dest.writeInt(-1);
        }

    }

    public static final Parcelable.Creator<MagCardCmd> CREATOR =
            new Creator<MagCardCmd>() {

                @Override
                public MagCardCmd[] newArray(int size) {
                    return new MagCardCmd[size];
                }

                @Override
                public MagCardCmd createFromParcel(Parcel source) {
                    return new MagCardCmd(source);
                }
            };

}
