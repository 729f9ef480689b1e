package com.dralero.dev.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.RemoteCall;

/**
 * Printer state callback: {@link PrinterState#NORMAL} when a job is done, negative on error.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IPrinterStateChangedListener extends IInterface {
    void onPrinterStateChanged(int state) throws RemoteException;

    abstract class Stub extends Binder implements IPrinterStateChangedListener {
        private static final String DESCRIPTOR = "com.dralero.dev.printer.IPrinterStateChangedListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinterStateChangedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPrinterStateChangedListener ? (IPrinterStateChangedListener) local : new Proxy(obj);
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
                case 0: onPrinterStateChanged((Integer) a[0]); break;
            }
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IPrinterStateChangedListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onPrinterStateChanged(int state) throws RemoteException {
                RemoteCall.transact(0, DESCRIPTOR, mRemote, state);
            }
        }
    }
}
