/*
 * Declares the seven operations of a 102 memory card service and carries them across Binder. A
 * caller gets an implementation from Stub.asInterface. Each Proxy method passes a fixed index from
 * 0 to 6 and its arguments to RemoteCall.transact. On the service side, onTransact turns the
 * transaction code back into an index, rebuilds the arguments through RemoteCall and calls the
 * matching method. The Proxy indices and the switch cases are paired one for one.
 */
package com.dralero.dev.memorycard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.RemoteCall;

/**
 * Binder interface of the 102 memory card service.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IMemoryCard102 extends IInterface {
    int changePassword(byte[] password) throws RemoteException;
    BinderRet read(int offset, int count) throws RemoteException;
    int reset() throws RemoteException;
    int state() throws RemoteException;
    int swipeData(int min, int max) throws RemoteException;
    int verifyPassword(byte[] password) throws RemoteException;
    int write(int offset, int count, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IMemoryCard102 {
        /**
         * Registered by attachInterface and looked up again by queryLocalInterface, and also
         * handed to every RemoteCall read and transact, so both processes must use exactly this
         * string.
         */
        private static final String DESCRIPTOR = "com.dralero.dev.memorycard.IMemoryCard102";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a null binder, or the Stub itself when the binder was created in this
         * process and found through the descriptor attached in the constructor. Otherwise it gives
         * a new Proxy; nothing is cached, so each call for a remote binder builds another Proxy.
         */
        public static IMemoryCard102 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMemoryCard102 ? (IMemoryCard102) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Example: code FIRST_CALL_TRANSACTION + 4 gives index 4, which calls swipeData with
            // the two Integer arguments.
            int index = code - FIRST_CALL_TRANSACTION;
            // Codes outside 0 to 6 go to Binder.onTransact, which handles the platform's own
            // transaction codes.
            if (index < 0 || index >= 7) {
                return super.onTransact(code, data, reply, flags);
            }
            // Arguments come back in the order the Proxy passed them. Each cast expects the boxed
            // type the Proxy side sent, such as Integer for the int offset.
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                case 0: result = changePassword((byte[]) a[0]); break;
                case 1: result = read((Integer) a[0], (Integer) a[1]); break;
                case 2: result = reset(); break;
                case 3: result = state(); break;
                case 4: result = swipeData((Integer) a[0], (Integer) a[1]); break;
                case 5: result = verifyPassword((byte[]) a[0]); break;
                case 6: result = write((Integer) a[0], (Integer) a[1], (byte[]) a[2]); break;
            }
            // The boxed result goes into the reply, and returning true tells Binder the code was
            // handled.
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IMemoryCard102 {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int changePassword(byte[] password) throws RemoteException {
                return RemoteCall.<Integer>transact(0, DESCRIPTOR, mRemote, password);
            }

            @Override
            public BinderRet read(int offset, int count) throws RemoteException {
                // read is the only call here that yields a BinderRet instead of an int.
                return RemoteCall.<BinderRet>transact(1, DESCRIPTOR, mRemote, offset, count);
            }

            @Override
            public int reset() throws RemoteException {
                return RemoteCall.<Integer>transact(2, DESCRIPTOR, mRemote);
            }

            @Override
            public int state() throws RemoteException {
                return RemoteCall.<Integer>transact(3, DESCRIPTOR, mRemote);
            }

            @Override
            public int swipeData(int min, int max) throws RemoteException {
                return RemoteCall.<Integer>transact(4, DESCRIPTOR, mRemote, min, max);
            }

            @Override
            public int verifyPassword(byte[] password) throws RemoteException {
                return RemoteCall.<Integer>transact(5, DESCRIPTOR, mRemote, password);
            }

            @Override
            public int write(int offset, int count, byte[] data) throws RemoteException {
                return RemoteCall.<Integer>transact(6, DESCRIPTOR, mRemote, offset, count, data);
            }
        }
    }
}
