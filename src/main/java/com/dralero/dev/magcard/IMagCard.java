/*
 * Defines the magnetic card service and carries its calls between processes. Proxy sends each call
 * as an index with its arguments, and Stub.onTransact dispatches that index to the implementing
 * subclass and writes the return value into the reply. A swipe can be read in two ways: swipe
 * hands over an IMagCardListener binder for later callbacks, while swipeSync returns a BinderRet
 * in the reply. Proxy and onTransact share the index order 0 to 4, so both sides must change
 * together.
 */
package com.dralero.dev.magcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.RemoteCall;

/**
 * Binder interface of the magnetic card service.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IMagCard extends IInterface {
    void swipe(MagCardCmd cmd, IMagCardListener listener) throws RemoteException;
    BinderRet swipeSync(MagCardCmd cmd) throws RemoteException;
    void cancel() throws RemoteException;
    int getSwipeCardSpeed() throws RemoteException;
    boolean setPromptTone(boolean enable) throws RemoteException;

    abstract class Stub extends Binder implements IMagCard {
        private static final String DESCRIPTOR = "com.dralero.dev.magcard.IMagCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMagCard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMagCard ? (IMagCard) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code FIRST_CALL_TRANSACTION + 4 becomes index 4, which is setPromptTone. Codes
            // outside 0..4 go to Binder's default handling.
            int index = code - FIRST_CALL_TRANSACTION;
            if (index < 0 || index >= 5) {
                return super.onTransact(code, data, reply, flags);
            }
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                // The listener comes in as an IBinder and is wrapped by
                // IMagCardListener.Stub.asInterface. That gives the local object in the same
                // process, a Proxy otherwise, and null for a null binder.
                case 0: swipe((MagCardCmd) a[0], IMagCardListener.Stub.asInterface((IBinder) a[1])); break;
                case 1: result = swipeSync((MagCardCmd) a[0]); break;
                case 2: cancel(); break;
                case 3: result = getSwipeCardSpeed(); break;
                // The Boolean argument is unboxed to the boolean parameter, and the returned
                // boolean is boxed again into result.
                case 4: result = setPromptTone((Boolean) a[0]); break;
            }
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IMagCard {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void swipe(MagCardCmd cmd, IMagCardListener listener) throws RemoteException {
                RemoteCall.transact(0, DESCRIPTOR, mRemote, cmd, listener);
            }

            @Override
            public BinderRet swipeSync(MagCardCmd cmd) throws RemoteException {
                return RemoteCall.<BinderRet>transact(1, DESCRIPTOR, mRemote, cmd);
            }

            @Override
            public void cancel() throws RemoteException {
                RemoteCall.transact(2, DESCRIPTOR, mRemote);
            }

            @Override
            public int getSwipeCardSpeed() throws RemoteException {
                // The Integer from transact is unboxed, so a null reply value would throw
                // NullPointerException. setPromptTone unboxes its Boolean the same way.
                return RemoteCall.<Integer>transact(3, DESCRIPTOR, mRemote);
            }

            @Override
            public boolean setPromptTone(boolean enable) throws RemoteException {
                return RemoteCall.<Boolean>transact(4, DESCRIPTOR, mRemote, enable);
            }
        }
    }
}
