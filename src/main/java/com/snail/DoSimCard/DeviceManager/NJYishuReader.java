/*
 * Drives one card-reader device through OTGReadCardAPI to read identity cards over Bluetooth, OTG
 * cable or NFC, and to read or write a SIM card's ICCID over Bluetooth or OTG. Each public call
 * queues a Runnable on a single-thread executor, so device work runs one task at a time and off
 * the caller's thread. Each Runnable turns the API result into an int and sends it as an empty
 * message to SendMsgHandler. That handler runs on the Looper of the thread that built the reader,
 * switches on the int, and reports to the IReadAllCardResult or IWriteSimResult callback. It pulls
 * identity fields, or the shared ICCID buffer, back out of the API object. releaseDevice ends the
 * session.
 */
package com.snail.DoSimCard.DeviceManager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovel.idcard.OTGReadCardAPI;
import com.snail.DoSimCard.DeviceManager.base.BaseDeviceReader;
import com.snail.DoSimCard.DeviceManager.base.IReadAndWrite;
import com.snail.DoSimCard.DeviceManager.base.IWriteSimResult;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.utils.BitmapUtils;
import com.snail.DoSimCard.utils.IdCardUtils;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.readidcard.IReadAllCardResult;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each public constructor sets exactly one of the two callbacks, so an instance is built either
 * for identity-card reads (IReadAllCardResult) or for SIM work (IWriteSimResult).
 */
@SuppressWarnings("unused")
public class NJYishuReader extends BaseDeviceReader implements IReadAndWrite {
    // 失败与成功 switch 判断使用
    /* 读取iccid整个过程成功 */
    public static final int READ_SIM_SUCESS_COMPLETE_CARD = 1;
    /* 读取iccid 成功,不是完整的信息 */
    public static final int READ_SIM_SUCESS_WHITE_CARD = 0;
    /* 读取iccid 失败 */
    public static final int READ_SIM_FAILURE = -1;

    /* 向SIM卡写内容成功 */
    public static final int WRITE_SIM_SUCESS = 4;
    /* 向SIM卡写内容失败 */
    public static final int WRITE_SIM_FAILURE = 5;
    /* 读取信息成功 ，注意 这里读取sim卡那个失败的时候为-1 */
    public static final int READ_SUCESS = 0x5A;
    private static final String TAG = "nj_yishu_reader";
    /* 数据接收超时 */
    public static final int RECIVE_DATA_TIME_OUT = 0x02;
    /* 服务未找到 */
    public static final int NOT_FOUND_SERVICE = 0x2A;

    /**
     * 读取身份证 时的提示
     */

    /* 服务繁忙 */
    public static final int SERVICE_BUSY = 0x2B;
    /* 读取身份证失败 */
    public static final int READ_ID_CARD_FAILURE = 0x29;
    private BluetoothAdapter mBluetoothAdapter;
    private SendMsgHandler mSendMsgHandler;
    private OTGReadCardAPI mReaderCardAPI;
    /**
     * Server list handed to OTGReadCardAPI at construction, filled by initDevice in A, B, C order.
     */
    private ArrayList<String> IPArray;
    private String remoteIPA, remoteIPB, remoteIPC;
    private String mIdcardHeadBase64;
    /**
     * Shared 100-byte buffer: the ICCID read tasks fill it on the worker thread, and the handler
     * later decodes only its first 20 characters.
     */
    private byte[] iccidBytes;
    /**
     * Single-thread executor, so queued device tasks run strictly in submission order and never
     * overlap on the one API object.
     */
    private ExecutorService mThreadPool;
    private IReadAllCardResult mReadAllCardResult;
    private IWriteSimResult mWriteSimResult;

    /**
     * Order matters: IPArray and the three addresses must be set before initDevice copies them
     * into the API. The handler is created here, so it binds to this thread's Looper.
     */
    private NJYishuReader(BluetoothAdapter bluetoothAdapter) {
        IPArray = new ArrayList<>(3);
        iccidBytes = new byte[100];

        remoteIPA = "203.0.113.78";
        remoteIPB = "";
        remoteIPC = "";
        mThreadPool = Executors.newSingleThreadExecutor();
        this.mBluetoothAdapter = bluetoothAdapter;
        mSendMsgHandler = new SendMsgHandler();
        initDevice();
    }

    public NJYishuReader(BluetoothAdapter bluetoothAdapter, IReadAllCardResult readAllCardResult) {
        this(bluetoothAdapter);
        this.mReadAllCardResult = readAllCardResult;
    }

    public NJYishuReader(BluetoothAdapter bluetoothAdapter, IWriteSimResult writeSimResult) {
        this(bluetoothAdapter);
        this.mWriteSimResult = writeSimResult;
    }

