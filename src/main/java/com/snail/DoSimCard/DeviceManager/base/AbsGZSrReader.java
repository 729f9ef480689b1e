/*
 * Base for readers that read identity cards and SIM ICCIDs and write SIMs over USB (OTG),
 * Bluetooth or NFC using the sunrise reader classes. Construction stores the context, starts a
 * single worker thread and asks the subclass for uiHandler. That handler is passed to each reader
 * helper and also receives the messages this class's jobs post. The OTG and Bluetooth helpers are
 * built at once; the NFC helper is built on first use by signing, intent checks or NFC reading.
 * Read and write requests queue jobs on the worker, and releaseDevice closes the helpers and
 * replaces the worker.
 */
package com.snail.DoSimCard.DeviceManager.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.snail.DoSimCard.config.ReadMode;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.readidcard.IReadAllCardResult;
import com.renletro.icardreader.model.IDReadCardInfo;
import com.renletro.reader.ReaderManagerService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sunrise.bluetooth.SRBluetoothCardReader;
import sunrise.nfc.SRnfcCardReader;
import sunrise.otg.SRotgCardReader;

/**
 * 读卡器(OTG读卡 + 蓝牙读卡 + NFC读卡)
 */

public abstract class AbsGZSrReader extends BaseDeviceReader implements IReadAndWrite {
    protected static final String TAG = "gz_sr_reader";

    /**
     * Exactly one of these two listeners is set, depending on which public constructor was used;
     * the other stays null.
     */
    protected IReadAllCardResult mReadAllCardResult;
    protected IWriteSimResult mWriteSimResult;
    /**
     * Message codes for uiHandler. This class posts READ_ICCID_SUCESS, WRITE_SIM_SUCESS and
     * WRITE_SIM_FAILURE itself.
     */
    protected static final int READ_ICCID_SUCESS = 3;
    protected static final int WRITE_SIM_SUCESS = 4;
    protected static final int WRITE_SIM_FAILURE = 5;
    protected static final int WRITE_SIM_NO_INSERT = 6;
    protected static final int WRITE_SIM_NO_COGNIZE = 7;
    protected static final int WRITE_SIM_NO_INIT = 8;

    private static final String SERVER_HOST = "id.esaleb.com";
    private static final int SERVER_PORT = 6100;

    /**
     * Value that each helper signs in getSignString. It starts as the construction time in
     * milliseconds and is replaced by setReaderRandom.
     */
    private String mReaderRandom = String.valueOf(System.currentTimeMillis());           //随机数用来验签

    protected String mIdcardHeadBase64;

    protected ExecutorService mThreadPool;
    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;

    private SRnfcCardReader mNFCReaderHelper;
    private SRotgCardReader mOTGReaderHelper;
    protected SRBluetoothCardReader mBlueReaderHelper;
    protected Handler uiHandler;

    /**
     * Both public constructors go through here, so the worker and helpers exist before a listener
     * is stored.
     */
    private AbsGZSrReader(Context context, BluetoothAdapter bluetoothAdapter) {
        mContext = context;
        mBluetoothAdapter = bluetoothAdapter;
        mThreadPool = Executors.newSingleThreadExecutor();
        initDevice();
    }

    /**
     * 普通读卡-- 读取用户信息
     *
     * @param context
     * @param bluetoothAdapter
     * @param listener
     */
    public AbsGZSrReader(Context context, BluetoothAdapter bluetoothAdapter, IReadAllCardResult listener) {
        this(context, bluetoothAdapter);
        mReadAllCardResult = listener;
    }

    /**
     * 写卡-- 写到用户SIM卡
     *
     * @param context
     * @param bluetoothAdapter
     * @param listener
     */
    public AbsGZSrReader(Context context, BluetoothAdapter bluetoothAdapter, IWriteSimResult listener) {
        this(context, bluetoothAdapter);
        mWriteSimResult = listener;
    }

