package com.dralero.dev.pinpad;

import android.os.Binder;
import android.os.Parcel;

import com.dralero.dev.base.RemoteCall;

/**
 * Binder the PIN pad service calls with the result of a production test (result code, data);
 * the callback runs on the manager's main-thread handler.
 */
public class ProduceTestAdapter extends Binder {
    private static final String DESCRIPTOR = "com.dralero.dev.pinpad.ProduceTestCallBack";
    private final PinPadManager mManager;
    private final ProduceTestCallBack mCallBack;

    public ProduceTestAdapter(PinPadManager manager, ProduceTestCallBack callBack) {
        mManager = manager;
        mCallBack = callBack;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != FIRST_CALL_TRANSACTION) {
            return false;
        }
        final Object[] a = RemoteCall.readArgs(data, DESCRIPTOR);
        mManager.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onResult((Integer) a[0], (byte[]) a[1]);
                }
            }
        });
        RemoteCall.writeResult(reply, null);
        return true;
    }
}
