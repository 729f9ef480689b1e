/*
 * Provides two independent PSAM card slots, each reached through its own lazily created
 * PSAMCardManager. The constructor makes an inner AbstractDeviceManager subclass for the chosen
 * slot, and its onServiceStart stores the IPSAMCard binder in the enclosing manager's mService.
 * The card methods do nothing while mService is null, otherwise call the service and pass its
 * return code to DeviceErrorHandler.throwException before returning data or true.
 */
package com.dralero.dev.psamcard;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;
import com.dralero.dev.error.DeviceNotFoundException;

public class PSAMCardManager {

    public static final int PSAMCARD_1 = 1;
    public static final int PSAMCARD_2 = 2;
    /**
     * One cached instance per slot; each stays null if construction failed, and getManager then
     * retries on its next call.
     */
    private static PSAMCardManager mInstance1;
    private static PSAMCardManager mInstance2;
    /**
     * Written by the inner manager's onServiceStart; while null, apdu and reset return null and
     * setCLK and setETU return false.
     */
    IPSAMCard mService;

    /**
     * Any number other than PSAMCARD_1 or PSAMCARD_2 throws DeviceNotFoundException. The inner
     * manager is not stored in a field; its only effect here is setting mService when it starts.
     */
    private PSAMCardManager(Context context, int number) throws Exception {
        if (number == PSAMCARD_2) {
            new SubPSAM2Manager(context);
        } else if (number == PSAMCARD_1) {
            new SubPSAM1Manager(context);
        } else {
            throw new DeviceNotFoundException();
        }
    }

    /**
     * Construction errors are swallowed without logging, so a null result can mean either a failed
     * construction or an unknown slot number.
     */
    public static PSAMCardManager getManager(Context context, int number) {
        if (number == PSAMCARD_1) {
            if (mInstance1 == null) {
                try {
                    mInstance1 = new PSAMCardManager(context, PSAMCARD_1);
                } catch (Exception e) {

                }
            }
            return mInstance1;
        }
        if (number == PSAMCARD_2) {
            if (mInstance2 == null) {
                try {
                    mInstance2 = new PSAMCardManager(context, PSAMCARD_2);
                } catch (Exception e) {

                }
            }
            return mInstance2;
        }
        return null;
    }

    /**
     * PSAM卡APDU指令交互
     * <p>
     *
     * @param cmds APDU 指令
     * @return PSAM卡响应数据，若请求失败则返回null
     * @throws DeviceBaseException
     */
    public byte[] apdu(byte[] cmds) throws DeviceBaseException {
        try {
            if (mService != null) {
                BinderRet binderRet = mService.sendApdu(cmds);
                // The return code goes to DeviceErrorHandler first, which may throw; the data is
                // returned only if it does not.
                DeviceErrorHandler.throwException(binderRet.getRet());
                return binderRet.getData();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 复位PSAM卡
     * <p>
     *
     * @return 卡片ATR，若复位失败，则返回null
     * @throws DeviceBaseException
     */
    public byte[] reset() throws DeviceBaseException {
        try {
            if (mService != null) {
                BinderRet binderRet = mService.reset();
                DeviceErrorHandler.throwException(binderRet.getRet());
                // The data returned is the card's ATR; a RemoteException is logged and gives null.
                return binderRet.getData();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置PSAM卡时钟
     * <p>
     *
     * @param cmd 时钟频率，范围 0x01[4M] ~0x10[64M]
     * @return true, if set success.
     * @throws DeviceBaseException
     */
    public boolean setCLK(byte cmd) throws DeviceBaseException {
        try {
            if (mService != null) {
                int Ret = mService.setETU(cmd);
                DeviceErrorHandler.throwException(Ret);
                return true;
            }
            // False here means the service is not yet connected, as distinct from an error code,
            // which throws.
            return false;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置ETU 系数
     * <p>
     *
     * @param cmd 时钟频率，范围 0x11~0xff
     * @return true, if set success.
     * @throws DeviceBaseException
     */
    public boolean setETU(byte cmd) throws DeviceBaseException {
        try {
            if (mService != null) {
                int Ret = mService.setETU(cmd);
                DeviceErrorHandler.throwException(Ret);
                return true;
            }
            return false;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * SubPSAM1Manager and SubPSAM2Manager have identical bodies; each writes the binder it
     * receives into the enclosing PSAMCardManager's mService.
     */
    private class SubPSAM1Manager extends AbstractDeviceManager {

        protected SubPSAM1Manager(Context context) throws Exception {
            super(context);
        }

        @Override
        protected void onServiceStart(IBinder iBinder) {
            mService = IPSAMCard.Stub.asInterface(iBinder);
        }

    }

    private class SubPSAM2Manager extends AbstractDeviceManager {

        protected SubPSAM2Manager(Context context) throws Exception {
            super(context);
        }

        @Override
        protected void onServiceStart(IBinder iBinder) {
            mService = IPSAMCard.Stub.asInterface(iBinder);
        }

    }

}
