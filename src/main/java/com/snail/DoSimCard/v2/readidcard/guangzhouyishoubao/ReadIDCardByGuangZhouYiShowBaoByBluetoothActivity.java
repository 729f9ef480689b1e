/*
 * An activity that drives a GZSrReader over Bluetooth by filling in the hooks of
 * AbstractReadIDCardByBluetoothActivity. connectDevice creates the reader once, along with a
 * callback. readIDCardByDevice shows a loading dialog, seeds the reader's random value with the
 * current time and starts the read. On success the callback posts an AllCardInfoEvent, using the
 * reader's random as the salt and its Bluetooth signature as the verify value, then closes the
 * activity. connectDevice must run before readIDCardByDevice, because the read dereferences
 * idCardReader.
 */
package com.snail.DoSimCard.v2.readidcard.guangzhouyishoubao;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.snail.DoSimCard.DeviceManager.GZSrReader;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.config.ReadMode;
import com.snail.DoSimCard.v2.readidcard.AbstractReadIDCardByBluetoothActivity;
import com.snail.DoSimCard.v2.readidcard.IReadAllCardResult;
import com.snail.DoSimCard.v2.readidcard.ReadIDCardUIContent;
import com.snail.DoSimCard.v2.readidcard.event.AllCardInfoEvent;
import com.snail.DoSimCard.v2.readidcard.view.model.TipModel;
import com.snail.DoSimCard.v2.util.ResourceUtil;
import com.tortetro.fastdev.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 广州蓝牙读卡器
 *
 */

public class ReadIDCardByGuangZhouYiShowBaoByBluetoothActivity extends AbstractReadIDCardByBluetoothActivity{

    /**
     * Stays null until the first connectDevice call. Once set, it is reused for every later read
     * and released in destroyDevice.
     */
    private GZSrReader idCardReader;

    public static Intent newIntent(Context context, String title, String cardType){
        Intent intent = new Intent(context, ReadIDCardByGuangZhouYiShowBaoByBluetoothActivity.class);
        intent.putExtra("tool_bar_title_key", title);
        intent.putExtra("card_type_key", cardType);
        return intent;
    }

    public String getDeviceLink() {
        return "1";
    }

    /**
     * Queried from the reader on each call instead of being cached. Inside the success callback it
     * therefore reflects the reader's state at that moment.
     */
    public String getSalt() {
        return idCardReader.getReaderRandom();
    }

    /**
     * Asks the reader for a signature in Bluetooth mode (ReadMode.BT). The result is passed to the
     * event as its deviceVerify.
     */
    public String getDeviceVerify() {
        return idCardReader.getSignString(ReadMode.BT);
    }

    @Override
    protected void connectDevice(BluetoothDevice device) {
        // Makes connecting idempotent: a second call keeps the first reader and its callback and
        // ignores the new device argument.
        if (idCardReader != null){
            return;
        }

        idCardReader = new GZSrReader(this, getBluetoothAdapter(), new IReadAllCardResult() {
            @Override
            public void readSuccess(String name, String cardNo, String addr, String headBase64, int device, int cardType, String gender, String birth, String passportNo, int issuranceTimes) {
                LogUtils.d(String.format("device %d, cardType %d, issuranceTimes %d", device, cardType, issuranceTimes));
                dismissLoadingDialog();
                // getDeviceVerify() and getSalt() are evaluated here, at success time, so they
                // query the reader after the read has finished.
                EventBus.getDefault().post(new AllCardInfoEvent(name, cardNo, addr, getDeviceVerify(), getSalt(), getDeviceLink(), cardType, gender, birth,passportNo,issuranceTimes));
                finish();
            }

            @Override
            public void readFailure(Object o) {
                // A failure only hides the dialog and leaves the activity open, so the user can
                // start another read with the same reader.
                dismissLoadingDialog();
            }
        });
    }


    @Override
    protected void destroyDevice() {
        if (idCardReader != null){
            idCardReader.releaseDevice();
        }
    }

    @Override
    protected ReadIDCardUIContent getDeviceUIContent() {
        return new ShanDongShenSiUIContent();
    }

    @Override
    protected void readIDCardByDevice(BluetoothDevice device) {
        showLoadingDialog(getString(R.string.str_scan_info));
        // A fresh timestamp goes in before every read, so each read has its own random value.
        // getSalt later reads it back from the reader.
        idCardReader.setReaderRandom(System.currentTimeMillis());
        idCardReader.readIdCardByBt(device,null);
    }

    @Override
    public boolean checkDeviceIsTargetDevice(BluetoothDevice device) {
        String deviceName = device.getName();

        // TextUtils.isEmpty also covers a null name from getName(). For example, "SR-01" is
        // accepted, while "sr-01", "BT01", "" and null are rejected.
        if (!TextUtils.isEmpty(deviceName) && deviceName.startsWith("SR")){
            return true;
        }

        return false;
    }

    /**
     * Lists three steps, each as a header tip (true) followed by a detail tip (false). Only the
     * second detail uses the yishoubao-specific string.
     */
    private static class ShanDongShenSiUIContent implements ReadIDCardUIContent{

        @Override
        public List<TipModel> getDeviceUsageTips() {
            List<TipModel> tipModelList = new ArrayList<>();

            tipModelList.add(new TipModel(ResourceUtil.getString(R.string.str_first_step), true));
            tipModelList.add(new TipModel(ResourceUtil.getString(R.string.str_first_step_info), false));

            tipModelList.add(new TipModel(ResourceUtil.getString(R.string.str_second_step), true));
            tipModelList.add(new TipModel(ResourceUtil.getString(R.string.str_second_step_info_yishoubao), false));

            tipModelList.add(new TipModel(ResourceUtil.getString(R.string.str_third_step), true));
            tipModelList.add(new TipModel(ResourceUtil.getString(R.string.str_third_step_info), false));

            return tipModelList;
        }

        @Override
        public String getDeviceName() {
            return ResourceUtil.getString(R.string.str_ssr_reader);
        }

        @Override
        public int getOpenSystemBluetoothDescStringID() {
            return R.string.open_system_bluetooth_guang_zhou_yi_shou_bao;
        }
    }
}
