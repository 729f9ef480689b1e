/*
 * Exposes the magnetic card reader service to apps, both as a blocking read and as listener
 * callbacks. getManager creates one shared instance, and onServiceStart must have set mService
 * from the service binder before the read calls, which use it directly. swipeSync checks the
 * returned status with DeviceErrorHandler and casts the carried object to MagCardTrackData. Every
 * swipe overload ends in the two-argument form, which passes a SwipeListenerProxy that the service
 * calls on a binder thread. The proxy reposts each result or track error to the main thread.
 * Binder failures are printed and mapped to null, false or -1.
 */
package com.dralero.dev.magcard;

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
 * <p>
 * "MagCardManager 为用户提供了一系列使用磁卡的接口，开发时，不需要直接操作磁卡。"
 * </p>
 * 
 */

@DeviceName(bName = "dralero_device_magcard", sName = "DeviceMagCardService")
public class MagCardManager extends AbstractDeviceManager {

    public static final int MAGCARD_FIRST_TRACK_ERROR = 1;
    public static final int MAGCARD_SECOND_TRACK_ERROR = 2;
    public static final int MAGCARD_THIRD_TRACK_ERROR = 3;

    private IMagCard mService;

    private static MagCardManager mInstance;

    /**
     * Main-looper handler used by SwipeListenerProxy so that onSwiped and onError reach the app on
     * the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 异步回调接口
     */
    public interface OnSwipedListener {
        /**
         * 刷卡成功回调
         * 
         * @param data
         *            返回的数据
         */
        void onSwiped(MagCardTrackData data);

        /**
         * 出错返回
         * 
         * @param index
         *            出错的磁道号
         */
        void onError(int index);
    }

    private MagCardManager(Context context) throws Exception {
        super(context);
    }

    /**
     * 获取个人磁卡服务端实例
     *
     * @param context 上下文
     * @return 返回服务启动获取的个人磁卡管理端实例
     */
    public static MagCardManager getManager(Context context) {
        // If construction throws, null is returned and later calls try again.
        if (mInstance == null) {
            try {
                mInstance = new MagCardManager(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    /**
     * <p>
     * 同步读磁卡操作
     * </p>
     * 
     * @param cmd
     *            磁卡命令
     * @return 磁道数据信息
     * @throws DeviceBaseException
     */
    public MagCardTrackData swipeSync(MagCardCmd cmd) throws DeviceBaseException {
        BinderRet binderRet = null;
        try {
            binderRet = mService.swipeSync(cmd);
            // The status code is checked first, so when throwException raises, the track data is
            // never cast or returned.
            DeviceErrorHandler.throwException(binderRet.getRet());
            return (MagCardTrackData) binderRet.getObj();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * <p>
     * 异步读磁卡操作
     * </p>
     * 
     * @param cmd
     *            磁卡命令
     * @param listener
     *            返回数据接口
     */
    public void swipe(MagCardCmd cmd, OnSwipedListener listener) {
        try {
            // If the binder call fails, the exception is logged and the listener never gets a callback.
            mService.swipe(cmd, new SwipeListenerProxy(listener));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * 异步读默认磁卡操作
     * </p>
     * 
     * @param listener
     *            返回数据接口
     */
    public void swipe(OnSwipedListener listener) {
        // Uses the command from MagcardCmdBuilder.buildDefaultCmd; swipe3 differs only in calling
        // buildThreeTrackDataCmd.
        swipe(MagcardCmdBuilder.buildDefaultCmd(), listener);
    }

    /**
     * <p>
     * 异步获取全三磁道
     * </p>
     * 
     * @param listener
     *            返回数据接口
     */
    public void swipe3(OnSwipedListener listener) {
        swipe(MagcardCmdBuilder.buildThreeTrackDataCmd(), listener);
    }

    @Override
    protected void onServiceStart(IBinder binder) {
        mService = IMagCard.Stub.asInterface(binder);
    }

    /**
     * <p>
     * 停止读磁卡的动作
     * </p>
     */
    public void cancel() {
        try {
            // cancel does nothing while mService is still null.
            if (mService != null) {
                mService.cancel();
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置刷卡提示音
     * @param enable true:启用
     *               false:不启用
     * @return
     */
    public boolean setPromptTone(boolean enable) {
        try {
            return this.mService.setPromptTone(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取刷卡速度
     * 
     * @return 返回刷卡速度
     */
    public int getSwipeCardSpeed(){
        try {
             return this.mService.getSwipeCardSpeed();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // -1 tells the caller that the speed could not be fetched because the binder call failed.
        return -1;
    }

    private class SwipeListenerProxy extends IMagCardListener.Stub {

        /**
         * Each swipe call creates a new proxy, so every request keeps its own listener; a null
         * listener is allowed and simply receives nothing.
         */
        private OnSwipedListener mListener;

        public SwipeListenerProxy(OnSwipedListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onSwiped(final MagCardTrackData data) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onSwiped(data);
                    }
                }
            });
        }

        @Override
        public void onError(final int index) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onError(index);
                    }
                }
            });
        }

    }
}
