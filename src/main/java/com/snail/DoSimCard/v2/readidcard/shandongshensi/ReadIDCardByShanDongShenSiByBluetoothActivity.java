/*
 * Bluetooth ID card reading screen built on the abstract bluetooth read activity, using
 * SDShensiReader as the reader. connectDevice creates the reader once, with a result callback.
 * readIDCardByDevice shows a loading dialog and starts a read. On success the callback posts an
 * AllCardInfoEvent over EventBus and closes the screen; on failure it only hides the dialog, so
 * the screen stays open. Devices are matched by bluetooth name prefix, and the nested UI content
 * supplies the usage tips, the device name and the prompt for opening system bluetooth.
 */
package com.snail.DoSimCard.v2.readidcard.shandongshensi;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.snail.DoSimCard.DeviceManager.SDShensiReader;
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

/**
 * Description:
 * - 山东神思身份证阅读器
 */
public class ReadIDCardByShanDongShenSiByBluetoothActivity extends AbstractReadIDCardByBluetoothActivity {

    private SDShensiReader idCardReader;

    /**
     * The toolbar title and card type travel under these two string keys; any code reading the
     * extras must use the same keys.
     */
    public static Intent newIntent(Context context, String toolbarTitle, String cardType) {
        Intent intent = new Intent(context, ReadIDCardByShanDongShenSiByBluetoothActivity.class);
        intent.putExtra("tool_bar_title_key", toolbarTitle);
        intent.putExtra("card_type_key", cardType);
        return intent;
    }

    @Override
    protected void connectDevice(BluetoothDevice device) {
        // Returns early if a reader already exists, so repeated connect calls keep the first
        // reader and its callback instead of creating another.
        if (null != idCardReader) {
            return;
        }
        idCardReader = new SDShensiReader(this, device, new IReadAllCardResult() {
            @Override
            public void readSuccess(String name, String cardNum, String address, String headBase64, int device
                    , int cardType, String gender, String birth, String passportNumber, int issueTimes) {
                // 读取成功
                LogUtils.d(String.format("device %d, cardType %d, issuranceTimes %d",
                        device, cardType, issueTimes));

                dismissLoadingDialog();

                // The result leaves this screen only through EventBus. headBase64 and device are
                // not put in the event.
                EventBus.getDefault().post(new AllCardInfoEvent(name, cardNum, address, getDeviceVerify(), getSalt(), getDeviceLink()
                        , cardType, gender, birth, passportNumber, issueTimes));
                // The screen closes only on a successful read, after the event has been posted.
                finish();
            }

            @Override
            public void readFailure(Object reason) {
                // 读取失败
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void destroyDevice() {
        // Skips the release when destroy runs before any connection created a reader.
        if (null != idCardReader) {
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
        // idCardReader is assigned only in connectDevice, so this call relies on connectDevice
        // having run first.
        idCardReader.readIdCardByBt(device);
    }

    @Override
    public boolean checkDeviceIsTargetDevice(BluetoothDevice device) {
        // Devices with a null or empty name are rejected first; the prefix match is case
        // sensitive, so names starting with "Ss" or "sS" do not pass.
        String bName = device.getName();
        if (TextUtils.isEmpty(bName)) {
            return false;
        }
        // 目标设备判断规则: 以 SS 或者 ss 开头的蓝牙设备认为是目标设备
        return bName.startsWith("SS") || bName.startsWith("ss");
    }

    /**
     * This value, the salt and the device link are put into every AllCardInfoEvent posted on
     * success; this class returns constants for all three.
     */
    public String getDeviceVerify() {
        return "";
    }

    public String getSalt() {
        return "";
    }

    public String getDeviceLink() {
        return "1";
    }

    /**
     * Static nested class, so it holds no reference to the activity; it reads its strings through
     * ResourceUtil instead.
     */
    private static class ShanDongShenSiUIContent implements ReadIDCardUIContent {

        @Override
        public List<TipModel> getDeviceUsageTips() {
            // Three steps, each a title tip (true) followed by its description tip (false); the
            // help info view styles the two kinds differently.
            List<TipModel> tips = new ArrayList<>();
            tips.add(new TipModel(ResourceUtil.getString(R.string.str_first_step), true));
            tips.add(new TipModel(ResourceUtil.getString(R.string.str_first_step_info), false));

            tips.add(new TipModel(ResourceUtil.getString(R.string.str_second_step), true));
            tips.add(new TipModel(ResourceUtil.getString(R.string.str_second_step_info_shensi), false));

            tips.add(new TipModel(ResourceUtil.getString(R.string.str_third_step), true));
            tips.add(new TipModel(ResourceUtil.getString(R.string.str_third_step_info), false));
            return tips;
        }

        @Override
        public String getDeviceName() {
            return ResourceUtil.getString(R.string.str_shandong);
        }

        @Override
        public int getOpenSystemBluetoothDescStringID() {
            return R.string.open_system_bluetooth_shan_dong_shen_si;
        }
    }
}
