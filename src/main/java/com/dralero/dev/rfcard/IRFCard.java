/*
 * Exposes twelve calls of the contactless card service over binder. Calls taking byte[] commands
 * send them as one argument; results come back as a boxed Integer for the int methods or as a
 * BinderRet object. The Proxy numbers each call by its declaration position, 0 for setLed to 11
 * for state, and the Stub's switch must keep the same numbering, so a new method needs the same
 * index on both sides.
 */
package com.dralero.dev.rfcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.RemoteCall;

/**
 * Binder interface of the contactless (RF) card service.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IRFCard extends IInterface {
    int setLed(byte[] cmd) throws RemoteException;
    int pwmBeep(byte[] cmd) throws RemoteException;
    /**
     * The listener is sent as a binder and rewrapped on the service side, so the service can call
     * back into the client's listener across processes.
     */
    BinderRet registCardHostListener(IRFCardHostListener listener) throws RemoteException;
    void unregistCardHostListener() throws RemoteException;
    BinderRet sendApdu(byte[] apdu) throws RemoteException;
    BinderRet getATQA() throws RemoteException;
    int getType() throws RemoteException;
    int halt() throws RemoteException;
    BinderRet operaFelica(byte[] cmd) throws RemoteException;
    BinderRet operaM1(byte[] cmd) throws RemoteException;
    BinderRet reset() throws RemoteException;
    int state() throws RemoteException;

    abstract class Stub extends Binder implements IRFCard {
        private static final String DESCRIPTOR = "com.dralero.dev.rfcard.IRFCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRFCard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRFCard ? (IRFCard) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int index = code - FIRST_CALL_TRANSACTION;
            // Codes below FIRST_CALL_TRANSACTION or beyond the twelfth method go to Binder's
            // default handling.
            if (index < 0 || index >= 12) {
                return super.onTransact(code, data, reply, flags);
            }
            // Arguments come back in the order the Proxy wrote them; no method here takes more
            // than one, so only a[0] is used.
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                case 0: result = setLed((byte[]) a[0]); break;
                case 1: result = pwmBeep((byte[]) a[0]); break;
                // A null binder gives a null listener, since asInterface returns null for it.
                case 2: result = registCardHostListener(IRFCardHostListener.Stub.asInterface((IBinder) a[0])); break;
                // The only void method: result stays null, and the reply is still written below.
                case 3: unregistCardHostListener(); break;
                case 4: result = sendApdu((byte[]) a[0]); break;
                case 5: result = getATQA(); break;
                // int results are boxed into result here and unboxed from Integer in the Proxy.
                case 6: result = getType(); break;
                case 7: result = halt(); break;
                case 8: result = operaFelica((byte[]) a[0]); break;
                case 9: result = operaM1((byte[]) a[0]); break;
                case 10: result = reset(); break;
                case 11: result = state(); break;
            }
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IRFCard {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int setLed(byte[] cmd) throws RemoteException {
                return RemoteCall.<Integer>transact(0, DESCRIPTOR, mRemote, cmd);
            }

            @Override
            public int pwmBeep(byte[] cmd) throws RemoteException {
                return RemoteCall.<Integer>transact(1, DESCRIPTOR, mRemote, cmd);
            }

            @Override
            public BinderRet registCardHostListener(IRFCardHostListener listener) throws RemoteException {
                // Index 2 matches case 2, where the binder is rewrapped as an IRFCardHostListener.
                return RemoteCall.<BinderRet>transact(2, DESCRIPTOR, mRemote, listener);
            }

            @Override
            public void unregistCardHostListener() throws RemoteException {
                // No arguments and no value; the reply's null result is not read.
                RemoteCall.transact(3, DESCRIPTOR, mRemote);
            }

            @Override
            public BinderRet sendApdu(byte[] apdu) throws RemoteException {
                return RemoteCall.<BinderRet>transact(4, DESCRIPTOR, mRemote, apdu);
            }

            @Override
            public BinderRet getATQA() throws RemoteException {
                return RemoteCall.<BinderRet>transact(5, DESCRIPTOR, mRemote);
            }

            @Override
            public int getType() throws RemoteException {
                return RemoteCall.<Integer>transact(6, DESCRIPTOR, mRemote);
            }

            @Override
            public int halt() throws RemoteException {
                return RemoteCall.<Integer>transact(7, DESCRIPTOR, mRemote);
            }

            @Override
            public BinderRet operaFelica(byte[] cmd) throws RemoteException {
                return RemoteCall.<BinderRet>transact(8, DESCRIPTOR, mRemote, cmd);
            }

            @Override
            public BinderRet operaM1(byte[] cmd) throws RemoteException {
                return RemoteCall.<BinderRet>transact(9, DESCRIPTOR, mRemote, cmd);
            }

            @Override
            public BinderRet reset() throws RemoteException {
                // reset is index 10, after operaM1; changing an index here without the switch
                // would run the wrong method.
                return RemoteCall.<BinderRet>transact(10, DESCRIPTOR, mRemote);
            }

            @Override
            public int state() throws RemoteException {
                return RemoteCall.<Integer>transact(11, DESCRIPTOR, mRemote);
            }
        }
    }
}
