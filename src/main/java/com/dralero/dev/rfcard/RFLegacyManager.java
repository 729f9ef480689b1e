package com.dralero.dev.rfcard;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.DeviceName;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;

/**
 * Uses the same service names as RFCardManager, but keeps its own instance and binding.
 */
@DeviceName(bName = "dralero_device_rfcard", sName = "DeviceRFCardService")
public class RFLegacyManager extends AbstractDeviceManager {
    private static RFLegacyManager mInstance;
    private IRFCard mService;

    private RFLegacyManager(Context context) throws Exception {
        super(context);
    }

    /**
     * Returns null if construction throws. A later call tries again.
     */
    public static RFLegacyManager getManager(Context context) {
        if (mInstance == null) {
            try {
                mInstance = new RFLegacyManager(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    /**
     * APDU 请求数据交互，APDU 包括命令集APDU 和T=CL 命令APDU
     * <p>
     *
     * @param cmds NFC-A/NFC-B APDU 指令
     * @return byte[] APDU 指令响应数据
     * @throws DeviceBaseException
     */
    public byte[] apdu(byte[] cmds) throws DeviceBaseException {
        // A RemoteException gives null. Service error codes are thrown through DeviceErrorHandler.
        try {
            BinderRet binderRet = mService.sendApdu(cmds);
            DeviceErrorHandler.throwException(binderRet.getRet());
            return binderRet.getData();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * 获取ATQA 数据
     * <p>
     *
     * @return byte[] ATQA 数据
     * @throws DeviceBaseException
     */
    public byte[] getATQA() throws DeviceBaseException {
        try {
            BinderRet binderRet = mService.getATQA();
            DeviceErrorHandler.throwException(binderRet.getRet());
            return binderRet.getData();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * 获取卡片类型
     * <p>
     *
     * @return 卡片类型 {@link RFCardManager#NFC_A}
     * @throws DeviceBaseException
     */
    public byte getType() throws DeviceBaseException {

        try {
            int ret = mService.getType();
            DeviceErrorHandler.throwException(ret);
            // The code is checked first, then cut to its low 8 bits. For example, 0x08
            // (MIFARE_CLASSIC) stays 0x08.
            return (byte) ret;
        } catch (RemoteException e) {
            // 0x00 matches none of the RFCardManager type constants, which run from 0x01 to 0x08.
            return 0x00;
        }
    }

    /**
     * 中断卡片，只能由NFC输出函数重新激活
     * <p>
     *
     * @return true,self
     * @throws DeviceBaseException
     */
    public boolean halt() throws DeviceBaseException {
        // true means the service accepted the halt. A RemoteException gives false, and error codes
        // are thrown.
        try {
            int ret = mService.halt();
            DeviceErrorHandler.throwException(ret);
            return true;
        } catch (RemoteException e) {
        }
        return false;
    }

    @Override
    protected void onServiceStart(IBinder binder) {
        // mService stays null until the service is bound, and every call here dereferences it.
        mService = IRFCard.Stub.asInterface(binder);
    }

    /**
     * FELICA 卡数据运算函数
     * <p>
     *
     * @param cmds FELICA 动作指令
     * @return byte[] 动作指令响应数据
     * @throws DeviceBaseException
     */
    public byte[] operaFelica(byte[] cmds) throws DeviceBaseException {
        try {
            BinderRet binderRet = mService.operaFelica(cmds);
            DeviceErrorHandler.throwException(binderRet.getRet());
            return binderRet.getData();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * M1 卡数据运算函数
     * <p>
     *
     * @param cmds M1 动作指令
     * @return byte[] 动作指令响应数据
     * @throws DeviceBaseException
     */
    public byte[] operaM1(byte[] cmds) throws DeviceBaseException {
        try {
            BinderRet binderRet = mService.operaM1(cmds);
            DeviceErrorHandler.throwException(binderRet.getRet());
            return binderRet.getData();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * 语音提示，语音类型
     *
     * @param cmd beep[0]:语音提示普通 <p>
     *             0x01:读卡成功<p>
     *             0x02：读卡失败<p>
     *             0x03：报警<p>
     *             0x04：操作成功
     * @return true:设置成功;false:设置失败;
     * @throws DeviceBaseException
     */
    public boolean pwmBeep(byte[] cmd) throws DeviceBaseException {
        try {
            int ret = mService.pwmBeep(cmd);
            DeviceErrorHandler.throwException(ret);
            return true;
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * RF模块复位，包含对RF 能量场的复位
     * <p>
     *
     * @return byte[] 模块复位ATR 响应数据
     * @throws DeviceBaseException
     */
    public byte[] reset() throws DeviceBaseException {
        // A RemoteException falls through to return null.
        try {
            BinderRet binderRet = mService.reset();
            DeviceErrorHandler.throwException(binderRet.getRet());
            return binderRet.getData();
        } catch (RemoteException e) {
        }
        return null;
    }

    /**
     * 设置LED 灯
     *
     * @param cmd 控制灯参数
     * @return true:设置成功;false:设置失败;
     * @throws DeviceBaseException
     */
    public boolean setLed(byte[] cmd) throws DeviceBaseException {
        try {
            int ret = mService.setLed(cmd);
            DeviceErrorHandler.throwException(ret);
            return true;
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * NFC 模块状态
     * <p>
     *
     * @return int 0x00：表示模块未被初始化0x01：表示模块已经被初始化
     * @throws DeviceBaseException
     */
    public int state() throws DeviceBaseException {
        try {
            int ret = mService.state();
            DeviceErrorHandler.throwException(ret);
            // The same value is passed through the error handler and then returned as the state.
            return ret;
        } catch (RemoteException e) {
        }
        // A failed remote call reads as 0x00, the same as "module not initialised".
        return 0;
    }

}
