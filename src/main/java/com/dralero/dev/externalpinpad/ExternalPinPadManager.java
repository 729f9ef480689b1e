/*
 * Gives callers one process-wide object for talking to an external PIN pad service: each public
 * method forwards its arguments unchanged to the IExternalPinPad proxy and returns what the proxy
 * returns. The proxy is set only in onServiceStart; until that runs, mService is null, and calls
 * fail with a NullPointerException that the method's own catch absorbs. Failures never reach the
 * caller: each method catches any Exception, prints it, and returns null for byte[] results, 3 for
 * dirSecurityAuthenticate and nothing for void methods. getVersion is the only method that
 * reshapes data, splitting a fixed 50-byte reply into named fields.
 */
package com.dralero.dev.externalpinpad;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.DeviceName;

@DeviceName(bName = "dralero_device_externalpinpad_service", sName = "DeviceExternalPinPadService")
public class ExternalPinPadManager extends AbstractDeviceManager {
    public static final String TAG = "ExternalPinPadManager";
    /**
     * Shared instance, created on the first successful getManager call and reused afterwards.
     */
    private static ExternalPinPadManager mInstance;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Binder proxy; it stays null until onServiceStart assigns it.
     */
    private IExternalPinPad mService;

    /**
     * Private, so instances come only from getManager. The superclass constructor receives the
     * Context and may throw, which getManager absorbs.
     */
    private ExternalPinPadManager(Context mContext) throws Exception {
        super(mContext);
    }

