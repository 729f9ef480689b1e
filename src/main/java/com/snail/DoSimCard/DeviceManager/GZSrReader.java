/*
 * Specializes AbsGZSrReader by turning reader events into result callbacks. ICCID reads run on the
 * inherited mThreadPool through mBlueReaderHelper and post their result to uiHandler. UiHandler,
 * the handler type returned by createUiHandler, dispatches on msg.what. Success codes deliver
 * parsed card fields, ICCIDs or write outcomes. Failure codes pick a callback by whether
 * mWriteSimResult is set and upload an error log tagged with msg.arg1.
 */
package com.snail.DoSimCard.DeviceManager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.snail.DoSimCard.DeviceManager.base.AbsGZSrReader;
import com.snail.DoSimCard.DeviceManager.base.IWriteSimResult;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.utils.BitmapUtils;
import com.snail.DoSimCard.utils.IdCardUtils;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.readidcard.IReadAllCardResult;
import com.renletro.icardreader.model.IDReadCardInfo;
import com.renletro.icardreader.model.IdentityCardZ;

/**
 * GZ SR 读卡器操作类
 */
public class GZSrReader extends AbsGZSrReader {

    public GZSrReader(Context context, BluetoothAdapter adapter, IReadAllCardResult readAllCardResult) {
        super(context, adapter, readAllCardResult);
    }

    public GZSrReader(Context context, BluetoothAdapter adapter, IWriteSimResult writeSimResult) {
        super(context, adapter, writeSimResult);
    }

    @Override
    public Handler createUiHandler() {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // be called on a thread that has one.
        return new UiHandler();
    }

    @Override
    public void readSimICCIDByBt(BluetoothDevice mDevice) {
        // A null device becomes an empty address; the Bluetooth exchange runs on the pool, off the
        // calling thread.
        mThreadPool.execute(new ReadSimICCIDByBt(mDevice == null ? "" : mDevice.getAddress()));
    }

