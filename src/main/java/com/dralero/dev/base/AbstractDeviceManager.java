package com.dralero.dev.base;

import android.content.Context;
import android.os.IBinder;
import android.os.ServiceManager;

import com.dralero.dev.error.DeviceNotFoundException;
import com.dralero.dev.error.DeviceServiceInitException;

/**
 * Base of the device managers. The constructor looks up the binder of the service named by the
 * subclass's {@link DeviceName} and hands it to {@link #onServiceStart} before the subclass
 * constructor body runs, so the managers can use their service right after construction.
 */
public abstract class AbstractDeviceManager {

    protected final Context mContext;

    protected AbstractDeviceManager(Context context) throws Exception {
        mContext = context;
        DeviceName name = getClass().getAnnotation(DeviceName.class);
        if (name == null) {
            // Without a name there is no service to look up.
            throw new DeviceServiceInitException();
        }
        IBinder binder = ServiceManager.getService(name.bName());
        if (binder == null) {
            throw new DeviceNotFoundException(name.sName());
        }
        onServiceStart(binder);
    }

    /**
     * Receives the service binder; subclasses wrap it with their interface's Stub.asInterface.
     */
    protected abstract void onServiceStart(IBinder binder);
}
