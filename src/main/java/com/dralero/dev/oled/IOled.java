/*
 * Drives an OLED display service over Binder. show takes two lines as byte arrays and clear takes
 * no arguments, and both return an int. Stub.asInterface yields the local Stub or a remote Proxy.
 * The Proxy's indices 0 and 1 pair with the Stub's switch cases.
 */
package com.dralero.dev.oled;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.RemoteCall;

/**
 * Binder interface of the OLED display service; lines are GBK bytes.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IOled extends IInterface {
    int show(byte[] line1, byte[] line2) throws RemoteException;
    int clear() throws RemoteException;

    abstract class Stub extends Binder implements IOled {
        /**
         * Used for attachInterface, queryLocalInterface and every RemoteCall read and transact, so
         * both ends must share this exact string.
         */
        private static final String DESCRIPTOR = "com.dralero.dev.oled.IOled";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOled asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOled ? (IOled) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int index = code - FIRST_CALL_TRANSACTION;
            // Only show (0) and clear (1) are dispatched; other codes, such as
            // FIRST_CALL_TRANSACTION + 2, go to Binder.onTransact.
            if (index < 0 || index >= 2) {
                return super.onTransact(code, data, reply, flags);
            }
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                // The lines arrive in the order given to the Proxy, so line1 is a[0] and line2 is
                // a[1]; swapping them in the Proxy swaps the displayed lines.
                case 0: result = show((byte[]) a[0], (byte[]) a[1]); break;
                case 1: result = clear(); break;
            }
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IOled {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int show(byte[] line1, byte[] line2) throws RemoteException {
                return RemoteCall.<Integer>transact(0, DESCRIPTOR, mRemote, line1, line2);
            }

            @Override
            public int clear() throws RemoteException {
                // clear sends no arguments, and case 1 reads none.
                return RemoteCall.<Integer>transact(1, DESCRIPTOR, mRemote);
            }
        }
    }
}
