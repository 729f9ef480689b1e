package com.pos.sdk.utils;

import android.os.ServiceManager;
import android.util.Log;

import com.pos.sdk.PosConstants;

public class PosUtils {

    /**
     * Warns, under the caller's tag, when the POS service this SDK version talks to is not
     * registered on the device.
     */
    public static void checkVersion(String tag) {
        if (ServiceManager.getService("com.pos.service.servicemanager") == null) {
            Log.w(tag, "POS SDK " + PosConstants.SDK_VERSION + ": no POS service on this device");
        }
    }
}
