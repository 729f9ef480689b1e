/*
 * Runs the SIM write flow for one order screen: it checks the ICCID, IMSI and message center,
 * fetches the IMSI from the server, writes the card locally and then reports the write back to the
 * server. For the two URL-based devices, a server-issued URL is fed to a subscription library on a
 * worker thread. Its result returns through mHandler on the main thread, which chains into the
 * server write or shows a failure dialog. mIsWriteLocalSuccess is shared by all steps: once true,
 * a later click only retries the server step. setWriteSimDevice must run before click2WriteSim,
 * since every step switches on mWriteSimDevice, and each step also feeds timing and outcome data
 * to WriteCardEventWrapper.
 */
package com.snail.DoSimCard.ui.activity.devicemvp.presenter.writesim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.BuyPhoneJiedeUrlModel;
import com.snail.DoSimCard.bean.fsreponse.CardImsiModel;
import com.snail.DoSimCard.bean.fsreponse.ImsiModel;
import com.snail.DoSimCard.bean.fsreponse.JiedeUrlModel;
import com.snail.DoSimCard.bean.fsreponse.WriteSimModel;
import com.snail.DoSimCard.event.ProtocolOrderEvent;
import com.snail.DoSimCard.event.WriteSimStatusEvent;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.devicemvp.IDDevice;
import com.snail.DoSimCard.ui.activity.devicemvp.IDDeviceProgress;
import com.snail.DoSimCard.ui.activity.devicemvp.view.writesim.IWriteSimSTKView;
import com.snail.DoSimCard.ui.activity.devicemvp.view.writesim.IWriteSimView;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.ui.fragment.dialog.DoSimDialog;
import com.snail.DoSimCard.utils.DeviceUtils;
import com.snail.DoSimCard.utils.IntentUtils;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.LoginUtils;
import com.snail.DoSimCard.utils.SimUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import org.gd.ti.mvnoroaminglpa.mvnoroaminglpa;
import org.greenrobot.eventbus.EventBus;

/**
 * Presenter holding the order data and the progress of one write attempt; the fields are protected
 * and init is public, so subclasses can reuse the state.
 */
public class WriteSimPresenter {
    public static final String DEFAULT_SIM_ON_JIEDE = "460010000000000";
    private static final String TAG = WriteSimPresenter.class.getSimpleName();
    /**
     * Message codes handled by mHandler: local write succeeded, local write failed, and a
     * post-write IMSI comparison.
     */
    private static final int JEIDE_SIM_SUCCESS = 1;
    private static final int JEIDE_SIM_FALURE = -1;
    private static final int JIEDE_SIM_CHECK = 2;
    /**
     * Slot value passed unchanged to every URL request in getJiedeAndStkUrl.
     */
    private static final String JIDEDE_SLOT = "1";
    protected IWriteSimView mView;
    protected IDDevice mWriteSimDevice;
    protected String mOrderId;
    protected String mIccid;
    protected String mImsi;
    protected String mMsgCenter;
    protected String mPhoneNum;
    protected String mDeviceNum;
    protected String mStkCheckCode;
    protected String mJiedeOpenUrl;
    protected IDDeviceProgress mIDDeviceProgress;
    /**
     * Set only by writeSimLocalSuccess and never reset in this class, so after the first local
     * success every later click goes straight to writeSimOnServer.
     */
    private boolean mIsWriteLocalSuccess = false;
    /**
     * Created in the Bundle constructor before any other method can run, so it is non-null from
     * then on; it collects order, phone, device, timing and result data and sends them with
     * track().
     */
    private WriteCardEventWrapper mWriteCardEventWrapper = null;
    /**
     * Operation types sent with the URL request; getJiedeAndStkUrl picks the first for STK and the
     * second for any other device.
     */
    private static final String STK_OPERTYPE = "09";
    private static final String JIEDE_OPERTYPE = "06";
    /**
     * Bound in the constructor to the constructing thread's Looper, so messages posted from the
     * worker thread in writeJiedeLocal are handled on that thread and may touch views.
     */
    private Handler mHandler;

    /**
     * Delegates to the Bundle constructor, so every value it reads must be in the intent's extras.
     */
    public WriteSimPresenter(IWriteSimView view, Intent intent) {
        this(view, intent.getExtras());
    }

