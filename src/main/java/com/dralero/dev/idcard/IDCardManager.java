/*
 * Wraps the ID card binder service for apps. getManager hands out one lazily created instance, and
 * onServiceStart fills mService from the binder the base class supplies. open, close and
 * searchIDCard forward straight to the service and only print a RemoteException. Reading is
 * asynchronous: searchIDCard wraps the caller's listener in a ListenerProxy binder stub, and when
 * the service calls back, the proxy posts the result to the main thread through mHandler.
 */
package com.dralero.dev.idcard;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.DeviceName;

/**
 * <p>
 * "IDCardManager 为用户提供了一系列使用身份证设备的接口，开发时，不需要直接操作身份证设备。"
 * </p>
 * 
 */
@DeviceName(bName = "dralero_device_idcard_service", sName = "DeviceIDCardService")
public class IDCardManager extends AbstractDeviceManager {

    private IIDCard mService;

    private static IDCardManager mInstance;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread rather than on the
     * binder thread that delivered them.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    private IDCardManager(Context context) throws Exception {
        super(context);
    }

    /**
     * 获取身份证服务端实例
     *
     * @param context 上下文
     * @return 返回服务启动获取的身份证管理端实例
     */
    public static IDCardManager getManager(Context context) {
        // Returns null if construction threw; the next call tries again.
        if (mInstance == null) {
            try {
                mInstance = new IDCardManager(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    /**
     * 打开IDCard串口模块
     */
    public void open() {
        try {
            mService.open();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭IDCard串口模块
     */
    public void close() {
        try {
            mService.close();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取身份证<br>
     *
     * @param sdk 传给服务的读卡参数
     */
    public void searchIDCard(int sdk, final OnReadIDCardListener listener) {
        try {
            mService.searchIDCard(sdk, new ListenerProxy(listener));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读身份证异步回调
     */
    public interface OnReadIDCardListener {
        void onRead(final IDCardModule idCardModule);
    }

    private class ListenerProxy extends IIDCardListener.Stub {

        private OnReadIDCardListener listener;

        public ListenerProxy(OnReadIDCardListener listener) {
            this.listener = listener;
        }

        @Override
        public void onRead(final IDCardModule idCardModule) {
            // The null check runs on the main thread, so with a null listener the result is simply
            // dropped.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRead(idCardModule);
                    }
                }
            });

        }
    }

    @Override
    protected void onServiceStart(IBinder binder) {
        mService = IIDCard.Stub.asInterface(binder);
    }

}
