/*
 * Reads an identity card over Bluetooth through ShensiUtil and reports the fields to an
 * IReadAllCardResult callback. readIdCardByBt queues a task on a single-thread executor. That task
 * copies the card map and encodes the photo file to Base64 when a path is present. It posts both
 * in an Object[] to SendMsgHandler, which runs on the Looper of the thread that built the reader.
 * The handler stores the pair in mCardInfo and mIdcardHeadBase64 and then reports success or
 * failure.
 */
package com.snail.DoSimCard.DeviceManager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.snail.DoSimCard.DeviceManager.base.BaseDeviceReader;
import com.snail.DoSimCard.utils.FileUtils;
import com.snail.DoSimCard.utils.IdCardUtils;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.v2.readidcard.IReadAllCardResult;
import com.snail.DoSimCard.v2.readidcard.shandongshensi.ShensiUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SDShensiReader extends BaseDeviceReader {

    private static final String TAG = "sd_shensi_reader";
    /**
     * Message codes private to this class's handler.
     */
    private static final int READ_ID_CARD_FAILED = 16;
    private static final int READ_SUCESS = 18;

    /* 对象变量 */
    private Context mContext;
    private ExecutorService mThreadPool;
    private IReadAllCardResult mReadAllCardResult;
    private SendMsgHandler mSendMsgHandler;
    private ShensiUtil mShensiUtil;
    /**
     * Written only on the handler thread, from the map carried by each message.
     */
    private Map<String, String> mCardInfo;
    /* 返回数据变量 */
    private String mIdcardHeadBase64;


    public SDShensiReader(Context mContext, BluetoothDevice bluetoothDevice, IReadAllCardResult readAllCardResult) {
        this(mContext, bluetoothDevice);
        this.mReadAllCardResult = readAllCardResult;
    }

    /**
     * The handler is created here, so it binds to the Looper of the constructing thread.
     */
    private SDShensiReader(Context mContext, BluetoothDevice bluetoothDevice) {
        this.mContext = mContext;
        this.mThreadPool = Executors.newSingleThreadExecutor();
        this.mSendMsgHandler = new SendMsgHandler();
        this.mCardInfo = new HashMap<>();
        initDevice(mContext, bluetoothDevice);
    }

    private void initDevice(Context mContext, BluetoothDevice bluetoothDevice) {
        this.mShensiUtil = new ShensiUtil(mContext);
    }

    /**
     * Closes the device and then stops the executor; reads queued after this are rejected.
     */
    public void releaseDevice() {
        this.mShensiUtil.closeDevice();
        this.mThreadPool.shutdown();
    }

    public void readIdCardByBt(BluetoothDevice bluetoothDevice) {
        // A null device is passed on as an empty address.
        mThreadPool.execute(new ReadIdThreadByBt(bluetoothDevice == null ? "" : bluetoothDevice.getAddress()));
    }


    /*********************************** ID Card  **********************************************************/

    // 读取身份证线程
    private class ReadIdThreadByBt implements Runnable {
        private String mDeviceAddr;

        public ReadIdThreadByBt(String mDeviceAddr) {
            this.mDeviceAddr = mDeviceAddr;
        }

        @Override
        public void run() {
            Logger.i(TAG, "ReadIdThreadByBt");
            String headBase64 = "";
            // The card map travels with the message and is stored on the handler thread, so a
            // read queued right after cannot replace it before the handler runs.
            Map<String, String> cardInfo = new HashMap<>(mShensiUtil.readCard(mDeviceAddr));
            // Success is judged only by a non-empty "id_name" entry. The photo is encoded only
            // when a path exists, otherwise an empty Base64 string is sent.
            if (!TextUtils.isEmpty(cardInfo.get("id_name"))) {
                String picPath = cardInfo.get("id_pic_path");
                if (!TextUtils.isEmpty(picPath))
                    headBase64 = FileUtils.encodeBase64File(picPath);
                mSendMsgHandler.obtainMessage(READ_SUCESS, new Object[]{cardInfo, headBase64}).sendToTarget();
            } else
                mSendMsgHandler.obtainMessage(READ_ID_CARD_FAILED, new Object[]{cardInfo, headBase64}).sendToTarget();
        }
    }

    // 插入模块消息
    private class SendMsgHandler extends Handler {

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            Logger.i(TAG, "SendMsgHandler.msg = " + msg.what);
            // The fields are only replaced when the message carries the Object[] pair, with
            // element 0 as the map and element 1 as the Base64 photo.
            if (msg.obj instanceof Object[]) {
                Object[] result = (Object[]) msg.obj;
                mCardInfo = (Map<String, String>) result[0];
                mIdcardHeadBase64 = (String) result[1];
            }
            switch (msg.what) {
                case READ_SUCESS: {
                    // 读取身份证信息成功
                    mReadAllCardResult.readSuccess(IdCardUtils.getValidateName(mCardInfo.get("id_name")),
                            IdCardUtils.getValidateNum(mCardInfo.get("id_num")),
                            IdCardUtils.getValidateAddr(mCardInfo.get("id_address")),
                            mIdcardHeadBase64, 3, 0,
                            mCardInfo.get("id_sex_code"), mCardInfo.get("id_birth"), "", 0);
                    break;
                }
                case READ_ID_CARD_FAILED:
                    // The failure text comes from the reader's "id_read_error_msg" entry, which
                    // may be absent.
                    String errorMsg = mCardInfo.get("id_read_error_msg");
                    mReadAllCardResult.readFailure(errorMsg);
                    break;
            }
        }
    }
}
