package com.dralero.dev.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.dralero.dev.base.RemoteCall;

/**
 * Binder interface through which the app answers the EMV kernel's requests.
 * Written in the form the AIDL tool generates: {@link Stub#asInterface} returns the local
 * object when the binder lives in this process, otherwise a Proxy that marshals
 * each call by its index ({@link RemoteCall}).
 */
public interface IICCardLoadToKernelRequstCmd extends IInterface {
    int appConfigData(byte[] data) throws RemoteException;
    int amountByUser(byte[] data) throws RemoteException;
    int pinByUser(byte[] data) throws RemoteException;
    int resultOfAIDSelect(byte[] data) throws RemoteException;
    int accTypeSelectByUser(byte[] data) throws RemoteException;
    int panInfoConfirm(byte data) throws RemoteException;
    int resultOfIssuerVoiceReference(byte[] data) throws RemoteException;
    int resultOfUserAuthentication(byte[] data) throws RemoteException;
    int resultOfMessageExcute(byte data) throws RemoteException;
    int resultOfElectricCashTip(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IICCardLoadToKernelRequstCmd {
        private static final String DESCRIPTOR = "com.dralero.dev.emv.IICCardLoadToKernelRequstCmd";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IICCardLoadToKernelRequstCmd asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IICCardLoadToKernelRequstCmd ? (IICCardLoadToKernelRequstCmd) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int index = code - FIRST_CALL_TRANSACTION;
            if (index < 0 || index >= 10) {
                return super.onTransact(code, data, reply, flags);
            }
            Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
            Object result = null;
            switch (index) {
                case 0: result = appConfigData((byte[]) a[0]); break;
                case 1: result = amountByUser((byte[]) a[0]); break;
                case 2: result = pinByUser((byte[]) a[0]); break;
                case 3: result = resultOfAIDSelect((byte[]) a[0]); break;
                case 4: result = accTypeSelectByUser((byte[]) a[0]); break;
                case 5: result = panInfoConfirm((Byte) a[0]); break;
                case 6: result = resultOfIssuerVoiceReference((byte[]) a[0]); break;
                case 7: result = resultOfUserAuthentication((byte[]) a[0]); break;
                case 8: result = resultOfMessageExcute((Byte) a[0]); break;
                case 9: result = resultOfElectricCashTip((byte[]) a[0]); break;
            }
            RemoteCall.writeResult(reply, result);
            return true;
        }

        private static class Proxy implements IICCardLoadToKernelRequstCmd {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int appConfigData(byte[] data) throws RemoteException {
                return RemoteCall.<Integer>transact(0, DESCRIPTOR, mRemote, data);
            }

            @Override
            public int amountByUser(byte[] data) throws RemoteException {
                return RemoteCall.<Integer>transact(1, DESCRIPTOR, mRemote, data);
            }

            @Override
            public int pinByUser(byte[] data) throws RemoteException {
                return RemoteCall.<Integer>transact(2, DESCRIPTOR, mRemote, data);
            }

            @Override
            public int resultOfAIDSelect(byte[] data) throws RemoteException {
                return RemoteCall.<Integer>transact(3, DESCRIPTOR, mRemote, data);
            }

            @Override
            public int accTypeSelectByUser(byte[] data) throws RemoteException {
                return RemoteCall.<Integer>transact(4, DESCRIPTOR, mRemote, data);
            }

            @Override
            public int panInfoConfirm(byte data) throws RemoteException {
                return RemoteCall.<Integer>transact(5, DESCRIPTOR, mRemote, data);
            }

            @Override
            public int resultOfIssuerVoiceReference(byte[] data) throws RemoteException {
                return RemoteCall.<Integer>transact(6, DESCRIPTOR, mRemote, data);
            }

            @Override
            public int resultOfUserAuthentication(byte[] data) throws RemoteException {
                return RemoteCall.<Integer>transact(7, DESCRIPTOR, mRemote, data);
            }

            @Override
            public int resultOfMessageExcute(byte data) throws RemoteException {
                return RemoteCall.<Integer>transact(8, DESCRIPTOR, mRemote, data);
            }

            @Override
            public int resultOfElectricCashTip(byte[] data) throws RemoteException {
                return RemoteCall.<Integer>transact(9, DESCRIPTOR, mRemote, data);
            }
        }
    }
}