    private void initDevice() {
        // createUiHandler is a subclass override called during construction, before the subclass's
        // own field initializers run, so it must not rely on them. The handler has to exist first
        // because every helper takes it as an argument.
        uiHandler = createUiHandler();
        mOTGReaderHelper = new SRotgCardReader(uiHandler, mContext, SERVER_HOST, SERVER_PORT,
                "YOUR_ACCOUNT", "YOUR_PASSWORD", "YOUR_APP_KEY");
        mBlueReaderHelper = new SRBluetoothCardReader(uiHandler, mContext, SERVER_HOST,
                SERVER_PORT, "YOUR_ACCOUNT", "YOUR_PASSWORD", "YOUR_APP_KEY");

    }

    private void initNfcReaderHelper() {
        // Lazy creation: repeated calls reuse the first instance.
        if (mNFCReaderHelper == null) {
            mNFCReaderHelper = new SRnfcCardReader(uiHandler, mContext, SERVER_HOST, SERVER_PORT,
                    "YOUR_ACCOUNT", "YOUR_PASSWORD", "YOUR_APP_KEY");
        }
    }

    /**
     * 获取sign
     *
     * @param mode
     * @return
     */
    public String getSignString(ReadMode mode) {
        // Returns an empty string for a null mode or for any mode other than OTG, BT and NFC. For
        // example, after setReaderRandom(42) the chosen helper signs the string 42.
        String signString = "";
        if (mode == null) return signString;
        if (mode == ReadMode.OTG) {
            signString = mOTGReaderHelper.signData(mReaderRandom);
        } else if (mode == ReadMode.BT) {
            signString = mBlueReaderHelper.signData(mReaderRandom);
        } else if (mode == ReadMode.NFC) {
            initNfcReaderHelper();
            signString = mNFCReaderHelper.signData(mReaderRandom);
        }
        return signString;
    }

    /**
     * Replaces the signed value; later getSignString calls sign the decimal form of timestamp.
     */
    public void setReaderRandom(long timestamp) {
        mReaderRandom = String.valueOf(timestamp);
    }

    public String getReaderRandom() {
        return mReaderRandom;
    }

    /**
     * Disables NFC dispatch only if the NFC helper was ever created. shutdown lets jobs already
     * queued finish, and a new executor is installed so this reader can still take requests
     * afterwards.
     */
    public void releaseDevice() {
        mBlueReaderHelper.closedReader();
        mOTGReaderHelper.closedReader();
        if (mNFCReaderHelper != null) {
            mNFCReaderHelper.DisableSystemNFCMessage();
        }
        ReaderManagerService.getManager().quit();
        mThreadPool.shutdown();
        mThreadPool = Executors.newSingleThreadExecutor();
    }

    //nfc
    public boolean isNfcIntent(Intent intent) {
        // Creates the NFC helper if needed, so this can be the first NFC call.
        initNfcReaderHelper();
        return mNFCReaderHelper.isNFC(intent);
    }

    /******************************读取用户信息*************************************************/
    /**
     * 蓝牙读卡
     *
     * @param device
     * @param uploadMaxTimes
     */
    @Override
    public void readIdCardByBt(BluetoothDevice device, String uploadMaxTimes) {
        // A null device becomes an empty address, so the job still runs and registerBlueCard
        // decides the outcome.
        String deviceAddr = device == null ? "" : device.getAddress();
        mThreadPool.execute(new ReadIdThreadByBt(deviceAddr));
    }

    private class ReadIdThreadByBt implements Runnable {
        private String mDeviceAddr;

        public ReadIdThreadByBt(String deviceAddr) {
            mDeviceAddr = deviceAddr;
        }

        @Override
        public void run() {
            Logger.i(TAG, "ReadIdThreadByBt");

            // Registration and reading both run on the worker; when registration fails, this job
            // posts nothing.
            if (mBlueReaderHelper.registerBlueCard(mDeviceAddr)) {
                mBlueReaderHelper.readCard();
            }
        }
    }

