// Stand-in for the Routon Bluetooth ID card reader library (vendor jar, not served): a reader
// that opens for any Bluetooth device and reads the ID card in /stubs/idcard.properties (no card
// when the file has no number).
package com.Routon.iDRBtLib;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.util.Properties;

import stubs.StubData;

public class iDRBtDev {
    private boolean mOpen;

    /** Identity of the reader's security module. */
    public class SamIDInfo {
        public String samID;
    }

    /** One card read by ReadBaseMsg. cardType is 'C' for a resident card, 'J' for a permit. */
    public class SecondIDInfo {
        public byte cardType;
        public String name;
        public String gender;
        public String birthday;
        public String address;
        public String id;
        public String passportNum;
        public String issuanceTimes;
        public Bitmap photo;
    }

    public int openDevice(BluetoothDevice device) {
        mOpen = device != null;
        return mOpen ? 0 : -1;
    }

    public int closeDevice() {
        mOpen = false;
        return 0;
    }

    public int GetSamId(SamIDInfo info) {
        if (!mOpen) {
            return -1;
        }
        info.samID = "05.01-20150101-0000000001-0000000001";
        return 0;
    }

    public int GetSamStaus() {
        return mOpen ? 0 : -1;
    }

    /** Finds the card: 0 when one is on the reader. */
    public int Authenticate() {
        return mOpen && !TextUtils.isEmpty(card().getProperty("number")) ? 0 : -1;
    }

    public int ReadBaseMsg(SecondIDInfo info) {
        Properties p = card();
        if (!mOpen || TextUtils.isEmpty(p.getProperty("number"))) {
            return -1;
        }
        info.cardType = (byte) ("J".equals(p.getProperty("idType")) ? 'J' : 'C');
        info.name = p.getProperty("name");
        info.gender = p.getProperty("sex");
        info.birthday = p.getProperty("birthday");
        info.address = p.getProperty("address");
        info.id = p.getProperty("number");
        info.passportNum = p.getProperty("passCardNo");
        info.issuanceTimes = p.getProperty("passNu");
        byte[] photo = StubData.bytes(p.getProperty("photo"));
        info.photo = photo == null ? null : BitmapFactory.decodeByteArray(photo, 0, photo.length);
        return 0;
    }

    private static Properties card() {
        return StubData.properties("idcard.properties");
    }
}
