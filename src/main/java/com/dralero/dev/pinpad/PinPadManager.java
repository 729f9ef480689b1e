/*
 * Singleton client for the IPinPad binder service that covers key loading, encryption, MAC, PIN
 * entry, random numbers, the RTC and raw commands. Most methods forward their arguments, pass the
 * returned status to DeviceErrorHandler.throwException so device errors surface as
 * DeviceBaseException, then return the payload. A RemoteException is printed and gives null, -1 or
 * nothing instead. A few methods first pack a byte request with ByteArrayOutputStream or check a
 * key type range. mService is assigned only by onServiceStart, so every call depends on that
 * having run.
 */
package com.dralero.dev.pinpad;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.DeviceName;
import com.dralero.dev.error.DeviceArgsException;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;

import java.io.ByteArrayOutputStream;

@DeviceName(bName = "dralero_device_pinpad",
        sName = "DevicePinPadService")
public class PinPadManager extends AbstractDeviceManager {

    /**
     * Work-key types; 1..3 is the exact range loadWorkKey accepts, so a value outside it is
     * rejected before reaching the service.
     */
    public static final int WKEY_TYPE_PIK = 1;
    public static final int WKEY_TYPE_MAK = 2;
    public static final int WKEY_TYPE_TDK = 3;

    /**
     * SM4_PIK
     */
    public static final int WKEY_TYPE_SM4_PIK = 9;
    /**
     * SM4_MAK
     */
    public static final int WKEY_TYPE_SM4_MAK = 10;
    /**
     * SM4_TDK
     */
    public static final int WKEY_TYPE_SM4_TDK = 11;

    /**
     * PIK
     */
    public static final int MAINKEY_TYPE_SM4_PIK = 6;
    /**
     * MAK
     */
    public static final int MAINKEY_TYPE_SM4_MAK = 7;
    /**
     * TDK
     */
    public static final int MAINKEY_TYPE_SM4_TDK = 8;

    public static final int TSK_ENCRYPT_ECB = 0;
    public static final int TSK_DECRYPT_ECB = 1;
    public static final int TSK_ENCRYPT_CBC = 2;
    public static final int TSK_DECRYPT_CBC = 3;

    private static PinPadManager mInstance;

    private IPinPad mService;

    Handler mHandler = new Handler(Looper.getMainLooper());

    private PinPadManager(Context context) throws Exception {
        super(context);
    }

