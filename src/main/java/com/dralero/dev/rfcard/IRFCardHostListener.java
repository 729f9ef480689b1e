/*
 * Carries card events from the RF card service back to the client. A listener, a Stub subclass, is
 * passed to IRFCard.registCardHostListener; the service rewraps the binder with asInterface and,
 * from another process, gets a Proxy whose calls land in the listener's onTransact. Each callback
 * goes out as an index, 0 scanChanged, 1 onCardInfo, 2 onFail, followed by its arguments.
 */
package com.dralero.dev.rfcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.RemoteCall;

/**
 * Card-detection callback of the RF card service.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IRFCardHostListener extends IInterface {
    void scanChanged(int result) throws RemoteException;
    /**
     * cid crosses boxed as Byte and is unboxed by the cast in case 1.
     */
    void onCardInfo(byte cid, byte[] uid, byte[] ats) throws RemoteException;
    void onFail(int ret) throws RemoteException;

    abstract class Stub extends Binder implements IRFCardHostListener {
        private static final String DESCRIPTOR = "com.dralero.dev.rfcard.IRFCardHostListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRFCardHostListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRFCardHostListener ? (IRFCardHostListener) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int index = code - FIRST_CALL_TRANSACTION;
            // Three callbacks give indexes 0 to 2; other codes go to Binder's default handling.
            if (index < 0 || index >= 3) {
                return super.onTransact(code, data, reply, flags);
            }
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                case 0: scanChanged((Integer) a[0]); break;
                case 1: onCardInfo((Byte) a[0], (byte[]) a[1], (byte[]) a[2]); break;
                case 2: onFail((Integer) a[0]); break;
            }
            // None of the callbacks returns a value, so result is still null and the reply carries
            // only that null.
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IRFCardHostListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void scanChanged(int result) throws RemoteException {
                RemoteCall.transact(0, DESCRIPTOR, mRemote, result);
            }

            @Override
            public void onCardInfo(byte cid, byte[] uid, byte[] ats) throws RemoteException {
                // The order cid, uid, ats must match a[0], a[1], a[2] in case 1.
                RemoteCall.transact(1, DESCRIPTOR, mRemote, cid, uid, ats);
            }

            @Override
            public void onFail(int ret) throws RemoteException {
                RemoteCall.transact(2, DESCRIPTOR, mRemote, ret);
            }
        }
    }
}
