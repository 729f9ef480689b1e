package com.dralero.dev.pinpad;

import android.os.Binder;
import android.os.Parcel;

import com.dralero.dev.base.RemoteCall;

/**
 * Binder the PIN pad service calls back during PIN entry: call 0 is a key press (length so far),
 * 1 the confirmed PIN block, 2 a cancel, 3 an error code. Each call is passed to the listener on
 * the manager's main-thread handler.
 */
public class GetPinAdapter extends Binder {
    private static final String DESCRIPTOR = "com.dralero.dev.pinpad.GetPinListener";
    private final PinPadManager mManager;
    private final GetPinListener mListener;

    public GetPinAdapter(PinPadManager manager, GetPinListener listener) {
        mManager = manager;
        mListener = listener;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        final int index = code - FIRST_CALL_TRANSACTION;
        if (index < 0 || index > 3) {
            return false;
        }
        final Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
        mManager.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                switch (index) {
                    case 0: mListener.onInputKey((Integer) a[0]); break;
                    case 1: mListener.onConfirm((byte[]) a[0]); break;
                    case 2: mListener.onCancel(); break;
                    default: mListener.onError((Integer) a[0]); break;
                }
            }
        });
        RemoteCall.writeResult(reply, null);
        return true;
    }
}
