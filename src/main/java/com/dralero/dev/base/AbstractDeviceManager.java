package com.dralero.dev.base;

import android.content.Context;
import android.os.IBinder;
import android.os.ServiceManager;

import com.dralero.dev.error.DeviceNotFoundException;
import com.dralero.dev.error.DeviceServiceInitException;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the device managers. The constructor looks up the binder of the service named by the
 * subclass's {@link DeviceName} and hands it to {@link #onServiceStart} before the subclass
 * constructor body runs, so the managers can use their service right after construction. The
 * PSAM slot managers carry no {@link DeviceName}; their services are named here, one per slot.
 */
public abstract class AbstractDeviceManager {

    private static final Map<String, String[]> SLOT_SERVICES = new HashMap<>();

    static {
        SLOT_SERVICES.put("SubPSAM1Manager", new String[]{"dralero_device_psamcard1", "DevicePSAMCard1Service"});
        SLOT_SERVICES.put("SubPSAM2Manager", new String[]{"dralero_device_psamcard2", "DevicePSAMCard2Service"});
    }

    protected final Context mContext;

    protected AbstractDeviceManager(Context context) throws Exception {
        mContext = context;
        DeviceName name = getClass().getAnnotation(DeviceName.class);
        String[] names = name != null ? new String[]{name.bName(), name.sName()}
                : SLOT_SERVICES.get(getClass().getSimpleName());
        if (names == null) {
            // Without a name there is no service to look up.
            throw new DeviceServiceInitException();
        }
        IBinder binder = ServiceManager.getService(names[0]);
        if (binder == null) {
            throw new DeviceNotFoundException(names[1]);
        }
        onServiceStart(binder);
    }

    /**
     * Receives the service binder; subclasses wrap it with their interface's Stub.asInterface.
     */
    protected abstract void onServiceStart(IBinder binder);
}
