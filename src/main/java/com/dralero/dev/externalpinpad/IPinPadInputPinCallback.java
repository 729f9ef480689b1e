package com.dralero.dev.externalpinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.RemoteCall;

/**
 * PIN entry callback of the external PIN pad: each key press reports the PIN length so far,
 * the end of entry reports the result code and the encrypted PIN block.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IPinPadInputPinCallback extends IInterface {
    void onInputKey(int pinLength) throws RemoteException;
    void onResult(int ret, byte[] pinBlock) throws RemoteException;

    abstract class Stub extends Binder implements IPinPadInputPinCallback {
        private static final String DESCRIPTOR = "com.dralero.dev.externalpinpad.IPinPadInputPinCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPinPadInputPinCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPinPadInputPinCallback ? (IPinPadInputPinCallback) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int index = code - FIRST_CALL_TRANSACTION;
            if (index < 0 || index >= 2) {
                return super.onTransact(code, data, reply, flags);
            }
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                case 0: onInputKey((Integer) a[0]); break;
                case 1: onResult((Integer) a[0], (byte[]) a[1]); break;
            }
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IPinPadInputPinCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onInputKey(int pinLength) throws RemoteException {
                RemoteCall.transact(0, DESCRIPTOR, mRemote, pinLength);
            }

            @Override
            public void onResult(int ret, byte[] pinBlock) throws RemoteException {
                RemoteCall.transact(1, DESCRIPTOR, mRemote, ret, pinBlock);
            }
        }
    }
}
