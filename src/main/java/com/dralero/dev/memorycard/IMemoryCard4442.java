/*
 * Declares the ten operations of a 4442 memory card service and carries them over Binder.
 * Stub.asInterface returns the local Stub or a Proxy. Each Proxy method passes a fixed index from
 * 0 to 9 and its arguments to RemoteCall.transact. The service's onTransact maps the code back to
 * that index and dispatches to the implementation. Offsets and counts are bytes rather than ints,
 * unlike the 102 card interface, and the byte typing must hold on both sides.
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
 * Binder interface of the 4442 memory card service.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IMemoryCard4442 extends IInterface {
    int changePassword(byte[] password) throws RemoteException;
    BinderRet read(byte offset, byte count) throws RemoteException;
    BinderRet readAtrData() throws RemoteException;
    BinderRet readProtectData() throws RemoteException;
    BinderRet readSecureData() throws RemoteException;
    int reset() throws RemoteException;
    int state() throws RemoteException;
    int verify(byte offset, byte[] password) throws RemoteException;
    int write(byte offset, byte[] data) throws RemoteException;
    int writeProtectData(byte offset, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IMemoryCard4442 {
        /**
         * Attached in the constructor for the same-process lookup and passed to every RemoteCall
         * read and transact, so caller and service must share this exact string.
         */
        private static final String DESCRIPTOR = "com.dralero.dev.memorycard.IMemoryCard4442";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a null binder and the Stub itself for a binder created in this process.
         * Otherwise it gives a newly built Proxy each time.
         */
        public static IMemoryCard4442 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMemoryCard4442 ? (IMemoryCard4442) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Example: code FIRST_CALL_TRANSACTION + 7 gives index 7, so verify receives the Byte
            // offset and the password array.
            int index = code - FIRST_CALL_TRANSACTION;
            // Only indices 0 to 9 are dispatched here; any other code falls through to
            // Binder.onTransact.
            if (index < 0 || index >= 10) {
                return super.onTransact(code, data, reply, flags);
            }
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                case 0: result = changePassword((byte[]) a[0]); break;
                // The offset and count arrive as Byte objects, matching the byte parameters the
                // Proxy sends. An Integer in their place would fail the cast with a
                // ClassCastException.
                case 1: result = read((Byte) a[0], (Byte) a[1]); break;
                // Cases 2 to 4 read no arguments and each yields a BinderRet.
                case 2: result = readAtrData(); break;
                case 3: result = readProtectData(); break;
                case 4: result = readSecureData(); break;
                case 5: result = reset(); break;
                case 6: result = state(); break;
                case 7: result = verify((Byte) a[0], (byte[]) a[1]); break;
                case 8: result = write((Byte) a[0], (byte[]) a[1]); break;
                case 9: result = writeProtectData((Byte) a[0], (byte[]) a[1]); break;
            }
            // BinderRet objects and boxed ints are written to the reply the same way.
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IMemoryCard4442 {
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
            public BinderRet read(byte offset, byte count) throws RemoteException {
                // The byte arguments are passed boxed as Byte, which is the type case 1 casts back
                // to.
                return RemoteCall.<BinderRet>transact(1, DESCRIPTOR, mRemote, offset, count);
            }

            @Override
            public BinderRet readAtrData() throws RemoteException {
                return RemoteCall.<BinderRet>transact(2, DESCRIPTOR, mRemote);
            }

            @Override
            public BinderRet readProtectData() throws RemoteException {
                return RemoteCall.<BinderRet>transact(3, DESCRIPTOR, mRemote);
            }

            @Override
            public BinderRet readSecureData() throws RemoteException {
                return RemoteCall.<BinderRet>transact(4, DESCRIPTOR, mRemote);
            }

            @Override
            public int reset() throws RemoteException {
                return RemoteCall.<Integer>transact(5, DESCRIPTOR, mRemote);
            }

            @Override
            public int state() throws RemoteException {
                return RemoteCall.<Integer>transact(6, DESCRIPTOR, mRemote);
            }

            @Override
            public int verify(byte offset, byte[] password) throws RemoteException {
                return RemoteCall.<Integer>transact(7, DESCRIPTOR, mRemote, offset, password);
            }

            @Override
            public int write(byte offset, byte[] data) throws RemoteException {
                return RemoteCall.<Integer>transact(8, DESCRIPTOR, mRemote, offset, data);
            }

            @Override
            public int writeProtectData(byte offset, byte[] data) throws RemoteException {
                return RemoteCall.<Integer>transact(9, DESCRIPTOR, mRemote, offset, data);
            }
        }
    }
}
