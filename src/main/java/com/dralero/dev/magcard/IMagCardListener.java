/*
 * Delivers the outcome of an asynchronous swipe back to the client. The service holds a Proxy
 * around the client's binder and calls either onSwiped with the track data or onError with an int.
 * The client's Stub subclass receives these calls through onTransact. Both methods return nothing,
 * so each handled call writes a null result into the reply.
 */
package com.dralero.dev.magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.RemoteCall;

/**
 * Callback of an asynchronous swipe.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IMagCardListener extends IInterface {
    void onSwiped(MagCardTrackData data) throws RemoteException;
    void onError(int index) throws RemoteException;

    abstract class Stub extends Binder implements IMagCardListener {
        private static final String DESCRIPTOR = "com.dralero.dev.magcard.IMagCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMagCardListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMagCardListener ? (IMagCardListener) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // FIRST_CALL_TRANSACTION maps to onSwiped at index 0, and FIRST_CALL_TRANSACTION + 1
            // maps to onError. Any other code, including the system ones, goes to Binder's default
            // handling.
            int index = code - FIRST_CALL_TRANSACTION;
            if (index < 0 || index >= 2) {
                return super.onTransact(code, data, reply, flags);
            }
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                case 0: onSwiped((MagCardTrackData) a[0]); break;
                // The error value arrives boxed as an Integer and is unboxed for onError. This
                // index parameter is unrelated to the local dispatch index above.
                case 1: onError((Integer) a[0]); break;
            }
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IMagCardListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSwiped(MagCardTrackData data) throws RemoteException {
                RemoteCall.transact(0, DESCRIPTOR, mRemote, data);
            }

            @Override
            public void onError(int index) throws RemoteException {
                // Index 1 must match case 1 in onTransact, or an error would be dispatched as a
                // swipe.
                RemoteCall.transact(1, DESCRIPTOR, mRemote, index);
            }
        }
    }
}