    private class UiHandler extends Handler {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Progress code; msg.obj must be an Integer or the cast throws.
                case 20000002:
                    Logger.e("开始读卡......" + ((Integer) msg.obj).intValue());
                    break;
                case 1:
                    Logger.e("开始读卡......");
                    break;
                case 0:
                    // Success: msg.obj must be an IdentityCardZ. The photo is kept as Base64 in
                    // mIdcardHeadBase64 and the text fields are cleaned. PassNu is parsed as an
                    // int; an empty value gives 0 and a non-numeric one throws
                    // NumberFormatException.
                    IdentityCardZ lastCard = (IdentityCardZ) msg.obj;
                    mIdcardHeadBase64 = BitmapUtils.bytesToBase64(lastCard.avatar);
                    String name = IdCardUtils.getValidateName(lastCard.name);
                    String cardNo = IdCardUtils.getValidateNum(lastCard.cardNo);
                    String address = IdCardUtils.getValidateAddr(lastCard.address);
                    mReadAllCardResult.readSuccess(name, cardNo, address, mIdcardHeadBase64, 4, btCardType(lastCard), lastCard.sex, lastCard.birth, lastCard.PassCardNo,!TextUtils.isEmpty(lastCard.PassNu) ? Integer.parseInt(lastCard.PassNu) : 0);
                    break;
                case 3:
                    // ICCID result: only CARDTYPE "0" or "1" counts as success. A null info or
                    // null CARDTYPE raises NullPointerException, which is caught and reported as
                    // the same failure.
                    final IDReadCardInfo iccidInfo = (IDReadCardInfo) msg.obj;
                    try {
                        Logger.d("gz_sr_reader", ((IDReadCardInfo) msg.obj).CARDTYPE + "read sim");
                        if (iccidInfo.CARDTYPE.equals("0") || iccidInfo.CARDTYPE.equals("1")) {
                            ToastUtils.showShort(R.string.str_toast_read_iccid_success);
                            mWriteSimResult.readSimICCIDSucess(iccidInfo.ICCID);
                        } else {
                            mWriteSimResult.readSimICCIDFailure("请检查连接并重新尝试读取");
                        }
                    } catch (NullPointerException e) {
                        mWriteSimResult.readSimICCIDFailure("请检查连接并重新尝试读取");
                    }
                    break;
                case -2:
                    String errorMessage = (String) msg.obj;
                    String showMessage;
                    // A message containing "card" means a lost or misread card. Otherwise the
                    // second ':'-separated field is read as a decimal integer and shown in hex, so
                    // "timeout:4097" gives "1001".
                    if (errorMessage.indexOf("card") > -1) {
                        showMessage = "读卡失败: 卡片丢失,或读取错误!";
                        Logger.e(showMessage);
                    } else {
                        String mm[] = errorMessage.split(":");
                        showMessage = "网络超时 错误码: " + Integer.toHexString(new Integer(mm[1]));
                        Logger.e("网络超时 错误码: "
                                + Integer.toHexString(new Integer(mm[1])));
                    }
                    // Errors go to the write-SIM callback when it is set, otherwise to the
                    // read-card callback; the grouped codes below follow the same rule.
                    if (mWriteSimResult != null) {
                        mWriteSimResult.readSimICCIDFailure(showMessage);
                    } else {
                        mReadAllCardResult.readFailure(showMessage);
                    }
                    uploadErrorLog(mPhoneNum, "CODE:" + msg.arg1 + "," + showMessage);
                    break;
                //写sim事件
                case 4:
                    // Codes 4 to 8 report write results; codes 5 to 8 show a specific toast before
                    // calling writeSimFailure.
                    mWriteSimResult.writeSimSucess();
                    break;
                case 5:
                    ToastUtils.showShort(R.string.str_toast_write_sim_failure);
                    mWriteSimResult.writeSimFailure();
                    break;
                case 6:
                    ToastUtils.showShort(R.string.str_toast_write_sim_no_insert);
                    mWriteSimResult.writeSimFailure();
                    break;
                case 7:
                    ToastUtils.showShort(R.string.str_toast_write_sim_no_cognize);
                    mWriteSimResult.writeSimFailure();
                    break;
                case 8:
                    ToastUtils.showShort(R.string.str_toast_write_sim_no_init);
                    mWriteSimResult.writeSimFailure();
                    break;
                //操作失败事件
                case -13:
                case -11:
                case -10:
                case -9:
                case -8:
                case -6:
                case -5:
                case -3:
                case -1:
                    // These codes share one path and fall back to a generic text when msg.obj is
                    // null; -4, -7, -12 and any other unlisted code are ignored.
                    Object error = msg.obj;
                    if (null == error) {
                        error = "操作失败";
                    }
                    if (mWriteSimResult != null) {
                        mWriteSimResult.readSimICCIDFailure(error);
                    } else {
                        mReadAllCardResult.readFailure(error);
                    }
                    uploadErrorLog(mPhoneNum, "CODE:" + msg.arg1 + "," + error);
            }
        }


    }

    private int btCardType(IdentityCardZ lastCard) {
        // An idType of "J" maps to 1; anything else, including null, maps to 0.
        return TextUtils.equals(lastCard.idType, String.valueOf('J')) ? 1 : 0;
    }

    private class ReadSimICCIDByBt implements Runnable {
        private String mDeviceAddr;

        public ReadSimICCIDByBt(String deviceAddr) {
            mDeviceAddr = deviceAddr;
        }

        @Override
        public void run() {
            // A message is posted only when registration succeeds; if it fails, no callback fires
            // for this request.
            if (mBlueReaderHelper.registerBlueCard(mDeviceAddr)) {
                IDReadCardInfo idReadCardInfo = mBlueReaderHelper.readCardInfo();
                // obtainMessage targets uiHandler, so sendToTarget delivers the result on that
                // handler's thread.
                Message message = uiHandler.obtainMessage();
                message.what = 3;
                message.obj = idReadCardInfo;
                message.sendToTarget();
            }
        }

    }
}