    /**
     * Lazily creates the single instance. If the constructor throws, the error is printed, null is
     * returned and mInstance stays null, so the next call tries again. Once an instance exists,
     * the Context passed on later calls is ignored.
     */
    public static ExternalPinPadManager getManager(Context mContext) {
        if (mInstance == null) {
            try {
                mInstance = new ExternalPinPadManager(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    /**
     * Void forwarding methods like this one give the caller no sign of failure: any exception,
     * including a RemoteException or a NullPointerException before the service has started, is
     * only printed.
     */
    public void selectDirectory(byte path) {
        try {
            this.mService.selectDirectory(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DataOutLen is passed separately from DataOut and is not checked against DataOut.length here.
     */
    public byte dirSecurityAuthenticate(byte DataOutLen, byte[] DataOut, byte[] DataIn) {
        try {
            return this.mService.dirSecurityAuthenticate(DataOutLen, DataOut, DataIn);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception yields 3, so the caller cannot tell it apart from a service reply of
            // 3.
            return (byte) 3;
        }
    }

    public byte[] factoryLogo() {
        try {
            return this.mService.factoryLogo();
        } catch (Exception e) {
            e.printStackTrace();
            // byte[] methods return null on any exception, so callers must null-check before
            // reading the result.
            return null;
        }
    }

    /**
     * Returns the service's reply for the new settings; baudrate and checkbit are passed through
     * unchanged as single bytes.
     */
    public byte[] setBps(byte baudrate, byte checkbit, byte[] DataOut) {
        try {
            return this.mService.setBps(baudrate, checkbit, DataOut);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] getRandom() {
        try {
            Log.e(TAG, "获取随机数");
            return this.mService.getRandom();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * All key material is forwarded as given; this class performs no length or content checks on
     * the arrays.
     */
    public byte[] publishPINPad(byte[] EK, byte[] authCode, byte divFlag, byte[] DiverData, byte[] DataOut) {
        try {
            return this.mService.publishPINPad(EK, authCode, divFlag, DiverData, DataOut);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] selectPIK(byte checkValueMode, byte tmkOrPrimeFlag, byte[] tmkIndexOrMainKey, byte[] checkValue) {
        try {
            return this.mService.selectPIK(checkValueMode, tmkOrPrimeFlag, tmkIndexOrMainKey, checkValue);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] encryptData(byte mode, byte tmkOrPrimeFlag, byte[] tmkIndexOrMainKey, byte[] inBuf) {
        try {
            return this.mService.encryptData(mode, tmkOrPrimeFlag, tmkIndexOrMainKey, inBuf);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] encryptDataWithDisperse(byte pinpadType, byte calMac, byte[] inBuf, byte[] divfactor) {
        try {
            return this.mService.encryptDataWithDisperse(pinpadType, calMac, inBuf, divfactor);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Deprecated
    public void downTMK(byte[] DataOut, byte[] authcode, byte tmkflag) {
        try {
            this.mService.downTMK(DataOut, authcode, tmkflag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns void, so any output the service produces for this call is not available to the
     * caller through this method.
     */
    public void tranEncryptData(byte keyArea, byte keyIndex, byte[] DataOut) {
        try {
            this.mService.tranEncryptData(keyArea, keyIndex, DataOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadMkey1(byte source, byte index, byte needDisperse, byte[] DataOut, byte[] authcode, byte[] divData) {
        try {
            this.mService.downloadMkey1(source, index, needDisperse, DataOut, authcode, divData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method returns no PIN data itself; whatever the service reports must reach the caller
     * through the callback object passed along with pinInfo.
     */
    public void getPinWithMethodOne(PinInfo pinInfo, IPinPadInputPinCallback callback) {
        try {
            this.mService.getPinWithMethodOne(pinInfo, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getPinWithMethodTwo(PinInfo pinInfo, IPinPadInputPinCallback callback) {
        try {
            this.mService.getPinWithMethodTwo(pinInfo, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwarded like the other void calls; with no service bound, it prints the error and does
     * nothing else.
     */
    public void cancelGetPin() {
        try {
            this.mService.cancelGetPin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Key update calls like this one return void, so this class reports neither success nor
     * failure to the caller.
     */
    public void updateWKey(byte WKeyType, byte keyIndex, byte needDisperse, byte[] Value, byte[] OldWKey, byte[] disperse) {
        try {
            this.mService.updateWKey(WKeyType, keyIndex, needDisperse, Value, OldWKey, disperse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disperseWkey(byte maintainKeyType, byte maintainKeyIndex, byte wKeyActionIndex, byte[] updateValue, byte[] disperseValue, byte[] divFacto) {
        try {
            this.mService.disperseWkey(maintainKeyType, maintainKeyIndex, wKeyActionIndex, updateValue, disperseValue, divFacto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearWKey(byte totalClear, byte keyIndex, byte[] authcode) {
        try {
            this.mService.clearWKey(totalClear, keyIndex, authcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPSW(byte PinPadType, byte[] Dataout) {
        try {
            this.mService.setPSW(PinPadType, Dataout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUID(byte[] DataOut) {
        try {
            this.mService.setUID(DataOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike selectPIK and encryptData, this method chooses the key with a single index byte
     * rather than a byte array.
     */
    public byte[] getMac(byte mode, byte tmkOrPrimeFlag, byte index, byte[] inBuf, byte[] iv) {
        try {
            return this.mService.getMac(mode, tmkOrPrimeFlag, index, inBuf, iv);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] getTime() {
        try {
            return this.mService.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each date and time field is one byte, passed through without range checks, so a value such
     * as a month above 12 reaches the service unchanged.
     */
    public byte[] setTime(byte year, byte month, byte day, byte hour, byte minute, byte second, byte dayOfWeek, byte daylightSavingTimeMode, byte[] pwd) {
        try {
            return this.mService.setTime(year, month, day, hour, minute, second, dayOfWeek, daylightSavingTimeMode, pwd);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * startID and endID are forwarded as given; this class does not check that startID is not
     * above endID.
     */
    public byte[] readLog(byte logID, byte startID, byte endID, byte mac, byte[] initData) {
        try {
            return this.mService.readLog(logID, startID, endID, mac, initData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] updateMKey1(byte tmkOrPrimeKeyFlag, byte installMode, byte[] pwd, byte[] DataOut, byte[] divFactor) {
        try {
            return this.mService.updateMKey1(tmkOrPrimeKeyFlag, installMode, pwd, DataOut, divFactor);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Deprecated
    public void downKEY(byte[] DataOut) {
        try {
            this.mService.downKEY(DataOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void downloadMkey2(byte source, byte index, byte[] DataOut) {
        try {
            this.mService.downloadMkey2(source, index, DataOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These deprecated variants return the service's byte[] directly instead of using a callback;
     * minLen, maxLen and timeout are passed through unchecked.
     */
    @Deprecated
    public byte[] getPinModeOne(byte pinPadMode, int minLen, int maxLen, byte[] pinBlockOne, byte[] inBuf, int timeout) {
        try {
            return this.mService.getPinModeOne(pinPadMode, minLen, maxLen, pinBlockOne, inBuf, timeout);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Deprecated
    public byte[] getPinModeTwo(byte pinPadMode, int minLen, int maxLen, byte[] pinBlockOne, byte[] inBuf, int timeout) {
        try {
            return this.mService.getPinModeTwo(pinPadMode, minLen, maxLen, pinBlockOne, inBuf, timeout);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Deprecated
    public byte[] getPinModeOneWithDisperse(byte pinpadType, byte checkValueMode, int minLen, int maxLen, byte[] pinBlockOne, byte[] diverData, byte[] inBuf, int timeout) {
        try {
            return this.mService.getPinModeOneWithDisperse(pinpadType, checkValueMode, minLen, maxLen, pinBlockOne, diverData, inBuf, timeout);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Deprecated
    public byte[] getPinModeTwoWithDisperse(byte pinpadType, byte checkValueMode, int minLen, int maxLen, byte[] pinBlockOne, byte[] diverData, byte[] inBuf, int timeout) {
        try {
            return this.mService.getPinModeTwoWithDisperse(pinpadType, checkValueMode, minLen, maxLen, pinBlockOne, diverData, inBuf, timeout);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Deprecated
    public byte[] getPinBlockOne(byte pinPadMode, byte disperseFlag, int minLen, int maxLen, byte[] pan, int timeout, byte[] proprietaryPIN, byte[] diverData, int diverDataLen) {
        try {
            return this.mService.getPinBlockOne(pinPadMode, disperseFlag, minLen, maxLen, pan, timeout, proprietaryPIN, diverData, diverDataLen);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Deprecated
    public byte[] getPinBlockTwo(byte pinPadMode, byte disperseFlag, int minLen, int maxLen, byte[] pan, int timeout, byte[] proprietaryPIN, byte[] diverData, int diverDataLen) {
        try {
            return this.mService.getPinBlockTwo(pinPadMode, disperseFlag, minLen, maxLen, pan, timeout, proprietaryPIN, diverData, diverDataLen);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Eleven arguments are forwarded in exactly this order. Swapping two byte[] or byte arguments
     * still compiles but sends the wrong data.
     */
    public byte[] updateMKey2(byte oldKeyIndex, byte keyIndexMode, byte[] pwd1, byte[] OldKeyStr, byte newMKeyIndex, byte[] authcode, byte[] keyType, byte keyIndex, byte[] DataOut, byte[] newPwd2, byte[] newPwd3) {
        try {
            return this.mService.updateMKey2(oldKeyIndex, keyIndexMode, pwd1, OldKeyStr, newMKeyIndex, authcode, keyType, keyIndex, DataOut, newPwd2, newPwd3);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] termMkeyParallelDownload(byte WKEKOrTk, byte[] authcode, byte[] DataOut) {
        try {
            return this.mService.termMkeyParallelDownload(WKEKOrTk, authcode, DataOut);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses the version reply into an ExternalPINPadVersion. It returns null when the service
     * returns null, when the reply has any length other than 50, or when an exception occurs.
     */
    public ExternalPINpadUtil.ExternalPINPadVersion getVersion() {
        try {
            ExternalPINpadUtil.ExternalPINPadVersion externalPINPadVersion = new ExternalPINpadUtil.ExternalPINPadVersion();
            byte[] bytes = this.mService.getVersion();
            if (bytes != null) {
                // The length check keeps every copy below in bounds, because the six fields add up
                // to exactly 50 bytes (8 + 16 + 8 + 8 + 2 + 8).
                if (50 != bytes.length) {
                    return null;
                }
                // Layout: bytes 0-7 hardware, 8-23 sn, 24-31 id, 32-39 ax, 40-41 no and 42-49
                // firm. Each field gets a fresh array, so the setters never share a buffer.
                byte[] bs = new byte[8];
                System.arraycopy(bytes, 0, bs, 0, bs.length);
                externalPINPadVersion.setHardware(bs);
                bs = new byte[16];
                System.arraycopy(bytes, 8, bs, 0, bs.length);
                externalPINPadVersion.setSn(bs);
                bs = new byte[8];
                System.arraycopy(bytes, 24, bs, 0, bs.length);
                externalPINPadVersion.setId(bs);
                bs = new byte[8];
                System.arraycopy(bytes, 32, bs, 0, bs.length);
                externalPINPadVersion.setAx(bs);
                bs = new byte[2];
                System.arraycopy(bytes, 40, bs, 0, bs.length);
                externalPINPadVersion.setNo(bs);
                bs = new byte[8];
                System.arraycopy(bytes, 42, bs, 0, bs.length);
                externalPINPadVersion.setFirm(bs);
                return externalPINPadVersion;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * row and col are forwarded as given; this method does not compare their lengths.
     */
    public void display(boolean isRefreshFontMetrics, boolean isRefreshCursor, boolean isCursorMoveLeft, boolean isFullScreen, byte[] row, byte[] col) {
        try {
            this.mService.display(isRefreshFontMetrics, isRefreshCursor, isCursorMoveLeft, isFullScreen, row, col);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * close, open and reset have no return value, so a failed call shows only in the printed stack
     * trace.
     */
    public void close() {
        try {
            this.mService.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void open() {
        try {
            this.mService.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        try {
            this.mService.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onServiceStart(IBinder service) {
        // This is the only assignment of mService; every forwarding method depends on it having
        // run with a valid binder.
        this.mService = IExternalPinPad.Stub.asInterface(service);
        Log.d(TAG, "外置密码键盘服务启动: " + this.mService);
    }
}
