/*
 * Exposes a PSAM card slot over binder: reset it, exchange APDUs and set its ETU. The client-side
 * Proxy sends each call as a method index plus its arguments, and the service-side Stub maps the
 * code back to that index, calls the implementation and writes its return value into the reply.
 * Both sides depend on the same index order: reset 0, sendApdu 1, setETU 2.
 */
package com.dralero.dev.psamcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.RemoteCall;

/**
 * Binder interface of a PSAM card slot service.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IPSAMCard extends IInterface {
    BinderRet reset() throws RemoteException;
    BinderRet sendApdu(byte[] apdu) throws RemoteException;
    int setETU(byte etu) throws RemoteException;

    abstract class Stub extends Binder implements IPSAMCard {
        private static final String DESCRIPTOR = "com.dralero.dev.psamcard.IPSAMCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPSAMCard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPSAMCard ? (IPSAMCard) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int index = code - FIRST_CALL_TRANSACTION;
            // Three methods give indexes 0 to 2; any other code goes to Binder's default handling.
            if (index < 0 || index >= 3) {
                return super.onTransact(code, data, reply, flags);
            }
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                case 0: result = reset(); break;
                case 1: result = sendApdu((byte[]) a[0]); break;
                // The byte argument arrives boxed as Byte, and the int that setETU returns goes
                // back boxed as Integer, while reset and sendApdu return BinderRet objects whole.
                case 2: result = setETU((Byte) a[0]); break;
            }
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IPSAMCard {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public BinderRet reset() throws RemoteException {
                return RemoteCall.<BinderRet>transact(0, DESCRIPTOR, mRemote);
            }

            @Override
            public BinderRet sendApdu(byte[] apdu) throws RemoteException {
                // The APDU bytes go as the single argument, read back as a[0] in case 1; the reply
                // carries the BinderRet the service produced.
                return RemoteCall.<BinderRet>transact(1, DESCRIPTOR, mRemote, apdu);
            }

            @Override
            public int setETU(byte etu) throws RemoteException {
                // The byte is boxed for the call and the Integer in the reply is unboxed to the
                // int returned here.
                return RemoteCall.<Integer>transact(2, DESCRIPTOR, mRemote, etu);
            }
        }
    }
}
