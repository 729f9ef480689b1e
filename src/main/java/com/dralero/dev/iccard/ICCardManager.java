/*
 * Gives apps a client-side handle on an IC card service reached through a binder. getManager
 * lazily creates one shared instance. mService is set only when the base class calls
 * onServiceStart with the service binder, so the card calls rely on that having happened first.
 * Each card operation forwards to the remote IICCard, passes the returned status code to
 * DeviceErrorHandler.throwException, and then hands back data, true or the state. A
 * RemoteException is printed and replaced by a fallback value: null for data, false for flags and
 * 0 for state.
 */
package com.dralero.dev.iccard;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.DeviceName;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;

@DeviceName(bName = "dralero_device_iccard",sName = "DeviceICCardService")
public class ICCardManager extends AbstractDeviceManager {
	/**
	 * Set only in onServiceStart; every card method dereferences it without a null check.
	 */
	private IICCard mService;
	
	private static ICCardManager mInstance;
	
	private ICCardManager(Context context) throws Exception {
		super(context);
	}
	
	/**
	 * 获取IC卡管理端的实例
	 * @param context
	 *  上下文
	 * @return
	 *  返回IC卡管理端实例
	 */
	public static ICCardManager getManager(Context context) {
		// If the constructor throws, the exception is printed, mInstance stays null and null is
		// returned, so a later call tries again.
		if (mInstance == null) {
			try {
				mInstance = new ICCardManager(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mInstance;
	}
	
	/**
	 * 用于向IC卡发送APDU格式命令
	 * 
	 * @param apdu
	 *  apdu格式的命令
	 * @return
	 *  发送命令后得到的响应数据
	 * @throws DeviceBaseException 
	 */
	public byte[] apdu(byte[] apdu) throws DeviceBaseException {
		BinderRet binderRet;
		try {
			binderRet = mService.sendApdu(apdu);
			// The status is checked before getData, so when throwException raises for a code, no
			// response data is returned.
			DeviceErrorHandler.throwException(binderRet.getRet());
			return binderRet.getData();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 通知卡片停止工作
	 * @return
	 *  true:执行成功 
	 *  false：执行失败
	 * @throws DeviceBaseException 
	 */
	public boolean halt() throws DeviceBaseException {
		try {
			DeviceErrorHandler.throwException(mService.halt());
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected void onServiceStart(IBinder binder) {
		mService = IICCard.Stub.asInterface(binder);
	}
	
	/**
	 * 对IC卡进行复位，获取IC卡的响应数据
	 * 
	 * @return
	 *  IC卡的响应数据
	 * @throws DeviceBaseException 
	 */
	public byte[] reset() throws DeviceBaseException {
		BinderRet binderRet;
		try {
			binderRet = mService.reset();
			DeviceErrorHandler.throwException(binderRet.getRet());
			return binderRet.getData();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 设置IC卡信息
	 * @param info
	 * @return
	 *  成功返回true，失败返回false
	 * @throws DeviceBaseException 
	 */
	public boolean set(byte[] info) throws DeviceBaseException {
		try {
			DeviceErrorHandler.throwException(mService.setInfo(info));
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 获取智能卡当前的状态
	 * @return
	 *  卡片当前的状态
	 * @throws DeviceBaseException 
	 */
	public int state() throws DeviceBaseException {
		try {
			int state = mService.state() ;
			// The state value itself is the code given to throwException, so only states it lets
			// through reach the caller.
			DeviceErrorHandler.throwException(state);
			return state;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
