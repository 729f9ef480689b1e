package com.dralero.dev.externalpinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.RemoteCall;

/**
 * Binder interface of the external PIN pad service. {@link #getVersion} returns the 50-byte
 * version record that {@link ExternalPINpadUtil.ExternalPINPadVersion} splits up.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IExternalPinPad extends IInterface {
    void selectDirectory(byte path) throws RemoteException;
    byte dirSecurityAuthenticate(byte dataOutLen, byte[] dataOut, byte[] dataIn) throws RemoteException;
    byte[] factoryLogo() throws RemoteException;
    byte[] setBps(byte baudrate, byte checkbit, byte[] dataOut) throws RemoteException;
    byte[] getRandom() throws RemoteException;
    byte[] publishPINPad(byte[] ek, byte[] authCode, byte divFlag, byte[] diverData, byte[] dataOut) throws RemoteException;
    byte[] selectPIK(byte checkValueMode, byte tmkOrPrimeFlag, byte[] tmkIndexOrMainKey, byte[] checkValue) throws RemoteException;
    byte[] encryptData(byte mode, byte tmkOrPrimeFlag, byte[] tmkIndexOrMainKey, byte[] inBuf) throws RemoteException;
    byte[] encryptDataWithDisperse(byte pinpadType, byte calMac, byte[] inBuf, byte[] divfactor) throws RemoteException;
    void downTMK(byte[] dataOut, byte[] authcode, byte tmkflag) throws RemoteException;
    void tranEncryptData(byte keyArea, byte keyIndex, byte[] dataOut) throws RemoteException;
    void downloadMkey1(byte source, byte index, byte needDisperse, byte[] dataOut, byte[] authcode, byte[] divData) throws RemoteException;
    void getPinWithMethodOne(PinInfo pinInfo, IPinPadInputPinCallback callback) throws RemoteException;
    void getPinWithMethodTwo(PinInfo pinInfo, IPinPadInputPinCallback callback) throws RemoteException;
    void cancelGetPin() throws RemoteException;
    void updateWKey(byte wKeyType, byte keyIndex, byte needDisperse, byte[] value, byte[] oldWKey, byte[] disperse) throws RemoteException;
    void disperseWkey(byte maintainKeyType, byte maintainKeyIndex, byte wKeyActionIndex, byte[] updateValue, byte[] disperseValue, byte[] divFactor) throws RemoteException;
    void clearWKey(byte totalClear, byte keyIndex, byte[] authcode) throws RemoteException;
    void setPSW(byte pinPadType, byte[] dataOut) throws RemoteException;
    void setUID(byte[] dataOut) throws RemoteException;
    byte[] getMac(byte mode, byte tmkOrPrimeFlag, byte index, byte[] inBuf, byte[] iv) throws RemoteException;
    byte[] getTime() throws RemoteException;
    byte[] setTime(byte year, byte month, byte day, byte hour, byte minute, byte second, byte dayOfWeek, byte daylightSavingTimeMode, byte[] pwd) throws RemoteException;
    byte[] readLog(byte logID, byte startID, byte endID, byte mac, byte[] initData) throws RemoteException;
    byte[] updateMKey1(byte tmkOrPrimeKeyFlag, byte installMode, byte[] pwd, byte[] dataOut, byte[] divFactor) throws RemoteException;
    void downKEY(byte[] dataOut) throws RemoteException;
    void downloadMkey2(byte source, byte index, byte[] dataOut) throws RemoteException;
    byte[] getPinModeOne(byte pinPadMode, int minLen, int maxLen, byte[] pinBlockOne, byte[] inBuf, int timeout) throws RemoteException;
    byte[] getPinModeTwo(byte pinPadMode, int minLen, int maxLen, byte[] pinBlockOne, byte[] inBuf, int timeout) throws RemoteException;
    byte[] getPinModeOneWithDisperse(byte pinpadType, byte checkValueMode, int minLen, int maxLen, byte[] pinBlockOne, byte[] diverData, byte[] inBuf, int timeout) throws RemoteException;
    byte[] getPinModeTwoWithDisperse(byte pinpadType, byte checkValueMode, int minLen, int maxLen, byte[] pinBlockOne, byte[] diverData, byte[] inBuf, int timeout) throws RemoteException;
    byte[] getPinBlockOne(byte pinPadMode, byte disperseFlag, int minLen, int maxLen, byte[] pan, int timeout, byte[] proprietaryPIN, byte[] diverData, int diverDataLen) throws RemoteException;
    byte[] getPinBlockTwo(byte pinPadMode, byte disperseFlag, int minLen, int maxLen, byte[] pan, int timeout, byte[] proprietaryPIN, byte[] diverData, int diverDataLen) throws RemoteException;
    byte[] updateMKey2(byte oldKeyIndex, byte keyIndexMode, byte[] pwd1, byte[] oldKeyStr, byte newMKeyIndex, byte[] authcode, byte[] keyType, byte keyIndex, byte[] dataOut, byte[] newPwd2, byte[] newPwd3) throws RemoteException;
    byte[] termMkeyParallelDownload(byte wkekOrTk, byte[] authcode, byte[] dataOut) throws RemoteException;
    byte[] getVersion() throws RemoteException;
    void display(boolean isRefreshFontMetrics, boolean isRefreshCursor, boolean isCursorMoveLeft, boolean isFullScreen, byte[] row, byte[] col) throws RemoteException;
    void close() throws RemoteException;
    void open() throws RemoteException;
    void reset() throws RemoteException;
    byte[] restorePINPad(byte[] psw, byte[] srcKey) throws RemoteException;

    abstract class Stub extends Binder implements IExternalPinPad {
        private static final String DESCRIPTOR = "com.dralero.dev.externalpinpad.IExternalPinPad";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IExternalPinPad asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IExternalPinPad ? (IExternalPinPad) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int index = code - FIRST_CALL_TRANSACTION;
            if (index < 0 || index >= 41) {
                return super.onTransact(code, data, reply, flags);
            }
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                case 0: selectDirectory((Byte) a[0]); break;
                case 1: result = dirSecurityAuthenticate((Byte) a[0], (byte[]) a[1], (byte[]) a[2]); break;
                case 2: result = factoryLogo(); break;
                case 3: result = setBps((Byte) a[0], (Byte) a[1], (byte[]) a[2]); break;
                case 4: result = getRandom(); break;
                case 5: result = publishPINPad((byte[]) a[0], (byte[]) a[1], (Byte) a[2], (byte[]) a[3], (byte[]) a[4]); break;
                case 6: result = selectPIK((Byte) a[0], (Byte) a[1], (byte[]) a[2], (byte[]) a[3]); break;
                case 7: result = encryptData((Byte) a[0], (Byte) a[1], (byte[]) a[2], (byte[]) a[3]); break;
                case 8: result = encryptDataWithDisperse((Byte) a[0], (Byte) a[1], (byte[]) a[2], (byte[]) a[3]); break;
                case 9: downTMK((byte[]) a[0], (byte[]) a[1], (Byte) a[2]); break;
                case 10: tranEncryptData((Byte) a[0], (Byte) a[1], (byte[]) a[2]); break;
                case 11: downloadMkey1((Byte) a[0], (Byte) a[1], (Byte) a[2], (byte[]) a[3], (byte[]) a[4], (byte[]) a[5]); break;
                case 12: getPinWithMethodOne((PinInfo) a[0], IPinPadInputPinCallback.Stub.asInterface((IBinder) a[1])); break;
                case 13: getPinWithMethodTwo((PinInfo) a[0], IPinPadInputPinCallback.Stub.asInterface((IBinder) a[1])); break;
                case 14: cancelGetPin(); break;
                case 15: updateWKey((Byte) a[0], (Byte) a[1], (Byte) a[2], (byte[]) a[3], (byte[]) a[4], (byte[]) a[5]); break;
                case 16: disperseWkey((Byte) a[0], (Byte) a[1], (Byte) a[2], (byte[]) a[3], (byte[]) a[4], (byte[]) a[5]); break;
                case 17: clearWKey((Byte) a[0], (Byte) a[1], (byte[]) a[2]); break;
                case 18: setPSW((Byte) a[0], (byte[]) a[1]); break;
                case 19: setUID((byte[]) a[0]); break;
                case 20: result = getMac((Byte) a[0], (Byte) a[1], (Byte) a[2], (byte[]) a[3], (byte[]) a[4]); break;
                case 21: result = getTime(); break;
                case 22: result = setTime((Byte) a[0], (Byte) a[1], (Byte) a[2], (Byte) a[3], (Byte) a[4], (Byte) a[5], (Byte) a[6], (Byte) a[7], (byte[]) a[8]); break;
                case 23: result = readLog((Byte) a[0], (Byte) a[1], (Byte) a[2], (Byte) a[3], (byte[]) a[4]); break;
                case 24: result = updateMKey1((Byte) a[0], (Byte) a[1], (byte[]) a[2], (byte[]) a[3], (byte[]) a[4]); break;
                case 25: downKEY((byte[]) a[0]); break;
                case 26: downloadMkey2((Byte) a[0], (Byte) a[1], (byte[]) a[2]); break;
                case 27: result = getPinModeOne((Byte) a[0], (Integer) a[1], (Integer) a[2], (byte[]) a[3], (byte[]) a[4], (Integer) a[5]); break;
                case 28: result = getPinModeTwo((Byte) a[0], (Integer) a[1], (Integer) a[2], (byte[]) a[3], (byte[]) a[4], (Integer) a[5]); break;
                case 29: result = getPinModeOneWithDisperse((Byte) a[0], (Byte) a[1], (Integer) a[2], (Integer) a[3], (byte[]) a[4], (byte[]) a[5], (byte[]) a[6], (Integer) a[7]); break;
                case 30: result = getPinModeTwoWithDisperse((Byte) a[0], (Byte) a[1], (Integer) a[2], (Integer) a[3], (byte[]) a[4], (byte[]) a[5], (byte[]) a[6], (Integer) a[7]); break;
                case 31: result = getPinBlockOne((Byte) a[0], (Byte) a[1], (Integer) a[2], (Integer) a[3], (byte[]) a[4], (Integer) a[5], (byte[]) a[6], (byte[]) a[7], (Integer) a[8]); break;
                case 32: result = getPinBlockTwo((Byte) a[0], (Byte) a[1], (Integer) a[2], (Integer) a[3], (byte[]) a[4], (Integer) a[5], (byte[]) a[6], (byte[]) a[7], (Integer) a[8]); break;
                case 33: result = updateMKey2((Byte) a[0], (Byte) a[1], (byte[]) a[2], (byte[]) a[3], (Byte) a[4], (byte[]) a[5], (byte[]) a[6], (Byte) a[7], (byte[]) a[8], (byte[]) a[9], (byte[]) a[10]); break;
                case 34: result = termMkeyParallelDownload((Byte) a[0], (byte[]) a[1], (byte[]) a[2]); break;
                case 35: result = getVersion(); break;
                case 36: display((Boolean) a[0], (Boolean) a[1], (Boolean) a[2], (Boolean) a[3], (byte[]) a[4], (byte[]) a[5]); break;
                case 37: close(); break;
                case 38: open(); break;
                case 39: reset(); break;
                case 40: result = restorePINPad((byte[]) a[0], (byte[]) a[1]); break;
            }
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IExternalPinPad {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void selectDirectory(byte path) throws RemoteException {
                RemoteCall.transact(0, DESCRIPTOR, mRemote, path);
            }

            @Override
            public byte dirSecurityAuthenticate(byte dataOutLen, byte[] dataOut, byte[] dataIn) throws RemoteException {
                return RemoteCall.<Byte>transact(1, DESCRIPTOR, mRemote, dataOutLen, dataOut, dataIn);
            }

            @Override
            public byte[] factoryLogo() throws RemoteException {
                return RemoteCall.<byte[]>transact(2, DESCRIPTOR, mRemote);
            }

            @Override
            public byte[] setBps(byte baudrate, byte checkbit, byte[] dataOut) throws RemoteException {
                return RemoteCall.<byte[]>transact(3, DESCRIPTOR, mRemote, baudrate, checkbit, dataOut);
            }

            @Override
            public byte[] getRandom() throws RemoteException {
                return RemoteCall.<byte[]>transact(4, DESCRIPTOR, mRemote);
            }

            @Override
            public byte[] publishPINPad(byte[] ek, byte[] authCode, byte divFlag, byte[] diverData, byte[] dataOut) throws RemoteException {
                return RemoteCall.<byte[]>transact(5, DESCRIPTOR, mRemote, ek, authCode, divFlag, diverData, dataOut);
            }

            @Override
            public byte[] selectPIK(byte checkValueMode, byte tmkOrPrimeFlag, byte[] tmkIndexOrMainKey, byte[] checkValue) throws RemoteException {
                return RemoteCall.<byte[]>transact(6, DESCRIPTOR, mRemote, checkValueMode, tmkOrPrimeFlag, tmkIndexOrMainKey, checkValue);
            }

            @Override
            public byte[] encryptData(byte mode, byte tmkOrPrimeFlag, byte[] tmkIndexOrMainKey, byte[] inBuf) throws RemoteException {
                return RemoteCall.<byte[]>transact(7, DESCRIPTOR, mRemote, mode, tmkOrPrimeFlag, tmkIndexOrMainKey, inBuf);
            }

            @Override
            public byte[] encryptDataWithDisperse(byte pinpadType, byte calMac, byte[] inBuf, byte[] divfactor) throws RemoteException {
                return RemoteCall.<byte[]>transact(8, DESCRIPTOR, mRemote, pinpadType, calMac, inBuf, divfactor);
            }

            @Override
            public void downTMK(byte[] dataOut, byte[] authcode, byte tmkflag) throws RemoteException {
                RemoteCall.transact(9, DESCRIPTOR, mRemote, dataOut, authcode, tmkflag);
            }

            @Override
            public void tranEncryptData(byte keyArea, byte keyIndex, byte[] dataOut) throws RemoteException {
                RemoteCall.transact(10, DESCRIPTOR, mRemote, keyArea, keyIndex, dataOut);
            }

            @Override
            public void downloadMkey1(byte source, byte index, byte needDisperse, byte[] dataOut, byte[] authcode, byte[] divData) throws RemoteException {
                RemoteCall.transact(11, DESCRIPTOR, mRemote, source, index, needDisperse, dataOut, authcode, divData);
            }

            @Override
            public void getPinWithMethodOne(PinInfo pinInfo, IPinPadInputPinCallback callback) throws RemoteException {
                RemoteCall.transact(12, DESCRIPTOR, mRemote, pinInfo, callback);
            }

            @Override
            public void getPinWithMethodTwo(PinInfo pinInfo, IPinPadInputPinCallback callback) throws RemoteException {
                RemoteCall.transact(13, DESCRIPTOR, mRemote, pinInfo, callback);
            }

            @Override
            public void cancelGetPin() throws RemoteException {
                RemoteCall.transact(14, DESCRIPTOR, mRemote);
            }

            @Override
            public void updateWKey(byte wKeyType, byte keyIndex, byte needDisperse, byte[] value, byte[] oldWKey, byte[] disperse) throws RemoteException {
                RemoteCall.transact(15, DESCRIPTOR, mRemote, wKeyType, keyIndex, needDisperse, value, oldWKey, disperse);
            }

            @Override
            public void disperseWkey(byte maintainKeyType, byte maintainKeyIndex, byte wKeyActionIndex, byte[] updateValue, byte[] disperseValue, byte[] divFactor) throws RemoteException {
                RemoteCall.transact(16, DESCRIPTOR, mRemote, maintainKeyType, maintainKeyIndex, wKeyActionIndex, updateValue, disperseValue, divFactor);
            }

            @Override
            public void clearWKey(byte totalClear, byte keyIndex, byte[] authcode) throws RemoteException {
                RemoteCall.transact(17, DESCRIPTOR, mRemote, totalClear, keyIndex, authcode);
            }

            @Override
            public void setPSW(byte pinPadType, byte[] dataOut) throws RemoteException {
                RemoteCall.transact(18, DESCRIPTOR, mRemote, pinPadType, dataOut);
            }

            @Override
            public void setUID(byte[] dataOut) throws RemoteException {
                RemoteCall.transact(19, DESCRIPTOR, mRemote, dataOut);
            }

            @Override
            public byte[] getMac(byte mode, byte tmkOrPrimeFlag, byte index, byte[] inBuf, byte[] iv) throws RemoteException {
                return RemoteCall.<byte[]>transact(20, DESCRIPTOR, mRemote, mode, tmkOrPrimeFlag, index, inBuf, iv);
            }

            @Override
            public byte[] getTime() throws RemoteException {
                return RemoteCall.<byte[]>transact(21, DESCRIPTOR, mRemote);
            }

            @Override
            public byte[] setTime(byte year, byte month, byte day, byte hour, byte minute, byte second, byte dayOfWeek, byte daylightSavingTimeMode, byte[] pwd) throws RemoteException {
                return RemoteCall.<byte[]>transact(22, DESCRIPTOR, mRemote, year, month, day, hour, minute, second, dayOfWeek, daylightSavingTimeMode, pwd);
            }

            @Override
            public byte[] readLog(byte logID, byte startID, byte endID, byte mac, byte[] initData) throws RemoteException {
                return RemoteCall.<byte[]>transact(23, DESCRIPTOR, mRemote, logID, startID, endID, mac, initData);
            }

            @Override
            public byte[] updateMKey1(byte tmkOrPrimeKeyFlag, byte installMode, byte[] pwd, byte[] dataOut, byte[] divFactor) throws RemoteException {
                return RemoteCall.<byte[]>transact(24, DESCRIPTOR, mRemote, tmkOrPrimeKeyFlag, installMode, pwd, dataOut, divFactor);
            }

            @Override
            public void downKEY(byte[] dataOut) throws RemoteException {
                RemoteCall.transact(25, DESCRIPTOR, mRemote, dataOut);
            }

            @Override
            public void downloadMkey2(byte source, byte index, byte[] dataOut) throws RemoteException {
                RemoteCall.transact(26, DESCRIPTOR, mRemote, source, index, dataOut);
            }

            @Override
            public byte[] getPinModeOne(byte pinPadMode, int minLen, int maxLen, byte[] pinBlockOne, byte[] inBuf, int timeout) throws RemoteException {
                return RemoteCall.<byte[]>transact(27, DESCRIPTOR, mRemote, pinPadMode, minLen, maxLen, pinBlockOne, inBuf, timeout);
            }

            @Override
            public byte[] getPinModeTwo(byte pinPadMode, int minLen, int maxLen, byte[] pinBlockOne, byte[] inBuf, int timeout) throws RemoteException {
                return RemoteCall.<byte[]>transact(28, DESCRIPTOR, mRemote, pinPadMode, minLen, maxLen, pinBlockOne, inBuf, timeout);
            }

            @Override
            public byte[] getPinModeOneWithDisperse(byte pinpadType, byte checkValueMode, int minLen, int maxLen, byte[] pinBlockOne, byte[] diverData, byte[] inBuf, int timeout) throws RemoteException {
                return RemoteCall.<byte[]>transact(29, DESCRIPTOR, mRemote, pinpadType, checkValueMode, minLen, maxLen, pinBlockOne, diverData, inBuf, timeout);
            }

            @Override
            public byte[] getPinModeTwoWithDisperse(byte pinpadType, byte checkValueMode, int minLen, int maxLen, byte[] pinBlockOne, byte[] diverData, byte[] inBuf, int timeout) throws RemoteException {
                return RemoteCall.<byte[]>transact(30, DESCRIPTOR, mRemote, pinpadType, checkValueMode, minLen, maxLen, pinBlockOne, diverData, inBuf, timeout);
            }

            @Override
            public byte[] getPinBlockOne(byte pinPadMode, byte disperseFlag, int minLen, int maxLen, byte[] pan, int timeout, byte[] proprietaryPIN, byte[] diverData, int diverDataLen) throws RemoteException {
                return RemoteCall.<byte[]>transact(31, DESCRIPTOR, mRemote, pinPadMode, disperseFlag, minLen, maxLen, pan, timeout, proprietaryPIN, diverData, diverDataLen);
            }

            @Override
            public byte[] getPinBlockTwo(byte pinPadMode, byte disperseFlag, int minLen, int maxLen, byte[] pan, int timeout, byte[] proprietaryPIN, byte[] diverData, int diverDataLen) throws RemoteException {
                return RemoteCall.<byte[]>transact(32, DESCRIPTOR, mRemote, pinPadMode, disperseFlag, minLen, maxLen, pan, timeout, proprietaryPIN, diverData, diverDataLen);
            }

            @Override
            public byte[] updateMKey2(byte oldKeyIndex, byte keyIndexMode, byte[] pwd1, byte[] oldKeyStr, byte newMKeyIndex, byte[] authcode, byte[] keyType, byte keyIndex, byte[] dataOut, byte[] newPwd2, byte[] newPwd3) throws RemoteException {
                return RemoteCall.<byte[]>transact(33, DESCRIPTOR, mRemote, oldKeyIndex, keyIndexMode, pwd1, oldKeyStr, newMKeyIndex, authcode, keyType, keyIndex, dataOut, newPwd2, newPwd3);
            }

            @Override
            public byte[] termMkeyParallelDownload(byte wkekOrTk, byte[] authcode, byte[] dataOut) throws RemoteException {
                return RemoteCall.<byte[]>transact(34, DESCRIPTOR, mRemote, wkekOrTk, authcode, dataOut);
            }

            @Override
            public byte[] getVersion() throws RemoteException {
                return RemoteCall.<byte[]>transact(35, DESCRIPTOR, mRemote);
            }

            @Override
            public void display(boolean isRefreshFontMetrics, boolean isRefreshCursor, boolean isCursorMoveLeft, boolean isFullScreen, byte[] row, byte[] col) throws RemoteException {
                RemoteCall.transact(36, DESCRIPTOR, mRemote, isRefreshFontMetrics, isRefreshCursor, isCursorMoveLeft, isFullScreen, row, col);
            }

            @Override
            public void close() throws RemoteException {
                RemoteCall.transact(37, DESCRIPTOR, mRemote);
            }

            @Override
            public void open() throws RemoteException {
                RemoteCall.transact(38, DESCRIPTOR, mRemote);
            }

            @Override
            public void reset() throws RemoteException {
                RemoteCall.transact(39, DESCRIPTOR, mRemote);
            }

            @Override
            public byte[] restorePINPad(byte[] psw, byte[] srcKey) throws RemoteException {
                return RemoteCall.<byte[]>transact(40, DESCRIPTOR, mRemote, psw, srcKey);
            }
        }
    }
}
