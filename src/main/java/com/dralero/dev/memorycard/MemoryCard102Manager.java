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
 * "AT102管理类"
 * </p>
 * 
 */
@DeviceName(bName = "dralero_device_memorycard_102_service", sName = "DeviceMemoryCardService")
public class MemoryCard102Manager extends AbstractDeviceManager {

    private IMemoryCard102 mService;

    private static MemoryCard102Manager mInstance;

    private MemoryCard102Manager(Context context) throws Exception {
        super(context);
    }

    /**
     * 获取AT102服务端实例
     *
     * @param context 上下文
     * @return 服务启动获取的AT102管理端实例
     */
    public static MemoryCard102Manager getManager(Context context) {
        if (mInstance == null) {
            try {
                mInstance = new MemoryCard102Manager(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    /**
     * <p>
     * 修改AT102密码
     * </p>
     * 
     * @param password
     *            新密码
     * @throws DeviceBaseException
     */
    public void changePassword(byte[] password) throws DeviceBaseException {
        // An AT102 password must be exactly 2 bytes. This is checked before any binder call, and a
        // null or wrong length throws DeviceArgsException. The AT4442 manager requires 3 bytes.
        if (password == null || password.length != 2) {
            System.err.println("Password length should specific be 2");
            throw new DeviceArgsException();
        }
        try {
            // A failed binder call is reported as DeviceUnkownException, so the method does not
            // return normally.
            DeviceErrorHandler.throwException(mService.changePassword(password));
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new DeviceUnkownException();
        }
    }

    @Override
    protected void onServiceStart(IBinder binder) {
        mService = IMemoryCard102.Stub.asInterface(binder);
    }

    /**
     * <p>
     * 读AT102内容
     * </p>
     * 
     * @param offset
     *            AT102内容偏移
     * @param count
     *            AT102内容长度
     * @return AT102读取到的内容
     * @throws DeviceBaseException
     */
    public byte[] read(int offset, int count) throws DeviceBaseException {
        BinderRet binderRet;
        try {
            // offset and count are sent as ints with no range check here.
            binderRet = mService.read(offset, count);
            DeviceErrorHandler.throwException(binderRet.getRet());
            return binderRet.getData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * <p>
     * 复位AT102
     * </p>
     * 
     * @return true 复位成功，false 复位失败
     * @throws DeviceBaseException
     */
    public boolean reset() throws DeviceBaseException {
        // true means no device error was thrown. false comes back only when the binder call fails,
        // and nothing is logged.
        try {
            DeviceErrorHandler.throwException(mService.reset());
        } catch (RemoteException e) {
            return false;
        }
        return true;
    }

    /**
     * <p>
     * 获取AT102当前状态
     * </p>
     * 
     * @return AT102当前状态
     * @throws DeviceBaseException
     */
    public int state() throws DeviceBaseException {
        try {
            // The state is checked as an error code before it is returned. A failed binder call
            // is reported as DeviceUnkownException.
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
     * 刷卡信号增益大小配置
     * </p>
     * 
     * @param min
     *            增益最小值
     * @param max
     *            增益最大值
     * @return true 成功，false 失败
     * @throws DeviceBaseException
     */
    public boolean swipeData(int min, int max) throws DeviceBaseException {
        try {
            // min and max are passed as given, and their order is not checked here.
            DeviceErrorHandler.throwException(mService.swipeData(min, max));
        } catch (RemoteException e) {
            return false;
        }
        return true;
    }

    /**
     * <p>
     * 验证密码
     * </p>
     * 
     * @param password
     *            AT102密码
     * @return
     * @throws DeviceBaseException
     */
    public boolean verifyPassword(byte[] password) throws DeviceBaseException {
        try {
            // Unlike changePassword, this does not check the password length here.
            DeviceErrorHandler
                    .throwException(mService.verifyPassword(password));
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * <p>
     * 写AT102
     * </p>
     * 
     * @param offset
     *            写数据的开始位置
     * @param count
     *            写数据的长度
     * @param data
     *            写的数据
     * @return
     * @throws DeviceBaseException
     */
    public boolean write(int offset, int count, byte[] data)
            throws DeviceBaseException {
        try {
            // count is sent along with data, and the two are not checked against each other here.
            DeviceErrorHandler.throwException(mService.write(offset, count,
                    data));
        } catch (RemoteException e) {
            return false;
        }
        return true;
    }
}
