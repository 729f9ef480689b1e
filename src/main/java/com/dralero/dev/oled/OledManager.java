/*
 * Client for the IOled binder service that clears the display or shows two text lines, encoding
 * each line as GBK bytes and returning the service's int result, or -1 when the remote call or the
 * encoding fails. mService is assigned only in onServiceStart, so clear and show need that call to
 * have happened first.
 */
package com.dralero.dev.oled;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.DeviceName;

import java.io.UnsupportedEncodingException;

@DeviceName(bName = "dralero_device_oled_service",
        sName = "DeviceOledService")
public class OledManager extends AbstractDeviceManager {

    private static OledManager mInstance;

    private IOled mService;

    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Lazy and unsynchronized: if the constructor throws, the error is printed, null is returned
     * and the next call tries again.
     */
    public static OledManager getManager(Context context) {
        if (null == mInstance) {
            try {
                mInstance = new OledManager(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    private OledManager(Context context) throws Exception {
        super(context);
    }

    public int clear() {
        try {
            return mService.clear();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    protected void onServiceStart(IBinder binder) {
        mService = IOled.Stub.asInterface(binder);
    }

    public int show(String line1, String line2) {
        try {
            // Null lines become empty strings so getBytes is never called on null; show(null,
            // "Hi") sends an empty array and {0x48, 0x69}.
            if (line1 == null) {
                line1 = "";
            }
            if (line2 == null) {
                line2 = "";
            }
            return mService.show(line1.getBytes("GBK"), line2.getBytes("GBK"));
        } catch (RemoteException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
