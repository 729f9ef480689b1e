package com.dralero.dev.idcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.RemoteCall;

/**
 * Callback the ID card service calls with each card it reads.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IIDCardListener extends IInterface {
    void onRead(IDCardModule idCardModule) throws RemoteException;

    abstract class Stub extends Binder implements IIDCardListener {
        private static final String DESCRIPTOR = "com.dralero.dev.idcard.IIDCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIDCardListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IIDCardListener ? (IIDCardListener) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int index = code - FIRST_CALL_TRANSACTION;
            if (index < 0 || index >= 1) {
                return super.onTransact(code, data, reply, flags);
            }
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                case 0: onRead((IDCardModule) a[0]); break;
            }
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IIDCardListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onRead(IDCardModule idCardModule) throws RemoteException {
                RemoteCall.transact(0, DESCRIPTOR, mRemote, idCardModule);
            }
        }
    }
}
