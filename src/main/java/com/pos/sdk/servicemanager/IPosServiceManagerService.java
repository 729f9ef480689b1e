/*
 * Declares six boolean feature queries on the POS service manager, plus the Binder plumbing that
 * carries them between processes. Stub is the service side: onTransact maps each transaction code,
 * offset from FIRST_CALL_TRANSACTION, to a method and writes the answer as an int. Proxy is the
 * client side: each method sends the interface token, an optional string and the same offset, then
 * reads the int back. asInterface picks between the two, so the numbering in Stub and Proxy must
 * stay in step.
 */
package com.pos.sdk.servicemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the POS service manager ("com.pos.service.servicemanager"), in the form the
 * AIDL tool generates: feature queries answered with a boolean.
 */
public interface IPosServiceManagerService extends IInterface {
    boolean isSupportCardHotSwapNewKeyEvent() throws RemoteException;

    boolean isSupportMultiUsersCallback() throws RemoteException;

    boolean isSupportHwKeypad() throws RemoteException;

    boolean isSupportFeature(String features) throws RemoteException;

    boolean isSupportSetPrtParamByBatteryLevel() throws RemoteException;

    boolean isSupportSetPrtParamByBatteryVoltage() throws RemoteException;

    abstract class Stub extends Binder implements IPosServiceManagerService {
        private static final String DESCRIPTOR = "com.pos.sdk.servicemanager.IPosServiceManagerService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object when the binder lives in this process, so calls skip parceling;
         * otherwise it wraps the binder in a Proxy. A null binder gives null.
         */
        public static IPosServiceManagerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPosServiceManagerService
                    ? (IPosServiceManagerService) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result;
            // Cases 0 to 5 must match the indices Proxy.call sends. If two were swapped, one query
            // would get another's answer.
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0: data.enforceInterface(DESCRIPTOR); result = isSupportCardHotSwapNewKeyEvent(); break;
                case 1: data.enforceInterface(DESCRIPTOR); result = isSupportMultiUsersCallback(); break;
                case 2: data.enforceInterface(DESCRIPTOR); result = isSupportHwKeypad(); break;
                // Only this query reads a string, the one Proxy writes after the token.
                case 3: data.enforceInterface(DESCRIPTOR); result = isSupportFeature(data.readString()); break;
                case 4: data.enforceInterface(DESCRIPTOR); result = isSupportSetPrtParamByBatteryLevel(); break;
                case 5: data.enforceInterface(DESCRIPTOR); result = isSupportSetPrtParamByBatteryVoltage(); break;
                // Unknown codes go to Binder's own handler, which answers standard transactions
                // such as the interface-descriptor query.
                default: return super.onTransact(code, data, reply, flags);
            }
            // The proxy's readException consumes this header before it reads the int, so the order
            // must stay the same.
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }

        private static class Proxy implements IPosServiceManagerService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private boolean call(int index, String arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only isSupportFeature passes a string, and it maps null to "", so the
                    // service's readString has a value to read.
                    if (arg != null) {
                        data.writeString(arg);
                    }
                    // Flags 0 makes this a blocking two-way call: the thread waits for the
                    // service's reply.
                    mRemote.transact(FIRST_CALL_TRANSACTION + index, data, reply, 0);
                    reply.readException();
                    // Any nonzero int means true, matching the 1 or 0 that Stub writes.
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupportCardHotSwapNewKeyEvent() throws RemoteException {
                return call(0, null);
            }

            @Override
            public boolean isSupportMultiUsersCallback() throws RemoteException {
                return call(1, null);
            }

            @Override
            public boolean isSupportHwKeypad() throws RemoteException {
                return call(2, null);
            }

            @Override
            public boolean isSupportFeature(String features) throws RemoteException {
                return call(3, features == null ? "" : features);
            }

            @Override
            public boolean isSupportSetPrtParamByBatteryLevel() throws RemoteException {
                return call(4, null);
            }

            @Override
            public boolean isSupportSetPrtParamByBatteryVoltage() throws RemoteException {
                return call(5, null);
            }
        }
    }
}
