/*
 * Controls the RF card reader service (IRFCard) through one lazily created instance whose
 * onServiceStart stores the binder in mService. setLed and pwmBeep forward commands and pass the
 * return code to DeviceErrorHandler.throwException. registCardHostListener wraps the caller's
 * RFCardHostListener in a proxy that reposts each scan, card-info and failure callback from the
 * binder thread to the main thread through mHandler.
 */
package com.dralero.dev.rfcard;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.DeviceName;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;

/**
 * rf 卡 控制器
 * 
 */
@DeviceName(bName = "dralero_device_rfcard", sName = "DeviceRFCardService")
public class RFCardManager extends AbstractDeviceManager {

    /**
     * 支持 NFC-A 类型
     */
    public static final int NFC_A = 0x01;
    /**
     * 支持 NFC-B 类型
     */
    public static final int NFC_B = 0x02;
    /**
     * 支持 NFC-F 类型
     */
    public static final int NFC_F = 0x04;
    /**
     * 支持 M1 类型
     */
    public static final int MIFARE_CLASSIC = 0x08;


    /**
     * Stays null if the constructor threw; getManager then returns null and retries on its next
     * call.
     */
    private static RFCardManager mInstance;
    private IRFCard        mService;


    private RFCardManager(Context context) throws Exception {
        super(context);
    }
    

    /**
     * The first successful call fixes the Context; later calls return the cached instance.
     */
    public static RFCardManager getManager(Context context) {
        if (mInstance == null) {
            try {
                mInstance = new RFCardManager(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }
   

    @Override
    protected void onServiceStart(IBinder binder) {
        // Until this runs, mService is null and every method here throws NullPointerException.
        mService = IRFCard.Stub.asInterface(binder);
    }

    /**
     * 设置LED 灯
     * 
     * @param cmd
     *            控制灯参数
     * @return true:设置成功;false:设置失败;
     * @throws DeviceBaseException
     */
    public boolean setLed(byte[] cmd) throws DeviceBaseException {
        // A RemoteException is swallowed without logging and reported as false; an error code from
        // the service throws instead.
        try {
            int ret = mService.setLed(cmd);
            DeviceErrorHandler.throwException(ret);
            return true;
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * 语音提示，语音类型
     * 
     * @param cmd
     *            beep[0]:语音提示普通
            0x01:读卡成功
            0x02：读卡失败
            0x03：报警
            0x04：操作成功
     * 
     * @return true:设置成功;false:设置失败;
     * @throws DeviceBaseException
     */
    public boolean pwmBeep(byte[] cmd) throws DeviceBaseException {
        // Same result handling as setLed: false only for a RemoteException.
        try {
            int ret = mService.pwmBeep(cmd);
            DeviceErrorHandler.throwException(ret);
            return true;
        } catch (RemoteException e) {
        }
        return false;
    }
    
    
    public void registCardHostListener(RFCardHostListener listener) throws DeviceBaseException {

        try {
            // A new proxy is created for each registration. The listener must be non-null, because
            // the proxy calls it on the main thread without checking.
            BinderRet binderRet = mService.registCardHostListener(new RFCardHostLisenerProxy(listener));
            DeviceErrorHandler.throwException(binderRet.getRet());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    } 
    
    /**
     * Returns no status; a RemoteException is only logged.
     */
    public void unRegistCardHostListener() {
        try {
            mService.unregistCardHostListener();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 寻卡状态回调
     */
    public interface RFCardHostListener {

        void scanChanged(int result);

        void onCardInfo(byte cid, byte[] uid, byte[] ats);

        void onFail(int ret);
    }

    /**
     * Each of the three callbacks captures its arguments and posts them to mHandler, so the
     * caller's listener runs on the main thread in the order the service sent them.
     */
    class RFCardHostLisenerProxy extends IRFCardHostListener.Stub {
        RFCardHostListener listener;

        public RFCardHostLisenerProxy(RFCardHostListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void scanChanged(final int result) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.scanChanged(result);
                }
            });
        }

        @Override
        public void onCardInfo(final byte cid, final byte[] uid, final byte[] ats) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The uid and ats arrays are handed over as received from the binder call.
                    listener.onCardInfo(cid, uid, ats);
                }
            });
        }

        @Override
        public void onFail(final int ret) throws RemoteException {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(ret);
                }
            });
        }

    }

    /**
     * Main-looper handler shared by all proxies, so RFCardHostListener methods always run on the
     * main thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
}
