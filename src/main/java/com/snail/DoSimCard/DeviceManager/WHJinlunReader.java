/*
 * Reads identity-card data (name, number, address, photo and more) from a Bluetooth reader through
 * iDRBtDev and hands it to an IReadAllCardResult. readIdCardByBt queues a job on a single worker
 * thread. The job opens the device, checks the SAM id and status, authenticates the card and reads
 * its base message, and closes the device on every path after the open succeeds. The worker never
 * calls the listener itself: it posts a message code to SendMsgHandler, which runs on the thread
 * that built the reader and turns the card data or failure into listener calls.
 */
package com.snail.DoSimCard.DeviceManager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.Routon.iDRBtLib.iDRBtDev;
import com.snail.DoSimCard.DeviceManager.base.BaseDeviceReader;
import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.utils.BitmapUtils;
import com.snail.DoSimCard.utils.IdCardUtils;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.readidcard.IReadAllCardResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 金伦
 */

public class WHJinlunReader extends BaseDeviceReader {

    private static final String TAG = "wh_jinlun_reader";

    /**
     * Base64 of the card photo from the last successful read, set on the handler thread.
     */
    private String mIdcardHeadBase64;
    private int mCardType;
    private iDRBtDev mBtDev;
    /**
     * Card data from the last successful read; btCardType and the READ_SUCESS branch read it on
     * the handler thread.
     */
    private iDRBtDev.SecondIDInfo mCardInfo;
    /**
     * One worker thread, so queued reads run one at a time and never use the device at the same
     * time.
     */
    private ExecutorService mThreadPool = Executors.newSingleThreadExecutor();
    private SendMsgHandler mSendMsgHandler;
    private BluetoothAdapter mBluetoothAdapter;
    private IReadAllCardResult mReadAllCardResult;

    /**
     * Message codes the worker posts to SendMsgHandler.
     */
    private static final int READ_SUCESS = 3;
    private static final int READ_FAILURE = 4;
    private static final int CARD_REMOVED = 5;

    private static final int CARD_TYPE_A = 1;
    private static final int CARD_TYPE_B = 2;

    /**
     * The handler is created here, so it binds to the Looper of the constructing thread; that
     * thread must have a Looper or Handler construction throws.
     */
    private WHJinlunReader(BluetoothAdapter bluetoothAdapter) {
        mBluetoothAdapter = bluetoothAdapter;
        mSendMsgHandler = new SendMsgHandler();
        initDevice();
    }

    /**
     * 普通识别
     *
     * @param bluetoothAdapter system bluetooth
     * @param listener         call back
     */
    public WHJinlunReader(BluetoothAdapter bluetoothAdapter, IReadAllCardResult listener) {
        this(bluetoothAdapter);
        mReadAllCardResult = listener;
    }

    private void initDevice() {
        mCardType = CARD_TYPE_B;
        mBtDev = new iDRBtDev();
        // SecondIDInfo is an inner class of iDRBtDev, so it needs this instance. Each read fills
        // its own object, which the handler stores here before reading it back.
        mCardInfo = mBtDev.new SecondIDInfo();
    }

    public boolean checkIsBtReady(BluetoothDevice device) {
        // openDevice returns a negative value on failure; zero or more counts as ready. The worker
        // calls this at the start of each read.
        return mBtDev.openDevice(device) >= 0;
    }

    public void readIdCardByBt(BluetoothDevice device) {
        // Returns at once; the outcome arrives later through the listener.
        mThreadPool.execute(new ReadIdThreadByBt(mCardType, device));
    }

    /**
     * Maps the card-type byte of the last read to the listener's code: 0x43 gives 0, 0x4A gives 1,
     * and any other byte falls back to 0.
     */
    private int btCardType() {
        int retType = 0;
        switch (mCardInfo.cardType) {
            case (byte) 0x43:   //C
                retType = 0;
                break;
            case (byte) 0x4A:   //J
                retType = 1;
                break;
        }
        return retType;
    }

