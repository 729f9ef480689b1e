/*
 * Carries the ID card service's open, close and search calls between processes. Proxy sends each
 * call as an index with its arguments, and Stub.onTransact maps the index back to the implementing
 * subclass. searchIDCard takes an IIDCardListener that travels as a binder, so the service can
 * call the client back through it later. None of the three methods returns a value, so the reply
 * carries only a null result.
 */
package com.dralero.dev.idcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.RemoteCall;

/**
 * Binder interface of the ID card (serial module) service.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IIDCard extends IInterface {
    void open() throws RemoteException;
    void close() throws RemoteException;
    void searchIDCard(int sdk, IIDCardListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IIDCard {
        private static final String DESCRIPTOR = "com.dralero.dev.idcard.IIDCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIDCard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IIDCard ? (IIDCard) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // FIRST_CALL_TRANSACTION + 2 becomes index 2, which is searchIDCard. Any code outside
            // 0..2 falls back to Binder's default handling.
            int index = code - FIRST_CALL_TRANSACTION;
            if (index < 0 || index >= 3) {
                return super.onTransact(code, data, reply, flags);
            }
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                case 0: open(); break;
                case 1: close(); break;
                // The listener arrives as a raw IBinder. asInterface wraps it in a listener Proxy,
                // or returns the caller's own object when it lives in this process; a null binder
                // gives a null listener.
                case 2: searchIDCard((Integer) a[0], IIDCardListener.Stub.asInterface((IBinder) a[1])); break;
            }
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IIDCard {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void open() throws RemoteException {
                RemoteCall.transact(0, DESCRIPTOR, mRemote);
            }

            @Override
            public void close() throws RemoteException {
                RemoteCall.transact(1, DESCRIPTOR, mRemote);
            }

            @Override
            public void searchIDCard(int sdk, IIDCardListener listener) throws RemoteException {
                // Index 2 must match case 2 in onTransact. The listener is passed second so that
                // it arrives as a[1] there.
                RemoteCall.transact(2, DESCRIPTOR, mRemote, sdk, listener);
            }
        }
    }
}
