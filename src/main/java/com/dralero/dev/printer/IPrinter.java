/*
 * Carries the printer calls across binder: the Proxy sends a method index with its arguments, and
 * the Stub's onTransact maps the transaction code back to that index, unpacks the arguments in the
 * same order, calls the implementation and writes its return value into the reply. Listener
 * arguments cross as binders and are rewrapped on the service side, so state changes can be
 * reported back to the caller. Indexes follow declaration order, print 0 to setWaitingTimeout 4,
 * and must stay the same on both sides.
 */
package com.dralero.dev.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.RemoteCall;

/**
 * Binder interface of the printer service.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IPrinter extends IInterface {
    void print(byte[] data, IPrinterStateChangedListener listener) throws RemoteException;
    void printBMP(Bitmap bitmap, int printMode, IPrinterStateChangedListener listener) throws RemoteException;
    void printBMPFast(Bitmap bitmap, int printMode, IPrinterStateChangedListener listener) throws RemoteException;
    int getPrintState() throws RemoteException;
    void setWaitingTimeout(int timeout) throws RemoteException;

    abstract class Stub extends Binder implements IPrinter {
        private static final String DESCRIPTOR = "com.dralero.dev.printer.IPrinter";

        public Stub() {
            // Registers this object under DESCRIPTOR, which lets queryLocalInterface find it when
            // the caller lives in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPrinter ? (IPrinter) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes count from FIRST_CALL_TRANSACTION, so the first code gives index 0 (print) and
            // the fifth gives index 4 (setWaitingTimeout).
            int index = code - FIRST_CALL_TRANSACTION;
            if (index < 0 || index >= 5) {
                return super.onTransact(code, data, reply, flags);
            }
            // Arguments come back boxed, in the order the Proxy passed them, which is why ints are
            // cast from Integer and listeners arrive as IBinder.
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                case 0: print((byte[]) a[0], IPrinterStateChangedListener.Stub.asInterface((IBinder) a[1])); break;
                case 1: printBMP((Bitmap) a[0], (Integer) a[1], IPrinterStateChangedListener.Stub.asInterface((IBinder) a[2])); break;
                case 2: printBMPFast((Bitmap) a[0], (Integer) a[1], IPrinterStateChangedListener.Stub.asInterface((IBinder) a[2])); break;
                // Only getPrintState sets a result; the void calls leave it null.
                case 3: result = getPrintState(); break;
                case 4: setWaitingTimeout((Integer) a[0]); break;
            }
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IPrinter {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void print(byte[] data, IPrinterStateChangedListener listener) throws RemoteException {
                // Index 0 must match case 0 in onTransact, where the listener is read back as an
                // IBinder and rewrapped.
                RemoteCall.transact(0, DESCRIPTOR, mRemote, data, listener);
            }

            @Override
            public void printBMP(Bitmap bitmap, int printMode, IPrinterStateChangedListener listener) throws RemoteException {
                RemoteCall.transact(1, DESCRIPTOR, mRemote, bitmap, printMode, listener);
            }

            @Override
            public void printBMPFast(Bitmap bitmap, int printMode, IPrinterStateChangedListener listener) throws RemoteException {
                RemoteCall.transact(2, DESCRIPTOR, mRemote, bitmap, printMode, listener);
            }

            @Override
            public int getPrintState() throws RemoteException {
                return RemoteCall.<Integer>transact(3, DESCRIPTOR, mRemote);
            }

            @Override
            public void setWaitingTimeout(int timeout) throws RemoteException {
                // The int timeout travels boxed and is cast back from Integer in case 4.
                RemoteCall.transact(4, DESCRIPTOR, mRemote, timeout);
            }
        }
    }
}