    public boolean checkIsOTGReady() {
        // Registers on the caller's thread; on failure a toast asks the user to connect and
        // authorize the USB device.
        boolean ret = mOTGReaderHelper.registerOTGCard();
        if (!ret) {
            ToastUtils.showShort("请确认USB设备已经连接并且已授权，再读卡!");
        }
        return ret;
    }

    /**
     * usb read
     *
     * @param uploadMaxTimes
     */
    @Override
    public void readIdCardByOTG(String uploadMaxTimes) {
        mThreadPool.execute(new ReadThreadByOTG());
    }

    private class ReadThreadByOTG implements Runnable {
        @Override
        public void run() {
            Logger.i(TAG, "ReadThreadByOTG");
            mOTGReaderHelper.readCard();
        }
    }

    @Override
    public void readIdCardByNfc(Intent nfcIntent, String uploadMaxTimes) {
        initNfcReaderHelper();
        // Only turns on NFC message dispatch in the helper; no job is queued on the worker.
        mNFCReaderHelper.EnableSystemNFCMessage();
    }

    /******************************读取ICCID*************************************************/
    @Override
    public void readSimICCIDByOTG() {
        mThreadPool.execute(new ReadSimICCIDByOTG());
    }

    private class ReadSimICCIDByOTG implements Runnable {
        @Override
        public void run() {
            Logger.i(TAG, "ReadSimICCIDByOTG");
            IDReadCardInfo idReadCardInfo = mOTGReaderHelper.readCardInfo();
            // The message is posted whatever readCardInfo returns, so uiHandler has to judge the
            // IDReadCardInfo in obj.
            Message msg = uiHandler.obtainMessage();
            msg.what = READ_ICCID_SUCESS;
            msg.obj = idReadCardInfo;
            msg.sendToTarget();
        }
    }

    @Override
    abstract public void readSimICCIDByBt(BluetoothDevice device);

    /*****************************************写卡******************************************************/

    @Override
    public void writeSimByBt(BluetoothDevice device, String imsi, String msgCenter) {
        // device must not be null here. Registration runs on the caller's thread, and if it fails
        // no job is queued and no message is posted.
        String macAddress = device.getAddress();
        if (mBlueReaderHelper.registerBlueCard(macAddress)) {
            mThreadPool.execute(new WriteSimByBt(imsi, msgCenter));
        }
    }

    @Override
    public void writeSimByOTG(String imsi, String msgCenter) {
        // Unlike the Bluetooth path, no registration happens before queueing.
        mThreadPool.execute(new WriteSimByOTG(imsi, msgCenter));
    }

    /**
     * Each write job posts exactly one of WRITE_SIM_SUCESS or WRITE_SIM_FAILURE.
     */
    private class WriteSimByBt implements Runnable {
        final String imsi;
        final String msgCenter;

        public WriteSimByBt(String imsi, String msgCenter) {
            this.imsi = imsi;
            this.msgCenter = msgCenter;
        }

        @Override
        public void run() {
            boolean ret = mBlueReaderHelper.writeSimCard(imsi, msgCenter);
            if (ret) {
                uiHandler.sendEmptyMessage(WRITE_SIM_SUCESS);
            } else {
                uiHandler.sendEmptyMessage(WRITE_SIM_FAILURE);
            }
        }
    }

    private class WriteSimByOTG implements Runnable {
        final String imisi;
        final String msgCenter;

        public WriteSimByOTG(String imisi, String msgCenter) {
            this.imisi = imisi;
            this.msgCenter = msgCenter;
        }

        @Override
        public void run() {
            Logger.i(TAG, "WriteSimByOTG");
            boolean ret = mOTGReaderHelper.writeSimCard(imisi, msgCenter);
            if (ret) {
                uiHandler.sendEmptyMessage(WRITE_SIM_SUCESS);
            } else {
                uiHandler.sendEmptyMessage(WRITE_SIM_FAILURE);
            }
        }
    }

    /**
     * Called once during construction. The returned handler is passed to every helper and receives
     * the codes above, so it needs a thread with a Looper.
     */
    abstract public Handler createUiHandler();
}