    private void initDevice() {
        IPArray.add(remoteIPA);
        IPArray.add(remoteIPB);
        IPArray.add(remoteIPC);
        mReaderCardAPI = new OTGReadCardAPI(DoSimCardApp.getContext(), IPArray);
    }

    /**
     * Closes the API and then stops the executor; after shutdown, any further execute call is
     * rejected with RejectedExecutionException.
     */
    public void releaseDevice() {
        mReaderCardAPI.closeall();
        mThreadPool.shutdown();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void readIdCardByBt(BluetoothDevice bluetoothDevice, String cardID) {
        // The device address is stored on the shared API object when the call is made, not carried
        // by the task; a null device is passed as an empty string.
        mReaderCardAPI.setmac(bluetoothDevice == null ? "" : bluetoothDevice.getAddress());
        mThreadPool.execute(new ReadIdThreadByBt(mBluetoothAdapter, cardID));
    }

    @Override
    public void readIdCardByOTG(String cardID) {
        // The read is only queued when the cable check passes; otherwise isConnectOTG has already
        // shown the toast and no callback fires.
        if (isConnectOTG()) {
            mThreadPool.execute(new ReadIdThreadByOtg(cardID));
        }
    }

    public boolean isConnectOTG() { // check cable connection
        int status = mReaderCardAPI.ConnectStatus();
        // Statuses 0 and 2 count as not connected and every other value as connected. For example,
        // 1 returns true, while 2 shows the toast and returns false.
        if (status != 0 && status != 2) {
            return true;
        } else {
            ToastUtils.showShort(R.string.str_device_not_connect);
            return false;
        }
    }


    @Override
    public void readIdCardByNfc(Intent nfcIntent, String cardID) {

        // Unlike the OTG paths, no connection check is made; the intent goes straight to the
        // worker.
        mThreadPool.execute(new ReadIdThreadByNfc(nfcIntent, cardID));
    }

    @SuppressLint("MissingPermission")
    @Override
    public void readSimICCIDByBt(BluetoothDevice bluetoothDevice) {
        Logger.i(TAG, "readSimICCIDByBt");
        // Same pattern as the identity read: set the MAC on the API, then queue the task that uses
        // it.
        mReaderCardAPI.setmac(bluetoothDevice == null ? "" : bluetoothDevice.getAddress());

        // 连接bt设备
        mThreadPool.execute(new ReadSimICCIDByBt(mBluetoothAdapter));
    }

    @Override
    public void readSimICCIDByOTG() {
        if (isConnectOTG()) {
            // 连接OTG设备
            mThreadPool.execute(new ReadSimICCIDByOTG());
        }
    }


    @Override
    public void writeSimByBt(BluetoothDevice bluetoothDevice, String phoneNumber, String mSimICCID) {

        mThreadPool.execute(new WriteSimByBt(mBluetoothAdapter, phoneNumber, mSimICCID));
    }

    @Override
    public void writeSimByOTG(String phoneNumber, String mSimICCID) {
        if (isConnectOTG()) {
            // 写卡
            mThreadPool.execute(new WriteSimByOTG(phoneNumber, mSimICCID));
        }

    }

    /**
     * @return 0: is normal sim , 1 : is J sim card
     * 判断卡的类型
     */
    private int btCardType() {
        // Compares the API's card type with the one-character string "J". For example, "J" gives
        // 1, and any other value, including an empty one, gives 0.
        if (TextUtils.equals(mReaderCardAPI.getCardType(), String.valueOf('J'))) {
            return 1;
        }
        return 0;
    }

    // 统一向SIM卡写入信息线程
    private class WriteSimByOTG implements Runnable {
        final String imisi;
        final String msgCenter;

        /**
         * The phone number is stored in imisi and the ICCID in msgCenter, and both are passed to
         * OTGwriteSimCard in that order.
         */
        public WriteSimByOTG(String phoneNumber, String mSimICCID) {
            this.imisi = phoneNumber;
            this.msgCenter = mSimICCID;
        }

        @Override
        public void run() {
            Logger.i(TAG, "WriteSimByOTG");
            // The boolean result collapses to two message codes, WRITE_SIM_SUCESS or
            // WRITE_SIM_FAILURE.
            boolean isSucess = mReaderCardAPI.OTGwriteSimCard(imisi, msgCenter);
            if (isSucess)
                mSendMsgHandler.sendEmptyMessage(WRITE_SIM_SUCESS);
            else
                mSendMsgHandler.sendEmptyMessage(WRITE_SIM_FAILURE);
        }
    }

    // bluetooth

    /*
     * 向SIM卡写入信息
     */
    private class WriteSimByBt implements Runnable {
        private BluetoothAdapter mBluetoothAdapter;
        private String imisi;
        private String msgCenter;

        /**
         * The first argument is stored in imisi and the second in msgCenter. writeSimByBt passes
         * the phone number first, so imisi holds the phone number, matching the OTG task.
         */
        public WriteSimByBt(BluetoothAdapter bluetoothAdapter, String simICCID, String phoneNumber) {
            this.mBluetoothAdapter = bluetoothAdapter;
            this.msgCenter = phoneNumber;
            this.imisi = simICCID;
        }

        @Override
        public void run() {
            Logger.i(TAG, "WriteSimByBt");
            Logger.i(TAG, "phoneNumber = " + msgCenter + ", imisi = " + imisi);
            boolean isSucess = mReaderCardAPI.BTwriteSimCard(mBluetoothAdapter, imisi, msgCenter);
            Logger.d("write " + isSucess);
            if (isSucess)
                mSendMsgHandler.sendEmptyMessage(WRITE_SIM_SUCESS);
            else
                mSendMsgHandler.sendEmptyMessage(WRITE_SIM_FAILURE);
        }
    }

    // otg线程
    /*
     * OTG Read SIM Card ICCID
     */
    private class ReadSimICCIDByOTG implements Runnable {
        @Override
        public void run() {
            Logger.i(TAG, "ReadSimICCIDByOTG");
            // The API fills iccidBytes in place. Statuses 0 and 1 both become message 0, the
            // handler's ICCID-success case, and any other status becomes -1.
            int status = mReaderCardAPI.OTGreadSimICCID(iccidBytes);
            // 如果读到完整的Iccid 或 读到空卡 , 发送成功
            if (status == 0 || status == 1) {
                mSendMsgHandler.sendEmptyMessage(0);
            } else {
                mSendMsgHandler.sendEmptyMessage(-1);
            }
        }
    }

    private class ReadSimICCIDByBt implements Runnable {

        private BluetoothAdapter mBluetoothAdapter;

        public ReadSimICCIDByBt(BluetoothAdapter mBluetoothAdapter) {
            this.mBluetoothAdapter = mBluetoothAdapter;
        }

        @Override
        public void run() {
            Logger.i(TAG, "ReadSimICCIDByBt");
            int status = mReaderCardAPI.BTreadSimICCID(mBluetoothAdapter, iccidBytes);
            Logger.d("nj_yishu_reader", "status = " + status);
            // Compares against the named constants 1 and 0, but on either one it sends
            // READ_SIM_SUCESS_WHITE_CARD (0), landing in the same handler case as the OTG path.
            if (status == READ_SIM_SUCESS_COMPLETE_CARD
                    || status == READ_SIM_SUCESS_WHITE_CARD) {
                mSendMsgHandler.sendEmptyMessage(READ_SIM_SUCESS_WHITE_CARD);
            } else {
                mSendMsgHandler.sendEmptyMessage(READ_SIM_FAILURE);
            }
        }
    }

    // 读取身份证线程
    private class ReadIdThreadByOtg implements Runnable {
        private String mSalt;

        public ReadIdThreadByOtg(String cardID) {
            this.mSalt = cardID;
        }

        @Override
        public void run() {
            Logger.i(TAG, "ReadIdThreadByOtg");
            // The API's return code is sent unchanged as the message code; codes the handler's
            // switch does not list produce no callback.
            int readCardSuccess = 0;
            try {
                readCardSuccess = mReaderCardAPI.OTGReadCard(mSalt);
            } catch (Exception e) {
                Logger.e(TAG, "exception", e);
                // An exception is mapped to READ_ID_CARD_FAILURE, so the handler still reports a
                // failure.
                readCardSuccess = READ_ID_CARD_FAILURE;
            }
            mSendMsgHandler.sendEmptyMessage(readCardSuccess);
        }
    }

    private class ReadIdThreadByBt implements Runnable {
        private BluetoothAdapter mBluetoothAdapter;
        private String mSalt;

        public ReadIdThreadByBt(BluetoothAdapter mBluetoothAdapter, String cardID) {
            this.mBluetoothAdapter = mBluetoothAdapter;
            this.mSalt = cardID;
        }

        @Override
        public void run() {
            int readCardSuccess = 0;
            try {
                readCardSuccess = mReaderCardAPI.BtReadCard(mBluetoothAdapter, mSalt);
            } catch (Exception e) {
                Logger.i(TAG, "exception", e);
                readCardSuccess = READ_ID_CARD_FAILURE;
            }
            mSendMsgHandler.sendEmptyMessage(readCardSuccess);
        }
    }

    /*
     * using nfc to read Id card
     */
    @SuppressLint("NewApi")
    private class ReadIdThreadByNfc implements Runnable {
        private String mSalt;
        private Intent mNfcIntent;

        public ReadIdThreadByNfc(Intent nfcIntent, String salt) {
            this.mNfcIntent = nfcIntent;
            this.mSalt = salt;
        }

        @Override
        public void run() {
            Logger.i(TAG, "ReadIdThreadByNfc");
            // The default is failure, so an exception thrown before NfcReadCard returns still
            // reports READ_ID_CARD_FAILURE.
            int readCardSuccess = READ_ID_CARD_FAILURE;
            try {
                // These marker lines go to the API's own log file before and after the NFC read.
                mReaderCardAPI.writeFile("come into MESSAGE_CLEAR_ITEMS 1");
                readCardSuccess = mReaderCardAPI.NfcReadCard(mNfcIntent, mSalt);
                mReaderCardAPI.writeFile("come into MESSAGE_CLEAR_ITEMS 2");
            } catch (Exception e) {
                Logger.e(TAG, "exception", e);
            }
            mSendMsgHandler.sendEmptyMessage(readCardSuccess);
        }
    }


    // 插入模块消息
    private class SendMsgHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            Logger.i(TAG, "SendMsgHandler.msg = " + msg.what);
            // The switch has no default, so any code not listed below is logged and otherwise
            // ignored.
            switch (msg.what) {
                case READ_SUCESS: {
                    // 读取身份证信息成功
                    mIdcardHeadBase64 = BitmapUtils.bytesToBase64(mReaderCardAPI.GetImage());
                    // The source type is fixed at 2. The issue frequency becomes 0 when empty and
                    // is otherwise parsed, so "01" gives 1.
                    mReadAllCardResult.readSuccess(IdCardUtils.getValidateName(mReaderCardAPI.Name()),
                            IdCardUtils.getValidateNum(mReaderCardAPI.CardNo()), IdCardUtils.getValidateAddr(mReaderCardAPI.Address()),
                            mIdcardHeadBase64, 2, btCardType(), mReaderCardAPI.SexL(),
                            mReaderCardAPI.BornL(), mReaderCardAPI.getPassNumber(), TextUtils.isEmpty(mReaderCardAPI.getIssueFrequency()) ? 0 : Integer.parseInt(mReaderCardAPI.getIssueFrequency()));
                    break;
                }
                case WRITE_SIM_SUCESS: {
                    // 写入Iccid成功
                    mWriteSimResult.writeSimSucess();
                    break;
                }
                case WRITE_SIM_FAILURE: {
                    // Iccid 写入失败
                    ToastUtils.showShort(R.string.str_toast_write_sim_failure);
                    mWriteSimResult.writeSimFailure();
                    break;
                }
                case -1: {
                    // Iccid 读取失败
                    mWriteSimResult.readSimICCIDFailure("请检查连接并重新尝试读取");
                    break;
                }
                case 0:
                case 1: {
                    // Iccid 读取成功
                    String iccid = new String(iccidBytes).substring(0, 20);
                    mWriteSimResult.readSimICCIDSucess(iccid);
                    break;
                }
                case SERVICE_BUSY: {
                    // Each server-side failure uploads a log with the base class's mPhoneNum and
                    // shows a toast. It then calls readFailure twice, once with the Message and
                    // once with the text.
                    uploadErrorLog(mPhoneNum, DoSimCardApp.getContext().getString(R.string.str_server_busy));
                    mReadAllCardResult.readFailure(msg);
                    ToastUtils.showShort(R.string.str_server_busy);
                    mReadAllCardResult.readFailure(DoSimCardApp.getContext().getString(R.string.str_server_busy));
                    break;
                }
                case NOT_FOUND_SERVICE: {
                    uploadErrorLog(mPhoneNum, DoSimCardApp.getContext().getString(R.string.str_find_server_failure));
                    mReadAllCardResult.readFailure(msg);
                    ToastUtils.showShort(R.string.str_find_server_failure);
                    mReadAllCardResult.readFailure(DoSimCardApp.getContext().getString(R.string.str_find_server_failure));
                    break;
                }
                case READ_ID_CARD_FAILURE: {
                    // Unlike the other failure cases, readFailure is called only once here, with
                    // the Message.
                    uploadErrorLog(mPhoneNum, DoSimCardApp.getContext().getString(R.string.str_read_id_card_failure));
                    ToastUtils.showShort(R.string.str_read_id_card_failure);
                    mReadAllCardResult.readFailure(msg);
                    break;
                }
                case RECIVE_DATA_TIME_OUT: {
                    uploadErrorLog(mPhoneNum, DoSimCardApp.getContext().getString(R.string.str_receive_data_time_out));
                    mReadAllCardResult.readFailure(msg);
                    ToastUtils.showShort(R.string.str_receive_data_time_out);
                    mReadAllCardResult.readFailure(DoSimCardApp.getContext().getString(R.string.str_receive_data_time_out));
                    break;
                }
            }
        }
    }
}
