package com.dralero.dev.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcel plumbing shared by the binder interfaces of the device services. A call is sent as the
 * interface token followed by each argument written with {@link Parcel#writeValue} (a binder
 * interface as its binder); the reply holds the exception header and the result written the
 * same way.
 */
public final class RemoteCall {

    private RemoteCall() {
    }

    /**
     * Sends call number {@code index} of the interface and returns its result (null for void).
     */
    @SuppressWarnings("unchecked")
    public static <T> T transact(int index, String descriptor, IBinder remote, Object... args)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            for (Object arg : args) {
                data.writeValue(arg instanceof IInterface ? ((IInterface) arg).asBinder() : arg);
            }
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + index, data, reply, 0);
            reply.readException();
            return (T) reply.readValue(RemoteCall.class.getClassLoader());
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Checks the interface token of an incoming call and reads its arguments.
     */
    public static Object[] readArgs(Parcel data, String descriptor) {
        data.enforceInterface(descriptor);
        List<Object> args = new ArrayList<>();
        while (data.dataAvail() > 0) {
            args.add(data.readValue(RemoteCall.class.getClassLoader()));
        }
        return args.toArray();
    }

    public static void writeResult(Parcel reply, Object result) {
        reply.writeNoException();
        reply.writeValue(result);
    }
}
