/*
 * Relays caller-supplied bytes for a series of steps to a remote service reached through an
 * IBinder, and turns each step's returned status into an exception. The constructor wraps the
 * binder once with IICCardLoadToKernelRequstCmd.Stub.asInterface. Every method then calls the
 * same-named remote method and passes its status to DeviceErrorHandler.throwException, which
 * returns on a non-negative status and throws a DeviceBaseException subclass on a negative one. A
 * RemoteException from the binder call is only printed, so in that case the caller sees neither a
 * result nor an exception.
 */
package com.dralero.dev.emv;

import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;

public class ICCardLoadToKernelRequstCmdManager {
    /**
     * Remote proxy shared by all methods; it is set only in the constructor.
     */
    private IICCardLoadToKernelRequstCmd mService;

    public ICCardLoadToKernelRequstCmdManager(IBinder service) {
        this.mService = IICCardLoadToKernelRequstCmd.Stub.asInterface(service);
    }

    public void appConfigData(byte[] data) throws DeviceBaseException {
        try {
            // Status handling is the same in every method here: 0 or any positive value returns
            // normally, while -3, for example, throws DeviceBusyException and -6 throws
            // DeviceArgsException.
            DeviceErrorHandler.throwException(this.mService.appConfigData(data));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void amountByUser(byte[] data) throws DeviceBaseException {
        try {
            DeviceErrorHandler.throwException(this.mService.amountByUser(data));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void pinByUser(byte[] data) throws DeviceBaseException {
        try {
            DeviceErrorHandler.throwException(this.mService.pinByUser(data));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void resultOfAIDSelect(byte[] data) throws DeviceBaseException {
        try {
            DeviceErrorHandler.throwException(this.mService.resultOfAIDSelect(data));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void accTypeSelectByUser(byte[] data) throws DeviceBaseException {
        try {
            DeviceErrorHandler.throwException(this.mService.accTypeSelectByUser(data));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void panInfoConfirm(byte data) throws DeviceBaseException {
        try {
            DeviceErrorHandler.throwException(this.mService.panInfoConfirm(data));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Varargs lets callers write resultOfIssuerVoiceReference(b) or pass an array. Java packs the
     * arguments into the byte[] sent to the service, and a call with no arguments sends an empty
     * array.
     */
    public void resultOfIssuerVoiceReference(byte... data) throws DeviceBaseException {
        try {
            DeviceErrorHandler.throwException(this.mService.resultOfIssuerVoiceReference(data));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void resultOfUserAuthentication(byte[] data) throws DeviceBaseException {
        try {
            DeviceErrorHandler.throwException(this.mService.resultOfUserAuthentication(data));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like panInfoConfirm, this sends one byte instead of an array.
     */
    public void resultOfMessageExcute(byte data) throws DeviceBaseException {
        try {
            DeviceErrorHandler.throwException(this.mService.resultOfMessageExcute(data));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void resultOfElectricCashTip(byte... data) throws DeviceBaseException {
        try {
            DeviceErrorHandler.throwException(this.mService.resultOfElectricCashTip(data));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
