/*
 * Client-side manager for a 4442 memory card service reached over binder. getManager lazily
 * creates one shared instance, and onServiceStart sets mService. Each operation forwards its
 * arguments to IMemoryCard4442, passes the returned code to DeviceErrorHandler.throwException, and
 * only then returns data or true. How a binder failure surfaces depends on the method:
 * changePassword and state throw DeviceUnkownException, the read methods return null, and reset,
 * verify and the write methods return false. read, verify, changePassword and state print the
 * RemoteException, while readAtrData, readProtectData, readSecureData, reset and both writes drop
 * it silently.
 */
package com.dralero.dev.memorycard;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.DeviceName;
import com.dralero.dev.error.DeviceArgsException;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;
import com.dralero.dev.error.DeviceUnkownException;

/**
 * <p>
 * " AT4442管理类"
 * </p>
 */
@DeviceName(bName = "dralero_device_memorycard_4442_service", sName = "DeviceMemoryCardService")
public class MemoryCard4442Manager extends AbstractDeviceManager {

    private IMemoryCard4442 mService;

    private static MemoryCard4442Manager mInstance;

    private MemoryCard4442Manager(Context context) throws Exception {
        super(context);
    }

    /**
     * 获取AT4442服务端实例
     *
     * @param context 上下文
     * @return 服务启动获取的AT4442管理端实例
     */
    public static MemoryCard4442Manager getManager(Context context) {
        // Null comes back if the constructor threw; mInstance stays null, so a later call retries.
        if (mInstance == null) {
            try {
                mInstance = new MemoryCard4442Manager(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    /**
     * <p>
     * 更改密码
     * </p>
     * 
     * @param password
     *            修改后的密码
     * @throws DeviceBaseException
     */
    public void changePassword(byte[] password) throws DeviceBaseException {
        // The new password must be exactly 3 bytes; null or any other length throws
        // DeviceArgsException before the service is called, so a 2-byte array, for example, never
        // reaches the card.
        if (password == null || password.length != 3) {
            System.err.println("Password length should specific be 3");
            throw new DeviceArgsException();
        }
        try {
            DeviceErrorHandler.throwException(mService.changePassword(password));
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new DeviceUnkownException();
        }
    }

    @Override
    protected void onServiceStart(IBinder binder) {
        mService = IMemoryCard4442.Stub.asInterface(binder);
    }

    /**
     * <p>
     * 读AT4442 数据
     * </p>
     * 
     * @param offset
     *            读的偏移量
     * @param count
     *            读的长度
     * @return 读取到的数据
     * @throws DeviceBaseException
     */
    public byte[] read(byte offset, byte count) throws DeviceBaseException {
        BinderRet binderRet;
        try {
            // If throwException raises, no data is returned; the catch returns null, so binderRet
            // is always set when getData runs after the block.
            binderRet = mService.read(offset, count);
            DeviceErrorHandler.throwException(binderRet.getRet());
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
        return binderRet.getData();
    }

    /**
     * <p>
     * 读ATR数据
     * </p>
     * 
     * @return ATR
     * @throws DeviceBaseException
     */
    public byte[] readAtrData() throws DeviceBaseException {
        BinderRet binderRet;
        try {
            // Same flow as read, except that the RemoteException is not printed.
            binderRet = mService.readAtrData();
            DeviceErrorHandler.throwException(binderRet.getRet());
        } catch (RemoteException e) {
            return null;
        }
        return binderRet.getData();
    }

    /**
     * <p>
     * 读保护区数据
     * </p>
     * 
     * @return 保护区数据
     * @throws DeviceBaseException
     */
    public byte[] readProtectData() throws DeviceBaseException {
        BinderRet binderRet;
        try {
            binderRet = mService.readProtectData();
            DeviceErrorHandler.throwException(binderRet.getRet());
        } catch (RemoteException e) {
            return null;
        }
        return binderRet.getData();
    }

    /**
     * <p>
     * 读安全数据
     * </p>
     * 
     * @return 安全数据
     * @throws DeviceBaseException
     */
    public byte[] readSecureData() throws DeviceBaseException {
        BinderRet binderRet;
        try {
            binderRet = mService.readSecureData();
            DeviceErrorHandler.throwException(binderRet.getRet());
        } catch (RemoteException e) {
            return null;
        }
        return binderRet.getData();
    }

    /**
     * 复位AT4442
     * 
     * @return true:复位成功 false:复位失败
     * @throws DeviceBaseException
     */
    public boolean reset() throws DeviceBaseException {
        try {
            DeviceErrorHandler.throwException(mService.reset());
        } catch (RemoteException e) {
            return false;
        }
        return true;
    }

    /**
     * <p>
     * 获取AT4442当前状态
     * </p>
     * 
     * @return AT4442当前状态
     * @throws DeviceBaseException
     */
    public int state() throws DeviceBaseException {
        try {
            // The state is also the code given to throwException, so the caller sees only states
            // it accepts; a binder failure becomes DeviceUnkownException rather than a default
            // value.
            int state = mService.state();
            DeviceErrorHandler.throwException(state);
            return state;
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new DeviceUnkownException();
        }
    }

    /**
     * <p>
     * 验证AT4442
     * </p>
     * 
     * @param offset
     *            偏移量
     * @param password
     *            密码
     * @return true:验证成功 false:验证失败
     * @throws DeviceBaseException
     */
    public boolean verify(byte offset, byte[] password)
            throws DeviceBaseException {
        try {
            // No length check is made on password here; it is passed to the service as given,
            // together with offset.
            DeviceErrorHandler.throwException(mService.verify(offset, password));
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * <p>
     * 对AT4442写数据
     * </p>
     * 
     * @param offset
     *            偏移量
     * @param data
     *            写的数据
     * @return true:写成功 false:写失败
     * @throws DeviceBaseException
     */
    public boolean write(byte offset, byte[] data) throws DeviceBaseException {
        try {
            // A false return means only that the binder call failed; a code rejected by the
            // service surfaces as whatever throwException raises.
            DeviceErrorHandler.throwException(mService.write(offset, data));
        } catch (RemoteException e) {
            return false;
        }
        return true;
    }

    /**
     * <p>
     * 写保护数据
     * </p>
     * 
     * @param offset
     *            偏移量
     * @param data
     *            写的数据
     * @return true:写成功 false:写失败
     * @throws DeviceBaseException
     */
    public boolean writeProtectData(byte offset, byte[] data)
            throws DeviceBaseException {
        try {
            // Same flow as write, but sent to the service's protected-data write.
            DeviceErrorHandler.throwException(mService.writeProtectData(offset,
                    data));
        } catch (RemoteException e) {
            return false;
        }
        return true;
    }
}
