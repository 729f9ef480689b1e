/*
 * Defines the IC card service calls and carries them between processes. A client gets an IICCard
 * from Stub.asInterface, and each call either runs directly on the local Stub or goes through
 * Proxy, which sends a call index and its arguments over the binder. On the serving side,
 * onTransact turns that index back into a call on the subclass's implementation and writes the
 * return value into the reply. Indexes 0 to 4 must stay in the same order in Proxy and in
 * onTransact.
 */
package com.dralero.dev.iccard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.RemoteCall;

/**
 * Binder interface of the IC card service.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IICCard extends IInterface {
    int halt() throws RemoteException;
    BinderRet reset() throws RemoteException;
    BinderRet sendApdu(byte[] apdu) throws RemoteException;
    int setInfo(byte[] info) throws RemoteException;
    int state() throws RemoteException;

    abstract class Stub extends Binder implements IICCard {
        private static final String DESCRIPTOR = "com.dralero.dev.iccard.IICCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. If queryLocalInterface finds this descriptor attached in the
         * same process, the Stub itself is returned and calls skip marshalling entirely.
         */
        public static IICCard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IICCard ? (IICCard) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Transaction codes are offset from FIRST_CALL_TRANSACTION, so FIRST_CALL_TRANSACTION
            // + 2 becomes index 2, which is sendApdu. Codes outside 0..4 go to Binder's own
            // handling, which covers system codes such as the interface query.
            int index = code - FIRST_CALL_TRANSACTION;
            if (index < 0 || index >= 5) {
                return super.onTransact(code, data, reply, flags);
            }
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                case 0: result = halt(); break;
                case 1: result = reset(); break;
                case 2: result = sendApdu((byte[]) a[0]); break;
                case 3: result = setInfo((byte[]) a[0]); break;
                case 4: result = state(); break;
            }
            // Written for every handled index, so the caller always gets a result back for a known
            // code.
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IICCard {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int halt() throws RemoteException {
                // The Integer from transact is unboxed to int, so a null result would throw
                // NullPointerException here; the same holds for setInfo and state.
                return RemoteCall.<Integer>transact(0, DESCRIPTOR, mRemote);
            }

            @Override
            public BinderRet reset() throws RemoteException {
                return RemoteCall.<BinderRet>transact(1, DESCRIPTOR, mRemote);
            }

            @Override
            public BinderRet sendApdu(byte[] apdu) throws RemoteException {
                return RemoteCall.<BinderRet>transact(2, DESCRIPTOR, mRemote, apdu);
            }

            @Override
            public int setInfo(byte[] info) throws RemoteException {
                return RemoteCall.<Integer>transact(3, DESCRIPTOR, mRemote, info);
            }

            @Override
            public int state() throws RemoteException {
                return RemoteCall.<Integer>transact(4, DESCRIPTOR, mRemote);
            }
        }
    }
}