    /**
     * Keeps the wrapper's device number in step with the device that later steps switch on.
     */
    public void setWriteSimDevice(IDDevice writeSimDevice) {
        mWriteSimDevice = writeSimDevice;
        if (mWriteCardEventWrapper != null) {
            mWriteCardEventWrapper.setDevice(IDDevice.getWriteDeviceNum(writeSimDevice));
        }
    }

    /**
     * Reads order_id, phone, device_num and the serialized progress value, and takes the wrapper's
     * biz type from that progress. The no-argument Handler uses the current thread's Looper, so
     * this constructor has to run on a thread that has one, normally the UI thread.
     */
    public WriteSimPresenter(IWriteSimView view, Bundle bundle) {
        mView = view;
        mOrderId = bundle.getString("order_id");
        mPhoneNum = bundle.getString("phone");
        mDeviceNum = bundle.getString("device_num");
        mIDDeviceProgress = (IDDeviceProgress) bundle.getSerializable("device_progress");
        String bizType = IDDeviceProgress.getBizType(mIDDeviceProgress);
        mWriteCardEventWrapper = new WriteCardEventWrapper(bizType);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Local write succeeded: close client timing, update the view, mark local
                    // success, open server timing, then send the server write. Marking success
                    // first means a failed server write leaves the next click retrying only the
                    // server step.
                    case JEIDE_SIM_SUCCESS://写卡成功
                        switch (mWriteSimDevice) {
                            case STK:
                            case JIEDE:
                                mWriteCardEventWrapper.endClientWrite();
                                break;
                            default:
                                break;
                        }
                        mView.setJiedeWriteSimLocalSuccess();
                        writeSimLocalSuccess();
                        switch (mWriteSimDevice) {
                            case STK:
                            case JIEDE:
                                mWriteCardEventWrapper.startServerWrite();
                                break;
                            default:
                                break;
                        }
                        writeSimOnServer();
                        break;
                    // Compares the IMSI now read from the device with the expected mImsi; a match
                    // posts the success message, and a mismatch either schedules another check
                    // 3000 ms later or, when arg1 is above 3, posts failure.
                    case JIEDE_SIM_CHECK:
                        boolean success = checkImsiAfterWrite();
                        if (success) {
                            mHandler.sendEmptyMessage(JEIDE_SIM_SUCCESS);
                            Logger.i(TAG, "jiede write sim local success");
                        } else {
                            Message newMsg = mHandler.obtainMessage(JIEDE_SIM_CHECK);
                            if (msg.arg1 > 3) {
                                newMsg.what = JEIDE_SIM_FALURE;
                                newMsg.obj = "";
                                mHandler.sendEmptyMessage(JEIDE_SIM_FALURE);
                                Logger.i(TAG, "jiede write sim local fail");
                            } else {
                                newMsg.what = msg.what + 1;
                                mHandler.sendMessageDelayed(newMsg, 3000L);
                                Logger.i(TAG, "sim check, msg.what = " + newMsg.what);
                            }
                        }
                        break;
                    // Local write failed: msg.obj carries the first element of the library result
                    // and is used both as the tracked reason and to choose the message text.
                    case JEIDE_SIM_FALURE:
                        //写卡失败
                        switch (mWriteSimDevice) {
                            case STK:
                            case JIEDE:
                                mWriteCardEventWrapper.setIccid(mIccid);
                                mWriteCardEventWrapper.endClientWrite();
                                mWriteCardEventWrapper.setSuccess(false);
                                String failCode = msg.obj.toString();
                                // An empty code is tracked as "-0", so the reason field is never
                                // blank; step "2" marks a failure in the local write phase.
                                if (TextUtils.isEmpty(failCode)) {
                                    failCode = "-0";
                                }
                                mWriteCardEventWrapper.setReason(failCode);
                                mWriteCardEventWrapper.putRemark("step", "2");
                                mWriteCardEventWrapper.track();
                                break;
                            default:
                                break;
                        }
                        mView.setViewEnable(true);
                        mView.dismissProgress();
                        String failString = "";
                        // An empty code shows the generic failure text; otherwise the text becomes
                        // generic text plus ":" plus the mapped message.
                        if (TextUtils.isEmpty(msg.obj.toString())) {
                            failString = mView.getContext()
                                    .getString(R.string.str_toast_write_sim_failure_jiede);
                        } else {
                            String failCodeString = msg.obj.toString();
                            failString = getFailMessageFromCode(failCodeString);
                            failString = mView.getContext()
                                    .getString(R.string.str_toast_write_sim_failure_jiede) + ":" +
                                    failString;
                            // Codes "09" and "10" get the dialog with the permission-settings
                            // button, and the return keeps the plain error dialog from showing as
                            // well.
                            if (failCodeString.equals("09") || failCodeString.equals("10")) {
                                show09ErrorDialog(failString);
                                return;
                            }
                        }
                        showErrorDialog(failString);
                        break;
                }
            }
        };
        mWriteCardEventWrapper.setOrderId(mOrderId);
        mWriteCardEventWrapper.setPhone(mPhoneNum);
        init();
    }

    /**
     * 界德写卡错误码转msg
     */
    private String getFailMessageFromCode(String errorCode) {
        // Example: "11" maps to the app error text, "09" or "10" to the permission text, and any
        // other code, such as "03", to the data error text.
        int msgId = R.string.jiede_data_error;
        if (errorCode.equals("09") || errorCode.equals("10")) {
            msgId = R.string.jiede_permission_error;
        } else if (errorCode.equals("11")) {
            msgId = R.string.jiede_app_error;
        }
        return mView.getContext().getString(msgId);
    }

    /**
     * True once a local write has finished; the view can use it to decide what a retry means.
     */
    public boolean isWriteLocalSuccess() {
        return mIsWriteLocalSuccess;
    }

    public void setStkCheckCode(String stkCheckCode) {
        this.mStkCheckCode = stkCheckCode;
    }

    /**
     * Checks run in order ICCID, IMSI, message center, and the first failure shows its own dialog
     * and stops, so at most one dialog appears per call.
     */
    private boolean checkSim() {
        if (!checkIccid()) {
            return false;
        }
        if (!checkImsi()) {
            return false;
        }
        if (!checkMsgCenter()) {
            return false;
        }
        return true;
    }

    /**
     * Reads the ICCID from the system telephony service; any exception, such as a refused
     * permission, is swallowed and yields null.
     */
    public String getSimIccidOnJiede() {
        String simIccid = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mView.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            simIccid = telephonyManager.getSimSerialNumber();
        } catch (Exception e) {
        }
        return simIccid;
    }

    /**
     * Same pattern for the subscriber IMSI; a null result makes checkImsiAfterWrite return false.
     */
    public String getLocalImsi() {
        String imsi = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mView.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telephonyManager.getSubscriberId();
        } catch (Exception e) {
        }
        return imsi;
    }

    public String getImsi() {
        return mImsi;
    }

    public void setImsi(String imsi) {
        mImsi = imsi;
    }

    public void setIccid(String iccid) {
        mIccid = iccid;
    }

    /**
     * Every click stamps a new time in the wrapper. With the local write already done, only the
     * server write is resent, and for JIEDE the server timing is cleared and restarted first.
     * Otherwise all wrapper data is reset: STK and JIEDE first request a write URL, while
     * YISHOUBAO hands the IMSI and message center to the view's Bluetooth write.
     */
    public void click2WriteSim() {
        if (checkSim()) {
            mWriteCardEventWrapper.setTime("" + System.currentTimeMillis());
            if (mIsWriteLocalSuccess) {
                mView.setViewEnable(false);
                switch (mWriteSimDevice) {
                    case JIEDE:
                        mWriteCardEventWrapper.clearServerWrite();
                        mWriteCardEventWrapper.startServerWrite();
                        break;
                    default:
                        break;
                }
                writeSimOnServer();
            } else {
                mWriteCardEventWrapper.clear();
                mView.setViewEnable(false);
                switch (mWriteSimDevice) {
                    case STK:
                    case JIEDE:
                        mWriteCardEventWrapper.startEncrypt();
                        getJiedeAndStkUrl();
                        break;
                    case YISHOUBAO://盒子写卡
                        writeSimLocal();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void writeSimLocalSuccess() {
        mIsWriteLocalSuccess = true;
    }

    protected boolean checkIccid() {
        if (TextUtils.isEmpty(mIccid)) {
            showErrorDialog(R.string.str_toast_iccid_not_null);
            return false;
        }
        return true;
    }

    protected boolean checkImsi() {
        if (TextUtils.isEmpty(mImsi)) {
            showErrorDialog(R.string.str_toast_imsi_not_null);
            return false;
        }
        return true;
    }

    protected boolean checkMsgCenter() {
        if (TextUtils.isEmpty(mMsgCenter)) {
            showErrorDialog(R.string.str_toast_msg_center_not_null);
            return false;
        }
        return true;
    }

    /**
     * Needs an ICCID first. A request is sent only for EmptyCard progress, and the login flag
     * picks the module or the plain endpoint; both answers go to GetImsiCallBack.
     */
    public void getImsiOnServer() {
        if (!checkIccid()) {
            return;
        }
        mView.setViewEnable(false);
        Logger.i(TAG, "getImsiOnServer");
        if (mIDDeviceProgress == IDDeviceProgress.EmptyCard) {
            if (LoginUtils.isOpenEmptyModuleCard()) {
                FSNetTask.emptyModuleCardGetImsi(TAG, mPhoneNum, mIccid, new GetImsiCallBack());
            } else {
                FSNetTask.emptyCardGetImsi(TAG, mPhoneNum, mIccid, new GetImsiCallBack());
            }
        }
    }

    /**
     * BuyPhone progress answers through BuyPhoneJdWriteCardCallBack, EmptyCard progress through
     * WriteSimByJieDe; the order holds the ICCID, phone, type, message center, IMSI and slot.
     */
    private void getJiedeAndStkUrl() {
        Logger.i(TAG," get jie de url");
        String operType = mWriteSimDevice == IDDevice.STK ? STK_OPERTYPE : JIEDE_OPERTYPE;
        if (mIDDeviceProgress == IDDeviceProgress.BuyPhone) {
            FSNetTask.buyPhoneJdWriteCard(TAG, mIccid, mPhoneNum, operType, mMsgCenter, mImsi, JIDEDE_SLOT, new BuyPhoneJdWriteCardCallBack());
        } else if (mIDDeviceProgress == IDDeviceProgress.EmptyCard) {
            if (LoginUtils.isOpenEmptyModuleCard()) {
                FSNetTask.emptyModuleCardJd(TAG, mIccid, mPhoneNum, operType, mMsgCenter, mImsi, JIDEDE_SLOT, new WriteSimByJieDe());
            } else {
                FSNetTask.emptyCardJd(TAG, mIccid, mPhoneNum, operType, mMsgCenter, mImsi, JIDEDE_SLOT, new WriteSimByJieDe());
            }
        }
    }

    /**
     * Step "1" marks a failure while fetching the URL. Only JIEDE records and tracks it; for STK
     * the user just sees the error dialog.
     */
    private void onJiedeEndEncryptError(String message, String code) {
        Logger.i(TAG,"get jie de url  response fail");
        switch (mWriteSimDevice) {
            case JIEDE:
                mWriteCardEventWrapper.setIccid(mIccid);
                mWriteCardEventWrapper.endEncrypt();
                mWriteCardEventWrapper.setSuccess(false);
                mWriteCardEventWrapper.setReason(code);
                mWriteCardEventWrapper.putRemark("step", "1");
                mWriteCardEventWrapper.track();
                break;
            default:
                break;
        }
        onError(message);
    }

    /**
     * Only EmptyCard progress reports the write. The module endpoint also gets the STK check code
     * and the device model, the model being sent only for JIEDE and empty otherwise.
     */
    private void writeSimOnServer() {
        if (mIDDeviceProgress == IDDeviceProgress.EmptyCard) {
            if (LoginUtils.isOpenEmptyModuleCard()) {
                String model = mWriteSimDevice == IDDevice.JIEDE ? DeviceUtils.getModel() : "";
                FSNetTask.emptyModuleCardWriteCard(TAG, mOrderId, mPhoneNum, mIccid, mImsi, mStkCheckCode,
                        IDDevice.getWriteDeviceNum(mWriteSimDevice), model, new EmptyCardWriteCardCallBack());
            } else {
                FSNetTask.emptyCardWriteCard(TAG, mOrderId, mPhoneNum, mIccid, mImsi,
                        IDDevice.getWriteDeviceNum(mWriteSimDevice), new EmptyCardWriteCardCallBack());
            }
        }
    }

    /**
     * Shared handling of network and server errors for the IMSI callbacks; subclasses supply
     * onSuccess and onException.
     */
    private abstract class ErrorCallback<T> implements IFSResponse<T> {

        @Override
        public void onNetWorkError() {
            onError(mView.getContext().getString(R.string.network_not_available));
        }

        @Override
        public void onServerError() {
            onError(mView.getContext().getString(R.string.server_error));
        }
    }

    /**
     * Re-enables the view and stores the returned IMSI, message center and ICCID through
     * onGetImsiSuccess.
     */
    private class GetImsiCallBack extends ErrorCallback<ImsiModel> {
        @Override
        public void onSuccess(ImsiModel data) {
            mView.setViewEnable(true);
            Logger.i(TAG,"getImsiOnServer  response success");
            onGetImsiSuccess(data.value.imsi, data.value.msgCenter, data.value.iccid);
        }

        @Override
        public void onException(ImsiModel data) {
            onError(data.getMsg());
        }
    }

    private class BuyPhoneGetImsiCallBack extends ErrorCallback<CardImsiModel> {
        @Override
        public void onSuccess(CardImsiModel data) {
            mView.setViewEnable(true);
            onGetImsiSuccess(data.data.value.imsi, data.data.value.msgCenter, data.data.value.iccid);
        }

        @Override
        public void onException(CardImsiModel data) {
            onError(data.getMsg());
        }
    }

    /**
     * The response is checked for code "0" inside its data. STK here shows the URL and re-enables
     * the view, but neither starts client timing nor marks local success; JIEDE goes straight to
     * the local write without startClientWrite.
     */
    private class BuyPhoneJdWriteCardCallBack implements IFSResponse<BuyPhoneJiedeUrlModel> {
        @Override
        public void onServerError() {
            // Tracked reason codes: "5000" for a server error and "-5000" for a network error, the
            // same pair used for the server-write callback.
            onJiedeEndEncryptError(mView.getContext().getString(R.string.server_error), "5000");
        }

        @Override
        public void onNetWorkError() {
            onJiedeEndEncryptError(mView.getContext().getString(R.string.network_not_available), "-5000");
        }

        @Override
        public void onSuccess(BuyPhoneJiedeUrlModel data) {
            if (data.data.code.equals("0")) {
                mJiedeOpenUrl = data.data.value;
                switch (mWriteSimDevice) {
                    case STK:
                        mWriteCardEventWrapper.endEncrypt();
                        ToastUtils.showShort(R.string.get_stk_url_success);
                        ((IWriteSimSTKView) mView).showSTKUrl(mJiedeOpenUrl);
                        mView.dismissProgress();
                        mView.setViewEnable(true);
                        break;
                    case JIEDE:
                        mWriteCardEventWrapper.endEncrypt();
                        writeJiedeLocal();
                        break;
                    default:
                        break;
                }
            } else {
                onJiedeEndEncryptError(data.data.msg, data.data.code);
            }
        }

        @Override
        public void onException(BuyPhoneJiedeUrlModel data) {
            onJiedeEndEncryptError(data.getMsg(), data.getCode());
        }
    }

    /**
     * Handles the EmptyCard URL response: encryption timing closes for both devices, then the flow
     * splits by device.
     */
    private class WriteSimByJieDe implements IFSResponse<JiedeUrlModel> {

        @Override
        public void onServerError() {
            onJiedeEndEncryptError(mView.getContext().getString(R.string.server_error), "5000");
        }

        @Override
        public void onNetWorkError() {
            onJiedeEndEncryptError(mView.getContext().getString(R.string.network_not_available),
                    "-5000");
        }

        @Override
        public void onSuccess(JiedeUrlModel data) {
            mJiedeOpenUrl = data.value;
            Logger.i(TAG,"get jie de url  response success , url = " + mJiedeOpenUrl);
            switch (mWriteSimDevice) {
                case STK:
                case JIEDE:
                    mWriteCardEventWrapper.endEncrypt();
                    break;
                default:
                    break;
            }
            switch (mWriteSimDevice) {
                // STK shows the URL and marks the local write done 2000 ms later on mHandler, so a
                // later click goes to the server write; JIEDE starts client timing and writes
                // through the library.
                case STK:
                    ToastUtils.showShort(R.string.get_stk_url_success);
                    ((IWriteSimSTKView) mView).showSTKUrl(mJiedeOpenUrl);
                    mView.setViewEnable(true);
                    mWriteCardEventWrapper.startClientWrite();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeSimLocalSuccess();
                        }
                    }, 2000);
                    break;
                case JIEDE:
                    mWriteCardEventWrapper.startClientWrite();
                    writeJiedeLocal();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onException(JiedeUrlModel data) {
            onJiedeEndEncryptError(data.getMsg(), data.getCode());
        }
    }

    /**
     * Forwards every outcome of the server write; network and server errors become tracked codes
     * "-5000" and "5000".
     */
    private class EmptyCardWriteCardCallBack implements IFSResponse<WriteSimModel> {

        @Override
        public void onSuccess(WriteSimModel data) {
            onWriteServerSuccess(data.getCode());
        }

        @Override
        public void onException(WriteSimModel data) {
            onWriteServerError(data.getMsg(), data.getCode());
        }

        @Override
        public void onNetWorkError() {
            onWriteServerError(mView.getContext().getString(R.string.network_not_available),
                    "-5000");
        }

        @Override
        public void onServerError() {
            onWriteServerError(mView.getContext().getString(R.string.server_error), "5000");
        }
    }

    /**
     * Step "3" marks a failure of the server write, tracked only for JIEDE, before the common
     * error dialog.
     */
    private void onWriteServerError(String message, String code) {
        switch (mWriteSimDevice) {
            case JIEDE:
                mWriteCardEventWrapper.setIccid(mIccid);
                mWriteCardEventWrapper.endServerWrite();
                mWriteCardEventWrapper.setSuccess(false);
                mWriteCardEventWrapper.setReason(code);
                mWriteCardEventWrapper.putRemark("step", "3");
                mWriteCardEventWrapper.track();
                break;
            default:
                break;
        }
        onError(message);
    }

    /**
     * setImsi runs before setMsgCenter because the latter logs mImsi. A server ICCID replaces the
     * current one only when non-empty, so an empty field keeps the value already entered.
     */
    private void onGetImsiSuccess(String imsi, String msgCenter, String iccid) {
        setImsi(imsi);
        setMsgCenter(msgCenter);
        if (!TextUtils.isEmpty(iccid)) {
            setIccid(iccid);
        }
        mView.setImsiText(imsi);
    }

    /**
     * Success is tracked for both STK and JIEDE, then a toast is shown and the view is told the
     * write finished.
     */
    private void onWriteServerSuccess(String message) {
        Logger.i(TAG,"write sim server success");
        mView.setViewEnable(true);
        switch (mWriteSimDevice) {
            case STK:
            case JIEDE:
                mWriteCardEventWrapper.setIccid(mIccid);
                mWriteCardEventWrapper.endServerWrite();
                mWriteCardEventWrapper.setSuccess(true);
                mWriteCardEventWrapper.track();
                break;
            default:
                break;
        }
        ToastUtils.showShort(R.string.str_toast_write_sim_success);
        onComplete(message);
    }

    /**
     * The Bluetooth write is done by the view; this presenter knows of its success only when
     * writeSimLocalSuccess is called.
     */
    public void writeSimLocal() {
        mView.writeSimByBt(mImsi, mMsgCenter);
    }

    /**
     * Re-enables input and removes the progress display before the dialog, so the user can retry.
     */
    public void onError(String message) {
        mView.setViewEnable(true);
        mView.dismissProgress();
        showErrorDialog(message);
    }

    private void onComplete(String message) {
        Logger.i(TAG,"mIDDeviceProgress=" + mIDDeviceProgress + "");
        mView.writeSimSuccess();
    }

    /**
     * Must be called from outside this class, since nothing here calls it. EmptyCard posts a
     * status event with "0", BuyPhone posts a protocol-order event, and other progress values post
     * nothing.
     */
    public void postCompleteCallback() {
        if (mIDDeviceProgress == IDDeviceProgress.EmptyCard) {
            EventBus.getDefault().post(new WriteSimStatusEvent("0", mOrderId, mPhoneNum));
        } else if (mIDDeviceProgress == IDDeviceProgress.BuyPhone) {
            EventBus.getDefault().post(new ProtocolOrderEvent(mOrderId));
        }
    }

    /**
     * Derives the message center from the given IMSI, using the device reported by the view rather
     * than mWriteSimDevice; for any other device mMsgCenter keeps its earlier value, which stays
     * null if it was never set.
     */
    private void setMsgCenter(String imsi) {
        IDDevice device = mView.getDevice();
        if (device == IDDevice.YISHOUBAO) {
            this.mMsgCenter = SimUtils.generateSRMsgCenter(imsi);
        } else if (device == IDDevice.YISHU) {
            this.mMsgCenter = SimUtils.generateYSMsgCenter(imsi);
        } else if (device == IDDevice.JIEDE || device == IDDevice.STK) {
            this.mMsgCenter = SimUtils.generateJiedeMsgCenter(imsi);
        }
        Logger.i(TAG,"Imsi = " + mImsi + ", mMsgCenter = " + mMsgCenter);
    }

    /**
     * The library call blocks, so it runs on a new thread. A result whose first element is
     * "success" becomes the success message; any other first element is passed as the failure
     * code. Every element is logged, and sendToTarget hands the message to mHandler's thread.
     */
    private void writeJiedeLocal() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, "writeJiedeLocal, url = " + mJiedeOpenUrl);
                String[] result = mvnoroaminglpa.operateSubscription(mView.getContext(), "", mJiedeOpenUrl);
                Message msg = mHandler.obtainMessage(JEIDE_SIM_FALURE);
                if (result[0].equals("success")) {
                    msg = mHandler.obtainMessage(JEIDE_SIM_SUCCESS);
                    msg.arg1 = 1;
                    Logger.i(TAG, "writeJiedeLocal, success");
                } else {
                    Logger.i(TAG, "writeJiedeLocal, fail");
                    msg.obj = result[0];
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < result.length; i++) {
                    builder.append("result[" + i + "] = ");
                    builder.append(result[i]);
                    builder.append(",");
                }
                Logger.i(TAG,"writeJiedeLocal, " + builder.toString());
                msg.sendToTarget();
            }
        }).start();
    }

    /**
     * True only when the device IMSI is non-empty and equal to mImsi; a null mImsi therefore gives
     * false.
     */
    public boolean checkImsiAfterWrite() {
        boolean success = false;
        String localImsi = getLocalImsi();
        if (!TextUtils.isEmpty(localImsi) && localImsi.equals(getImsi())) {
            success = true;
        }
        return success;
    }

    private void showErrorDialog(int message) {
        showErrorDialog(mView.getContext().getString(message));
    }

    /**
     * The confirm callback has an empty body. getContext() here returns an activity type that
     * provides getSupportFragmentManager, and both dialog helpers use the tag "error_dialog".
     */
    private void showErrorDialog(String message) {
        DoSimDialog errorDialog = DoSimDialog.newInstance(-1, message, new DoSimDialog
                .IConfirmCallback() {
            @Override
            public void onCallback() {
            }
        });
        errorDialog.show(mView.getContext().getSupportFragmentManager(),
                "error_dialog");
    }


    /**
     * Confirming opens the app's detail settings through IntentUtils so permissions can be
     * granted; cancel has an empty body.
     */
    private void show09ErrorDialog(String message) {
        ConfirmDialog errorDialog = ConfirmDialog.newInstance(mView.getContext().getString(R.string.str_toast_write_sim_failure_jiede), message
                , mView.getContext().getString(R.string.cancel), mView.getContext()
                .getString(R.string.goto_give_permission)
                , new ConfirmDialog.Callback() {
                    @Override
                    public void confirm() {
                        IntentUtils.toAppDetail(mView.getContext());
                    }

                    @Override
                    public void cancel() {
                    }
                });
        errorDialog.show(mView.getContext().getSupportFragmentManager(),
                "error_dialog");
    }

    /**
     * Sends fixed literal values through the same path as a real IMSI response, after re-enabling
     * the view.
     */
    private void mockGetImsi() {
        mView.setViewEnable(true);
        onGetImsiSuccess("mock_imsi", "mock_msgCenter", "mock_iccid");
    }

    /**
     * Called last in the constructor, after the handler and wrapper exist; its body is empty, so
     * an override can rely on those fields being set.
     */
    public void init() {

    }
}
