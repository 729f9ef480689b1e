/*
 * Eager singleton that forwards capability queries to the system service registered as
 * "com.pos.service.servicemanager". Every query returns the remote answer, or returns false after
 * printing the stack trace when the binder call throws RemoteException. A false result can
 * therefore mean either unsupported or unreachable.
 */
package com.pos.sdk.servicemanager;

import android.os.RemoteException;
import android.os.ServiceManager;

import com.pos.sdk.PosConstants;
import com.pos.sdk.utils.PosUtils;

public class PosServiceManager {
    private final static String TAG = "PosServiceManager";

    /**
     * Created at class load, so the version check in the constructor runs once, before getDefault
     * first returns.
     */
    private static PosServiceManager mInstance = new PosServiceManager();
    private final static boolean DEBUG = PosConstants.DEBUG;

    private PosServiceManager() {
        PosUtils.checkVersion(TAG);
    }

    public static PosServiceManager getDefault() {
        return mInstance;
    }

    /**
     * Nothing is cached, so each query uses whatever binder is registered at the moment of the
     * call.
     */
    private IPosServiceManagerService getService() {
        IPosServiceManagerService service = IPosServiceManagerService.Stub.asInterface(ServiceManager
                .getService("com.pos.service.servicemanager"));
        return service;
    }

    public boolean isSupportCardHotSwapNewKeyEvent() {
        try {
            return getService().isSupportCardHotSwapNewKeyEvent();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isSupportMultiUsersCallback() {
        try {
            return getService().isSupportMultiUsersCallback();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isSupportHwKeypad() {
        try {
            return getService().isSupportHwKeypad();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The features string is passed through unchanged; the service decides how to interpret it.
     */
    public boolean isSupportFeature(String features) {
        try {
            return getService().isSupportFeature(features);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    public boolean isSupportSetPrtParamByBatteryLevel() {
        try {
            return getService().isSupportSetPrtParamByBatteryLevel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isSupportSetPrtParamByBatteryVoltage() {
        try {
            return getService().isSupportSetPrtParamByBatteryVoltage();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }
}