    private class ReadIdThreadByBt implements Runnable {
        private int mCardType;
        private BluetoothDevice mDevice;

        public ReadIdThreadByBt(int cardType, BluetoothDevice device) {
            mCardType = cardType;
            mDevice = device;
        }

        @Override
        public void run() {
            Logger.i(TAG, "ReadIdThreadByBt");
            // A failed open sends READ_FAILURE with no obj, so the handler shows its default
            // failure text.
            if (!checkIsBtReady(mDevice)) {
                mSendMsgHandler.sendEmptyMessage(READ_FAILURE);
                return;
            }

            iDRBtDev.SamIDInfo samIDInfo = mBtDev.new SamIDInfo();
            if (mBtDev.GetSamId(samIDInfo) < 0) {
                // This failure carries a message string in obj, which the handler shows as a
                // toast.
                Message msg = mSendMsgHandler.obtainMessage(READ_FAILURE);
                msg.obj = DoSimCardApp.getContext().getString(R.string.read_card_not_safe);
                mSendMsgHandler.sendMessage(msg);
                mBtDev.closeDevice();
                return;
            }

            if (mBtDev.GetSamStaus() < 0) {
                mSendMsgHandler.sendEmptyMessage(READ_FAILURE);
                mBtDev.closeDevice();
                return;
            }
            readTypeB();
        }

        private void readTypeB() {
            Logger.i(TAG, "ReadIdThreadByBt.readTypeB");
            // Authenticate must return exactly 0; any other value is reported as CARD_REMOVED
            // rather than READ_FAILURE.
            int ret = mBtDev.Authenticate();
            if (ret == 0) {
                iDRBtDev.SecondIDInfo cardInfo = mBtDev.new SecondIDInfo();
                ret = mBtDev.ReadBaseMsg(cardInfo);
                if (ret >= 0) {
                    mSendMsgHandler.sendMessage(mSendMsgHandler.obtainMessage(READ_SUCESS, cardInfo));
                } else {
                    mSendMsgHandler.sendEmptyMessage(READ_FAILURE);
                }
            } else {
                mSendMsgHandler.sendEmptyMessage(CARD_REMOVED);
            }
            // Runs after every outcome of authentication, so the device is closed before the next
            // queued read opens it again.
            mBtDev.closeDevice();
        }
    }


    private class SendMsgHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case READ_SUCESS:
                    // Runs on the handler thread after the worker has finished filling the card info.
                    mCardInfo = (iDRBtDev.SecondIDInfo) msg.obj;
                    mIdcardHeadBase64 = BitmapUtils.bitmapToBase64(mCardInfo.photo);
                    // CARD_TYPE_A (1) is passed as a fixed argument, while btCardType supplies the
                    // type code taken from the card. issuanceTimes becomes 0 when empty, and a
                    // value such as 02 becomes 2.
                    mReadAllCardResult.readSuccess(IdCardUtils.getValidateName(mCardInfo.name),
                            IdCardUtils.getValidateNum(mCardInfo.id),
                            IdCardUtils.getValidateAddr(mCardInfo.address),
                            mIdcardHeadBase64,
                            CARD_TYPE_A,
                            btCardType(),
                            mCardInfo.gender,
                            mCardInfo.birthday,
                            mCardInfo.passportNum,
                            TextUtils.isEmpty(mCardInfo.issuanceTimes) ? 0 : Integer.parseInt(mCardInfo.issuanceTimes));
                    break;
                case READ_FAILURE:
                    // The whole Message goes to the listener, not only its text.
                    mReadAllCardResult.readFailure(msg);
                    ToastUtils.showLong(msg.obj != null ? msg.obj.toString() : "读取失败");
                    break;
                // The listener always gets the fixed lost-card text here.
                case CARD_REMOVED:
                    mReadAllCardResult.readFailure("读卡失败: 卡片丢失");
                    if (msg.obj != null) {
                        ToastUtils.showLong("读卡失败: 卡片丢失");
                    }
                    break;
            }
        }
    }
}
