/*
 * Wraps a remote external PIN pad service behind one shared instance. onServiceStart receives a
 * binder and turns it into the IExternalPinPad proxy, and every public operation forwards its
 * arguments to that proxy unchanged. Every forwarding method catches any exception, prints its
 * stack trace and falls back to null, nothing, or a fixed status byte, so callers learn of
 * failures only through those defaults. Calls made before onServiceStart has run reach the unset
 * proxy and end in the same defaults. getVersion is the one method that reshapes a reply: it
 * splits a fixed 50-byte record into version fields.
 */
package com.dralero.dev.externalpinpad;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.DeviceName;

/**
 * 外置密码键盘
 *
 */
@DeviceName(bName = "dralero_device_externalpinpad_service",
        sName = "DeviceExternalPinPadService")
public class ExternalPinPadManagerOld extends AbstractDeviceManager {

    /**
     * Assigned only in onServiceStart and null until then; a call on it before that throws, and
     * the surrounding catch turns it into the method's default result.
     */
    private IExternalPinPad mService;
    /**
     * The single shared manager, kept after the first successful construction.
     */
    private static ExternalPinPadManagerOld mInstance;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ExternalPinPadManagerOld(Context context) throws Exception {
        super(context);
    }

    /**
     * Creates the manager on the first call using that call's context; contexts passed on later
     * calls are ignored. If construction throws, the trace is printed and null is returned, and
     * the next call tries to construct it again.
     */
    public static ExternalPinPadManagerOld getManager(Context context) {
        if (mInstance == null) {
            try {
                mInstance = new ExternalPinPadManagerOld(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    //取消获取PIN
    public void cancelGetPin() {
        try {
            // Result arrives only as a thrown exception or none; the catch below hides even that,
            // so the caller cannot tell whether the cancel reached the pad.
            mService.cancelGetPin();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    //清除工作密钥和PIK密钥
    public void clearWKey(final byte def, final byte def1, final byte[] key) {
        try {
            // Void forwards like this one report nothing back; a failed call is visible only in
            // the printed stack trace.
            mService.clearWKey(def, def1, key);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void close() {
        try {
            mService.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public byte dirSecurityAuthenticate(final byte def, final byte[] src,
                                        final byte[] dst) {
        // Status returned when the remote call throws or the proxy is still unset, so a 0x03 from
        // here cannot be told apart from a 0x03 sent back by the service.
        byte result = 0x03;
        try {
            result = mService.dirSecurityAuthenticate(def, src, dst);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return result;
    }

    public void disperseWkey(byte def, byte def1, byte def2, byte[] data, byte[] data1,
                             byte[] data2) {
        try {
            mService.disperseWkey(def, def1, def2, data, data1, data2);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    //显示
    public void display(boolean clear1, boolean clear2, boolean clear3, boolean clear4, byte[] clearColor, byte[] flashColor) {
        try {
            mService.display(clear1, clear2, clear3, clear4, clearColor, flashColor);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void downKEY(byte[] mode) {
        try {
            mService.downKEY(mode);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void downTMK(byte[] src, byte[] dst, byte def) {
        try {
            mService.downTMK(src, dst, def);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void downloadMkey1(byte def, byte def1, byte masterKeyID, byte[] masterKey, byte[] dst, byte[] keyCheckVal) {
        try {
            mService.downloadMkey1(def, def1, masterKeyID, masterKey, dst, keyCheckVal);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Deprecated
    public void downloadMkey2(byte def, byte def1, byte[] masterKey) {
        try {
            mService.downloadMkey2(def, def1, masterKey);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    //密钥数据加密
    public byte[] encryptData(byte def, byte def1, byte[] wendingqi, byte[] data) {
        try {
            // A null from this method means either the call failed or the service itself returned
            // null; the two cases look the same to the caller.
            return mService.encryptData(def, def1, wendingqi, data);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    public byte[] encryptDataWithDisperse(byte def, byte def1, byte[] data, byte[] data1) {
        try {
            return mService.encryptDataWithDisperse(def, def1, data, data1);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    //恢复厂商默认LOGO
    public byte[] factoryLogo() {
        try {
            return mService.factoryLogo();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    public byte[] getMac(byte def, byte def1, byte def2, byte[] data1,
                         byte[] data2) {
        try {
            return mService.getMac(def, def1, def2, data1, data2);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    public byte[] getPinBlockOne(byte def, byte def1, int min, int max,
                                 byte[] cardNum, int def2, byte[] data1, byte[] def3,
                                 int def4) {
        try {
            // min and max are passed as ints here, while PinInfo stores them as single bytes for
            // the framed request.
            return mService.getPinBlockOne(def, def1, min, max, cardNum, def2,
                    data1, def3, def4);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    public byte[] getPinBlockTwo(byte def, byte def1, int min, int max,
                                 byte[] cardNum, int def2, byte[] data1, byte[] def3,
                                 int def4) {
        try {
            return mService.getPinBlockTwo(def, def1, min, max, cardNum, def2,
                    data1, def3, def4);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    public byte[] getPinModeOne(byte def, int min, int max, byte[] cardNo,
                                byte[] data, int def1) {
        try {
            return mService.getPinModeOne(def, min, max, cardNo, data, def1);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    public byte[] getPinModeOneWithDisperse(byte def, byte def1, int min, int max,
                                            byte[] cardNum, byte[] data1, byte[] def2,
                                            int def3) {
        try {
            return mService.getPinModeOneWithDisperse(def, def1, min, max, cardNum, data1, def2, def3);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    public byte[] getPinModeTwo(byte def, int min, int max, byte[] cardNo,
                                byte[] data, int def1) {
        try {
            return mService.getPinModeTwo(def, min, max, cardNo, data, def1);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    public byte[] getPinModeTwoWithDisperse(byte def, byte def1, int min, int max,
                                            byte[] cardNum, byte[] data1, byte[] def2,
                                            int def3) {
        try {
            return mService.getPinModeTwoWithDisperse(def, def1, min, max, cardNum, data1, def2, def3);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    public void getPinWithMethodOne(PinInfo wkeyID, final IPinPadInputPinCallback cb) {
        try {
            // The PIN result is delivered through cb rather than a return value; if this call
            // throws, the only sign is the printed trace.
            mService.getPinWithMethodOne(wkeyID, cb);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void getPinWithMethodTwo(PinInfo wkeyID, final IPinPadInputPinCallback cb) {
        try {
            mService.getPinWithMethodTwo(wkeyID, cb);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    //获取随机数
    public byte[] getRandom() {
        try {
            return mService.getRandom();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    public byte[] getTime() {
        try {
            return mService.getTime();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    //读取PIN密码键盘版本信息
    public ExternalPINpadUtil.ExternalPINPadVersion getVersion() {
        try {
            // Created before the reply is checked and simply dropped on either early return.
            ExternalPINpadUtil.ExternalPINPadVersion exp = new ExternalPINpadUtil.ExternalPINPadVersion();
            byte[] data = mService.getVersion();
            if (null == data) {
                return null;
            }
            // Only a reply of exactly 50 bytes is parsed, because the six slices below cover
            // 8+16+8+8+2+8 = 50 bytes with no gaps.
            if (data.length != 50) {
                return null;
            }
            byte[] tmp;
            // Bytes 0 to 7. Each slice gets a fresh array, so no setter shares storage with
            // another field or with the reply.
            tmp = new byte[8];
            System.arraycopy(data, 0, tmp, 0, 8);
            exp.setHardware(tmp);
            // Bytes 8 to 23, the only 16-byte field.
            tmp = new byte[16];
            System.arraycopy(data, 8, tmp, 0, 16);
            exp.setSn(tmp);
            // Bytes 24 to 31.
            tmp = new byte[8];
            System.arraycopy(data, 24, tmp, 0, 8);
            exp.setId(tmp);
            // Bytes 32 to 39.
            tmp = new byte[8];
            System.arraycopy(data, 32, tmp, 0, 8);
            exp.setAx(tmp);
            // Bytes 40 and 41.
            tmp = new byte[2];
            System.arraycopy(data, 40, tmp, 0, 2);
            exp.setNo(tmp);
            // Bytes 42 to 49, which ends exactly at the last byte of the record.
            tmp = new byte[8];
            System.arraycopy(data, 42, tmp, 0, 8);
            exp.setFirm(tmp);

            return exp;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onServiceStart(IBinder binder) {
        // Until this runs, every forwarding method fails into its default result. Replacing the
        // binder replaces the proxy that all later calls use.
        mService = IExternalPinPad.Stub.asInterface(binder);
    }

    public void open() {
        try {
            mService.open();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public byte[] publishPINPad(byte[] psw, byte[] srcKey, byte def, byte[] dst,
                                byte[] data) {
        try {
            // Returns the service's reply unchanged, or null on any exception.
            return mService.publishPINPad(psw, srcKey, def, dst, data);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    public byte[] readLog(byte def, byte def1, byte type, byte index, byte[] psw) {
        try {
            return mService.readLog(def, def1, type, index, psw);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    public void reset() {
        try {
            mService.reset();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public byte[] restorePINPad(byte[] psw, byte[] srcKey) {
        try {
            return mService.restorePINPad(psw, srcKey);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    public void selectDirectory(byte directory) {
        try {
            mService.selectDirectory(directory);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public byte[] selectPIK(byte def, byte def1, byte[] data, byte[] data1) {
        try {
            return mService.selectPIK(def, def1, data, data1);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    public byte[] setBps(byte def, byte def1, byte[] data) {
        try {
            return mService.setBps(def, def1, data);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    //设置读写密码
    public void setPSW(byte safe_opt_flag, byte[] psw) {
        try {
            mService.setPSW(safe_opt_flag, psw);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    //设置时间
    public byte[] setTime(byte yeara, byte yearb, byte motha, byte mothb,
                          byte daya, byte dayb, byte houra, byte hourb, byte[] data) {
        try {
            return mService.setTime(yeara, yearb, motha, mothb, daya, dayb, houra, hourb, data);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    public void setUID(final byte[] data) {
        try {
            mService.setUID(data);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Returns the service's reply bytes, or null if the call throws.
     */
    public byte[] termMkeyParallelDownload(byte dst, byte[] termMkey,
                                           byte[] dstKeyCheckVal) {
        try {
            return mService.termMkeyParallelDownload(dst, termMkey, dstKeyCheckVal);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }


    public void tranEncryptData(byte def, byte def1, byte[] data) {
        try {
            mService.tranEncryptData(def, def1, data);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public byte[] updateMKey1(byte def, byte def1, byte[] msk, byte[] dst, byte[] keyCheckVal) {
        try {
            return mService.updateMKey1(def, def1, msk, dst, keyCheckVal);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    public byte[] updateMKey2(byte def, byte def1, byte[] wkey, byte[] pik,
                              byte pikIndex, byte[] mak, byte[] tdk1, byte defe, byte[] keyCheckVal,
                              byte[] dst, byte[] dstKeyCheckVal) {
        try {
            return mService.updateMKey2(def, def1, wkey, pik, pikIndex, mak, tdk1, defe, keyCheckVal, dst, dstKeyCheckVal);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    public void updateWKey(byte def, byte def1, byte mode, byte[] wkey,
                           byte[] chk, byte[] pdk) {
        try {
            mService.updateWKey(def, def1, mode, wkey, chk, pdk);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
