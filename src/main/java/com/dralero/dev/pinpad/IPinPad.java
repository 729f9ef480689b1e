/*
 * Declares the 24 calls of a PIN pad service and carries them over Binder. Stub.asInterface yields
 * the local Stub or a Proxy. Each Proxy method passes a fixed index from 0 to 23 and its arguments
 * to RemoteCall.transact, and the service's onTransact maps the code back to that index and
 * dispatches. Command Parcelables such as EDSCmd, EDRSACmd, GetMacCmd, GetPinCmd and PINSignCmd
 * travel as arguments, and most results are BinderRet or int. getPin and produceTest instead hand
 * over a callback binder and return nothing.
 */
package com.dralero.dev.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.RemoteCall;

/**
 * Binder interface of the PIN pad service. The PIN entry and production-test callbacks are
 * passed as the binders of {@link GetPinAdapter} and {@link ProduceTestAdapter}.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IPinPad extends IInterface {
    void cancelGetPin() throws RemoteException;
    void confirmGetPin() throws RemoteException;
    BinderRet encrypt(byte[] data) throws RemoteException;
    BinderRet encryptAndDecryptAndStorage(EDSCmd cmd) throws RemoteException;
    BinderRet encryptAndDecryptRSA(EDRSACmd cmd) throws RemoteException;
    BinderRet encryptData(byte[] data) throws RemoteException;
    BinderRet getAuthCode(byte[] data) throws RemoteException;
    BinderRet getMac(GetMacCmd cmd) throws RemoteException;
    void getPin(GetPinCmd cmd, IBinder listener) throws RemoteException;
    BinderRet getPinVersion() throws RemoteException;
    long getRTCTime() throws RemoteException;
    BinderRet getRandom() throws RemoteException;
    int loadEncryptedMainkey(int keyIndex, byte[] key, byte[] checkValue) throws RemoteException;
    int loadKekEncryptedMainKey(byte keyType, byte kekType, byte keyId, byte[] key, byte[] checkValue) throws RemoteException;
    int loadMainkey(int keyIndex, byte[] key, byte[] checkValue) throws RemoteException;
    int loadSm4Mainkey(int keyIndex, int ksn, byte[] key, byte[] checkValue) throws RemoteException;
    int loadSm4WorkKey(int keyIndex, int mkorksk, int ksn, byte[] key, byte[] checkValue) throws RemoteException;
    int loadWorkKey(int keyIndex, int mkorksk, int ksn, byte[] key, byte[] checkValue) throws RemoteException;
    void produceTest(byte cmd, IBinder callback) throws RemoteException;
    BinderRet sendCmd(byte[] data) throws RemoteException;
    int setSoftPinPadHeight(int height) throws RemoteException;
    int setRTCTime(long time) throws RemoteException;
    int firmwareSignAuth(PINSignCmd cmd) throws RemoteException;
    int tekDownload(byte kcvMode, byte desMode, byte[] mainkey, byte[] workkey) throws RemoteException;

    abstract class Stub extends Binder implements IPinPad {
        /**
         * Registered through attachInterface, looked up by queryLocalInterface and given to every
         * RemoteCall read and transact, so caller and service must use this exact string.
         */
        private static final String DESCRIPTOR = "com.dralero.dev.pinpad.IPinPad";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a null binder, the Stub itself for a binder created in this process, and
         * otherwise a newly built Proxy on each call.
         */
        public static IPinPad asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPinPad ? (IPinPad) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int index = code - FIRST_CALL_TRANSACTION;
            // Indices 0 to 23 cover the 24 methods; any code outside that range goes to
            // Binder.onTransact.
            if (index < 0 || index >= 24) {
                return super.onTransact(code, data, reply, flags);
            }
            // Arguments are read once before the switch, in the order the Proxy passed them. Each
            // case casts them to the boxed or array type that its Proxy method sends.
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                // cancelGetPin and confirmGetPin return nothing, so result stays null and null is
                // what gets written to the reply.
                case 0: cancelGetPin(); break;
                case 1: confirmGetPin(); break;
                case 2: result = encrypt((byte[]) a[0]); break;
                case 3: result = encryptAndDecryptAndStorage((EDSCmd) a[0]); break;
                case 4: result = encryptAndDecryptRSA((EDRSACmd) a[0]); break;
                case 5: result = encryptData((byte[]) a[0]); break;
                case 6: result = getAuthCode((byte[]) a[0]); break;
                case 7: result = getMac((GetMacCmd) a[0]); break;
                // The listener arrives as a plain IBinder. The reply to this call carries null,
                // and PIN entry outcomes come back through that binder instead.
                case 8: getPin((GetPinCmd) a[0], (IBinder) a[1]); break;
                case 9: result = getPinVersion(); break;
                // The long is boxed as Long, and the Proxy's getRTCTime reads it back as Long.
                case 10: result = getRTCTime(); break;
                case 11: result = getRandom(); break;
                case 12: result = loadEncryptedMainkey((Integer) a[0], (byte[]) a[1], (byte[]) a[2]); break;
                // The three leading arguments must arrive as Byte, so the Proxy has to keep
                // keyType, kekType and keyId as bytes; an Integer there fails the cast.
                case 13: result = loadKekEncryptedMainKey((Byte) a[0], (Byte) a[1], (Byte) a[2], (byte[]) a[3], (byte[]) a[4]); break;
                case 14: result = loadMainkey((Integer) a[0], (byte[]) a[1], (byte[]) a[2]); break;
                case 15: result = loadSm4Mainkey((Integer) a[0], (Integer) a[1], (byte[]) a[2], (byte[]) a[3]); break;
                // loadSm4WorkKey and loadWorkKey take the same five arguments in the same order
                // and differ only by index, 16 versus 17.
                case 16: result = loadSm4WorkKey((Integer) a[0], (Integer) a[1], (Integer) a[2], (byte[]) a[3], (byte[]) a[4]); break;
                case 17: result = loadWorkKey((Integer) a[0], (Integer) a[1], (Integer) a[2], (byte[]) a[3], (byte[]) a[4]); break;
                // Like getPin, produceTest gets its callback as a raw IBinder and produces no
                // result, so null is written.
                case 18: produceTest((Byte) a[0], (IBinder) a[1]); break;
                case 19: result = sendCmd((byte[]) a[0]); break;
                case 20: result = setSoftPinPadHeight((Integer) a[0]); break;
                // This is the one Long argument; the Proxy's long time is boxed to match.
                case 21: result = setRTCTime((Long) a[0]); break;
                case 22: result = firmwareSignAuth((PINSignCmd) a[0]); break;
                // Example: code FIRST_CALL_TRANSACTION + 23 reaches tekDownload with two Byte
                // modes, then the main key and work key arrays.
                case 23: result = tekDownload((Byte) a[0], (Byte) a[1], (byte[]) a[2], (byte[]) a[3]); break;
            }
            // Each index from 0 to 23 ends by writing a reply and returning true, unless the
            // called method throws.
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IPinPad {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void cancelGetPin() throws RemoteException {
                // The void Proxy methods call transact without a type argument and discard
                // whatever it returns.
                RemoteCall.transact(0, DESCRIPTOR, mRemote);
            }

            @Override
            public void confirmGetPin() throws RemoteException {
                RemoteCall.transact(1, DESCRIPTOR, mRemote);
            }

            @Override
            public BinderRet encrypt(byte[] data) throws RemoteException {
                return RemoteCall.<BinderRet>transact(2, DESCRIPTOR, mRemote, data);
            }

            @Override
            public BinderRet encryptAndDecryptAndStorage(EDSCmd cmd) throws RemoteException {
                return RemoteCall.<BinderRet>transact(3, DESCRIPTOR, mRemote, cmd);
            }

            @Override
            public BinderRet encryptAndDecryptRSA(EDRSACmd cmd) throws RemoteException {
                return RemoteCall.<BinderRet>transact(4, DESCRIPTOR, mRemote, cmd);
            }

            @Override
            public BinderRet encryptData(byte[] data) throws RemoteException {
                return RemoteCall.<BinderRet>transact(5, DESCRIPTOR, mRemote, data);
            }

            @Override
            public BinderRet getAuthCode(byte[] data) throws RemoteException {
                return RemoteCall.<BinderRet>transact(6, DESCRIPTOR, mRemote, data);
            }

            @Override
            public BinderRet getMac(GetMacCmd cmd) throws RemoteException {
                return RemoteCall.<BinderRet>transact(7, DESCRIPTOR, mRemote, cmd);
            }

            @Override
            public void getPin(GetPinCmd cmd, IBinder listener) throws RemoteException {
                // The reply to this call carries no result; the service reports PIN entry through
                // the listener binder, which GetPinAdapter turns into listener calls.
                RemoteCall.transact(8, DESCRIPTOR, mRemote, cmd, listener);
            }

            @Override
            public BinderRet getPinVersion() throws RemoteException {
                return RemoteCall.<BinderRet>transact(9, DESCRIPTOR, mRemote);
            }

            @Override
            public long getRTCTime() throws RemoteException {
                return RemoteCall.<Long>transact(10, DESCRIPTOR, mRemote);
            }

            @Override
            public BinderRet getRandom() throws RemoteException {
                return RemoteCall.<BinderRet>transact(11, DESCRIPTOR, mRemote);
            }

            @Override
            public int loadEncryptedMainkey(int keyIndex, byte[] key, byte[] checkValue) throws RemoteException {
                // keyIndex is boxed to Integer, matching the cast in case 12.
                return RemoteCall.<Integer>transact(12, DESCRIPTOR, mRemote, keyIndex, key, checkValue);
            }

            @Override
            public int loadKekEncryptedMainKey(byte keyType, byte kekType, byte keyId, byte[] key, byte[] checkValue) throws RemoteException {
                // Passing keyType, kekType and keyId as bytes makes them arrive as Byte, which
                // case 13 expects.
                return RemoteCall.<Integer>transact(13, DESCRIPTOR, mRemote, keyType, kekType, keyId, key, checkValue);
            }

            @Override
            public int loadMainkey(int keyIndex, byte[] key, byte[] checkValue) throws RemoteException {
                return RemoteCall.<Integer>transact(14, DESCRIPTOR, mRemote, keyIndex, key, checkValue);
            }

            @Override
            public int loadSm4Mainkey(int keyIndex, int ksn, byte[] key, byte[] checkValue) throws RemoteException {
                return RemoteCall.<Integer>transact(15, DESCRIPTOR, mRemote, keyIndex, ksn, key, checkValue);
            }

            @Override
            public int loadSm4WorkKey(int keyIndex, int mkorksk, int ksn, byte[] key, byte[] checkValue) throws RemoteException {
                return RemoteCall.<Integer>transact(16, DESCRIPTOR, mRemote, keyIndex, mkorksk, ksn, key, checkValue);
            }

            @Override
            public int loadWorkKey(int keyIndex, int mkorksk, int ksn, byte[] key, byte[] checkValue) throws RemoteException {
                return RemoteCall.<Integer>transact(17, DESCRIPTOR, mRemote, keyIndex, mkorksk, ksn, key, checkValue);
            }

            @Override
            public void produceTest(byte cmd, IBinder callback) throws RemoteException {
                // Passes the callback binder along with the test command; nothing comes back
                // through the reply.
                RemoteCall.transact(18, DESCRIPTOR, mRemote, cmd, callback);
            }

            @Override
            public BinderRet sendCmd(byte[] data) throws RemoteException {
                return RemoteCall.<BinderRet>transact(19, DESCRIPTOR, mRemote, data);
            }

            @Override
            public int setSoftPinPadHeight(int height) throws RemoteException {
                return RemoteCall.<Integer>transact(20, DESCRIPTOR, mRemote, height);
            }

            @Override
            public int setRTCTime(long time) throws RemoteException {
                // The long time is boxed to Long, matching the cast in case 21.
                return RemoteCall.<Integer>transact(21, DESCRIPTOR, mRemote, time);
            }

            @Override
            public int firmwareSignAuth(PINSignCmd cmd) throws RemoteException {
                return RemoteCall.<Integer>transact(22, DESCRIPTOR, mRemote, cmd);
            }

            @Override
            public int tekDownload(byte kcvMode, byte desMode, byte[] mainkey, byte[] workkey) throws RemoteException {
                // This is the last index, 23. Adding a call means raising the Stub's bound of 24
                // and adding the matching case there.
                return RemoteCall.<Integer>transact(23, DESCRIPTOR, mRemote, kcvMode, desMode, mainkey, workkey);
            }
        }
    }
}
