/*
 * Bluetooth ID card reading screen for one reader model. It gives the base activity this model's
 * UI text and accepts only devices with one of two exact Bluetooth names. It also builds a single
 * reader on the base activity's Bluetooth adapter. A read shows a loading dialog and hands the
 * device to that reader, whose callback dismisses the dialog and, on success, posts the card data
 * as an event and closes the screen. connectDevice must have run before readIDCardByDevice, since
 * only connectDevice creates the reader.
 */
package com.snail.DoSimCard.v2.readidcard.wuhanjinglun;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.snail.DoSimCard.DeviceManager.WHJinlunReader;
import com.snail.DoSimCard.R;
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

public class ReadIDCardByWuHanJingLunByBluetoothActivity extends AbstractReadIDCardByBluetoothActivity {

    private WHJinlunReader idCardReader;

    /**
     * Builds the launch intent, carrying the toolbar title and card type under fixed key strings.
     */
    public static Intent newIntent(Context context, String toolBarTitle, String cardType) {
        Intent intent = new Intent(context, ReadIDCardByWuHanJingLunByBluetoothActivity.class);
        intent.putExtra("tool_bar_title_key", toolBarTitle);
        intent.putExtra("card_type_key", cardType);
        return intent;
    }

    private static class WuHanJingLunUIContent implements ReadIDCardUIContent {


        @Override
        public int getOpenSystemBluetoothDescStringID() {
            return R.string.open_system_bluetooth_wu_han_jing_lun;
        }

        /**
         * Returns three steps as six entries, each title (isTitle true) followed by its detail
         * line (isTitle false); a new list is built on every call.
         */
        @Override
        public List<TipModel> getDeviceUsageTips() {
            List<TipModel> tips = new ArrayList<>();
            tips.add(new TipModel(ResourceUtil.getString(R.string.str_first_step), true));
            tips.add(new TipModel(ResourceUtil.getString(R.string.str_first_step_info), false));
            tips.add(new TipModel(ResourceUtil.getString(R.string.str_second_step), true));
            tips.add(new TipModel(ResourceUtil.getString(R.string.str_second_step_info_wuhan), false));
            tips.add(new TipModel(ResourceUtil.getString(R.string.str_third_step), true));
            tips.add(new TipModel(ResourceUtil.getString(R.string.str_third_step_info), false));
            return tips;
        }

        @Override
        public String getDeviceName() {
            return ResourceUtil.getString(R.string.str_wuhan);
        }
    }

    @Override
    protected ReadIDCardUIContent getDeviceUIContent() {
        return new WuHanJingLunUIContent();
    }

    @Override
    protected void readIDCardByDevice(BluetoothDevice device) {
        // The dialog stays up until the reader calls back; both success and failure dismiss it.
        showLoadingDialog(getString(R.string.str_scan_info));
        idCardReader.readIdCardByBt(device);
    }

    @Override
    public boolean checkDeviceIsTargetDevice(BluetoothDevice device) {
        // getName can return null for an unnamed device; TextUtils.isEmpty covers null and empty
        // before the exact, case-sensitive comparison.
        String deviceName = device.getName();
        return !TextUtils.isEmpty(deviceName) && (deviceName.equals("iDR230-V2.1")
                || deviceName.equals("iDR230-V4.0"));
    }

    @Override
    protected void destroyDevice() {
    }

    @Override
    protected void connectDevice(BluetoothDevice device) {
        // Only the first call builds a reader; later calls keep that reader and its callback.
        if (idCardReader != null) {
            return;
        }
        idCardReader = new WHJinlunReader(super.getBluetoothAdapter(), new IReadAllCardResult() {
            @Override
            public void readSuccess(String name, String cardNo, String addr, String headBase64, int deviceType, int cardType, String gender, String birth, String passportNo, int issuranceTimes) {
                LogUtils.d(String.format("device %d, cardType %d, issuranceTimes %d",
                        deviceType, cardType, issuranceTimes));
                dismissLoadingDialog();
                // The event is posted before finish, with the verify, salt and link values taken
                // from the three getters below.
                EventBus.getDefault().post(new AllCardInfoEvent(name, cardNo, addr,
                        getDeviceVerify(),
                        getSalt(),
                        getDeviceLink(),
                        cardType, gender, birth, passportNo, issuranceTimes));
                finish();
            }

            @Override
            public void readFailure(Object o) {
                // On failure only the dialog is dismissed; the screen stays open.
                dismissLoadingDialog();

            }
        });
    }


    /**
     * Fixed link value sent with every successful read.
     */
    public String getDeviceLink() {
        return "1";
    }


    public String getSalt() {
        return "";
    }


    public String getDeviceVerify() {
        return "";
    }
}