    /**
     * Lazy and unsynchronized: if the constructor throws, the error is printed, null is returned
     * and a later call retries.
     */
    public static PinPadManager getManager(Context context) {
        if (null == mInstance) {
            try {
                mInstance = new PinPadManager(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    public void cancelGetPin() {
        try {
            mService.cancelGetPin();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void confirmGetPin() {
        try {
            mService.confirmGetPin();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a request of one block byte followed by the data and sends it through
     * mService.encrypt; with block 1 and data {0xAA, 0xBB} the request is {0x01, 0xAA, 0xBB}.
     */
    public byte[] decryptByTsk(int block, byte[] data) throws DeviceBaseException {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // write(int) keeps only the low 8 bits, so a block of 258 is sent as 0x02.
            stream.write(block);
            // write(byte[]) declares IOException, which is why Exception is caught below; null
            // data throws NullPointerException there and the method returns null.
            stream.write(data);
            BinderRet ret = mService.encrypt(stream.toByteArray());
            DeviceErrorHandler.throwException(ret.getRet());
            return ret.getData();
        } catch (DeviceBaseException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    @Deprecated
    public byte[] encrypt(byte[] data) throws DeviceBaseException {
        try {
            // The data goes through unchanged, with no block byte in front of it.
            BinderRet ret = mService.encrypt(data);
            DeviceErrorHandler.throwException(ret.getRet());
            return ret.getData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public byte[] encryptAndDecryptAndStorage(EDSCmd cmd) throws DeviceBaseException {
        try {
            BinderRet ret = mService.encryptAndDecryptAndStorage(cmd);
            DeviceErrorHandler.throwException(ret.getRet());
            return ret.getData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public byte[] encryptAndDecryptRSA(EDRSACmd cmd) throws DeviceBaseException {
        try {
            BinderRet ret = mService.encryptAndDecryptRSA(cmd);
            DeviceErrorHandler.throwException(ret.getRet());
            return ret.getData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This uses the same block-byte-then-data request and the same handling as decryptByTsk, so
     * a device error reaches the caller and any other exception gives null.
     */
    public byte[] encryptByTsk(int block, byte[] data) throws DeviceBaseException {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(block);
            stream.write(data);
            BinderRet ret = mService.encrypt(stream.toByteArray());
            DeviceErrorHandler.throwException(ret.getRet());
            return ret.getData();
        } catch (DeviceBaseException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The request is the control byte, the index byte, then the IV and the data in that order;
     * null IV or data is skipped, so the shortest request is two bytes.
     */
    public byte[] encryptData(byte controlParam, byte indexParam, byte[] iv, byte[] data) throws
            DeviceBaseException {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(controlParam);
            stream.write(indexParam);
            if (null != iv) {
                stream.write(iv, 0, iv.length);
            }
            if (null != data) {
                stream.write(data, 0, data.length);
            }
            BinderRet ret = mService.encryptData(stream.toByteArray());
            DeviceErrorHandler.throwException(ret.getRet());
            return ret.getData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public byte[] encryptDataUseSM4(byte indexParam, byte[] data) throws DeviceBaseException {
        // Fixed control byte 0x80 and no IV, so the request is {0x80, indexParam, data...}.
        return encryptData((byte) 0x80, indexParam, null, data);
    }

    public byte[] getAuthCode(byte[] data) throws Exception {
        try {
            // Unlike the other methods, a RemoteException here returns null without printing
            // anything.
            BinderRet ret = mService.getAuthCode(data);
            DeviceErrorHandler.throwException(ret.getRet());
            return ret.getData();
        } catch (RemoteException e) {
            return null;
        }
    }

    public byte[] getMac(GetMacCmd cmd) throws DeviceBaseException {
        try {
            BinderRet ret = mService.getMac(cmd);
            DeviceErrorHandler.throwException(ret.getRet());
            return ret.getData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void getPin(GetPinCmd cmd, GetPinListener listener) {
        try {
            // The service receives a GetPinAdapter built from this manager and the listener, not
            // the listener itself.
            mService.getPin(cmd, new GetPinAdapter(this, listener));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public PINPadVersion getPinVersion() throws DeviceBaseException {
        try {
            BinderRet ret = mService.getPinVersion();
            DeviceErrorHandler.throwException(ret.getRet());
            // The result object is cast to PINPadVersion; a ClassCastException is not caught and
            // reaches the caller.
            return (PINPadVersion) ret.getObj();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public long getRTCTime() throws DeviceBaseException {
        try {
            long time = mService.getRTCTime();
            // A negative value is read as an error code and narrowed to int, so -5 becomes
            // throwException(-5); a RemoteException gives -1.
            if (time < 0) {
                DeviceErrorHandler.throwException((int) time);
            }
            return time;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public byte[] getRandom() throws DeviceBaseException {
        try {
            BinderRet ret = mService.getRandom();
            DeviceErrorHandler.throwException(ret.getRet());
            return ret.getData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void loadEncryptedMainkey(int keyIndex, byte[] key, byte[] checkValue) throws
            DeviceBaseException {
        try {
            DeviceErrorHandler.throwException(
                    mService.loadEncryptedMainkey(keyIndex, key, checkValue));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void loadKekEncryptedMainkey(byte keyType, byte kekType, byte keyId, byte[] key,
                                        byte[] checkValue) throws DeviceBaseException {
        try {
            DeviceErrorHandler.throwException(mService.loadKekEncryptedMainKey(keyType, kekType,
                    keyId, key, checkValue));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void loadMainkey(int keyIndex, byte[] key, byte[] checkValue) throws
            DeviceBaseException {
        try {
            DeviceErrorHandler.throwException(mService.loadMainkey(keyIndex, key, checkValue));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void loadSm4Mainkey(int keyIndex, int ksn, byte[] key, byte[] checkValue) throws
            DeviceBaseException {
        try {
            // Only main-key types 6..8 pass; the DeviceArgsException is not a RemoteException, so
            // it leaves the try block and reaches the caller.
            if (keyIndex < MAINKEY_TYPE_SM4_PIK || keyIndex > MAINKEY_TYPE_SM4_TDK){
                throw new DeviceArgsException("SM4 MainKey type must be " +
                        "MAINKEY_TYPE_SM4_MAK,MAINKEY_TYPE_SM4_TDK or " +
                        "MAINKEY_TYPE_SM4_PIK");
            }
            DeviceErrorHandler.throwException(mService.loadSm4Mainkey(keyIndex, ksn, key,
                    checkValue));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void loadSm4WorkKey(int keyIndex, int mkorksk, int ksn, byte[] key, byte[] checkValue)
            throws DeviceBaseException {
        // Checked before the remote call: only 9..11 pass, so 8 (MAINKEY_TYPE_SM4_TDK) is rejected
        // here.
        if (keyIndex < WKEY_TYPE_SM4_PIK || keyIndex > WKEY_TYPE_SM4_TDK) {
            throw new DeviceArgsException("SM4 MainKey type must be " +
                    "MAINKEY_TYPE_SM4_MAK,MAINKEY_TYPE_SM4_TDK or " +
                    "MAINKEY_TYPE_SM4_PIK");
        }
        try {
            DeviceErrorHandler.throwException(mService.loadSm4WorkKey(keyIndex, mkorksk, ksn, key,
                    checkValue));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void loadWorkKey(int keyIndex, int mkorksk, int ksn, byte[] key,
                            byte[] checkValue) throws DeviceBaseException {
        // Only work-key types 1..3 pass; the exception carries no message.
        if (keyIndex < WKEY_TYPE_PIK || keyIndex > WKEY_TYPE_TDK) {
            throw new DeviceArgsException();
        }
        try {
            DeviceErrorHandler.throwException(mService.loadWorkKey(keyIndex, mkorksk, ksn, key,
                    checkValue));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onServiceStart(IBinder binder) {
        mService = IPinPad.Stub.asInterface(binder);
    }

    public void produceTest(byte cmd, ProduceTestCallBack cb) {
        try {
            // The callback is wrapped in a ProduceTestAdapter built with this manager before it
            // goes to the service.
            mService.produceTest(cmd, new ProduceTestAdapter(this, cb));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public byte[] sendCmd(byte[] data) throws DeviceBaseException {
        try {
            // Raw bytes go to the service without framing; only the status check and payload
            // extraction are added.
            BinderRet ret = mService.sendCmd(data);
            DeviceErrorHandler.throwException(ret.getRet());
            return ret.getData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setPinpadHeight(int height) throws DeviceBaseException {
        try {
            // Forwards the height to setSoftPinPadHeight and turns a non-success status into an
            // exception.
            DeviceErrorHandler.throwException(mService.setSoftPinPadHeight(height));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setRTCTime(long time) throws DeviceBaseException {
        try {
            DeviceErrorHandler.throwException(mService.setRTCTime(time));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void signed(PINSignCmd cmd) throws DeviceBaseException {
        try {
            // The command goes to the service's firmwareSignAuth; only the status code comes back.
            DeviceErrorHandler.throwException(mService.firmwareSignAuth(cmd));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void tekDownload(byte kcvMode, byte desMode, byte[] mainkey, byte[] workkey) throws
            DeviceBaseException {
        try {
            // Both the main key and the work key are sent in one call with the KCV and DES mode
            // bytes.
            DeviceErrorHandler.throwException(mService.tekDownload(kcvMode, desMode, mainkey,
                    workkey));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
