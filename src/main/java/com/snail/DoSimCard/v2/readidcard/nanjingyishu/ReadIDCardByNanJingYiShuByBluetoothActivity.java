/*
 * An activity that drives an NJYishuReader over Bluetooth through the hooks of
 * AbstractReadIDCardByBluetoothActivity. Each read first fetches a device salt from the server
 * through FSNetTask, stores it in readIDCardVerifyTokent and passes it to the reader. When the
 * reader calls back with a success, the activity posts an AllCardInfoEvent carrying that stored
 * salt and an empty verify value, then finishes. connectDevice creates the reader only once, and
 * destroyDevice releases it. Devices are picked by several Bluetooth name patterns.
 */
package com.snail.DoSimCard.v2.readidcard.nanjingyishu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.snail.DoSimCard.DeviceManager.NJYishuReader;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.DeviceSalt;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.SimpleResponseListener;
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
 * 南京蓝牙读卡器
 *
 */

public class ReadIDCardByNanJingYiShuByBluetoothActivity extends AbstractReadIDCardByBluetoothActivity {

    /**
     * Passed as the request tag to FSNetTask.getDeviceSalt.
     */
    private static final String TAG = "ReadIDCardByNanJingYiShuByBluetoothActivity";

    private NJYishuReader idCardReader;

    /**
     * The starting salt. getSalt returns it until a server salt arrives, and each successful fetch
     * in readIDCardByDevice overwrites it.
     */
    private String readIDCardVerifyTokent = "987654321123456789";

    public static Intent newIntent(Context context, String title, String cardType) {
        Intent intent = new Intent(context,ReadIDCardByNanJingYiShuByBluetoothActivity.class);
        intent.putExtra("tool_bar_title_key", title);
        intent.putExtra("card_type_key", cardType);
        return intent;
    }

    /**
     * The deviceVerify of every event from this reader is an empty string. The Guangzhou activity,
     * by contrast, asks its reader for a signature.
     */
    public String getDeviceVerify() {
        return "";
    }

    public String getDeviceLink() {
        return "1";
    }

    /**
     * Returns the last salt stored by readIDCardByDevice, so the posted event carries the same
     * value that was handed to the reader.
     */
    public String getSalt() {
        return readIDCardVerifyTokent;
    }

    @Override
    protected void connectDevice(BluetoothDevice device) {
        // If the reader already exists, the call returns at once, keeping the existing reader and
        // callback.
        if (idCardReader != null){
            return;
        }

        // Unlike GZSrReader, this reader is built from the adapter and callback alone, with no
        // Context.
        idCardReader = new NJYishuReader(getBluetoothAdapter(), new IReadAllCardResult() {
            @Override
            public void readSuccess(String name, String cardNo, String addr, String headBase64, int device, int cardType, String gender, String birth, String passportNo,int issuranceTimes) {
                LogUtils.d(String.format("device %d, cardType %d, issuranceTimes %d", device, cardType, issuranceTimes));
                dismissLoadingDialog();
                // getSalt() here returns the salt stored just before this read began. The integer
                // device value is only logged; the event's device field gets getDeviceLink().
                EventBus.getDefault().post(new AllCardInfoEvent(name, cardNo, addr, getDeviceVerify(), getSalt(), getDeviceLink(), cardType, gender, birth,passportNo,issuranceTimes));
                finish();
            }

            @Override
            public void readFailure(Object o) {
                // On a failure only the dialog is hidden. The activity stays open so another read
                // can be started.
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
        return new NanJingYiShuUIContent();
    }

    @Override
    protected void readIDCardByDevice(final BluetoothDevice device) {
        showLoadingDialog(getString(R.string.str_scan_info));
        // The Bluetooth read starts only inside onSuccess, after the salt request returns. The
        // loading dialog shown above therefore spans both the network call and the card read.
        FSNetTask.getDeviceSalt(TAG,new SimpleResponseListener<DeviceSalt>(){
            @Override
            public void onSuccess(DeviceSalt data) {
                // The salt is stored before the read starts, so the success callback's getSalt()
                // reports exactly the value given to the reader.
                readIDCardVerifyTokent = data.getValue();
                idCardReader.readIdCardByBt(device, readIDCardVerifyTokent);
            }
        });

    }

    @Override
    public boolean checkDeviceIsTargetDevice(BluetoothDevice device) {
        String deviceName = device.getName();
        // The device is accepted if its name is exactly "YSBT" or starts with "BT", "Dual-SPP",
        // "BM" or "YSP". For example, "BT-9" and "YSPX" pass, while "YSBT2", "bt-9", "" and null
        // fail.
        if (!TextUtils.isEmpty(deviceName) && (deviceName.equals("YSBT") || deviceName.startsWith("BT") || deviceName.startsWith("Dual-SPP") || deviceName.startsWith("BM") || deviceName.startsWith("YSP"))){
            return true;
        }

        return false;
    }

    /**
     * Builds the same three-step header and detail layout as the Guangzhou activity. Only the
     * second step's detail text and the device name strings differ.
     */
    private static class NanJingYiShuUIContent implements ReadIDCardUIContent{

        @Override
        public List<TipModel> getDeviceUsageTips() {
            List<TipModel> tipModelList = new ArrayList<>();

            tipModelList.add(new TipModel(ResourceUtil.getString(R.string.str_first_step), true));
            tipModelList.add(new TipModel(ResourceUtil.getString(R.string.str_first_step_info), false));

            tipModelList.add(new TipModel(ResourceUtil.getString(R.string.str_second_step), true));
            tipModelList.add(new TipModel(ResourceUtil.getString(R.string.str_second_step_info_nanjing), false));

            tipModelList.add(new TipModel(ResourceUtil.getString(R.string.str_third_step), true));
            tipModelList.add(new TipModel(ResourceUtil.getString(R.string.str_third_step_info), false));

            return tipModelList;
        }

        @Override
        public String getDeviceName() {
            return ResourceUtil.getString(R.string.str_nanjing);
        }

        @Override
        public int getOpenSystemBluetoothDescStringID() {
            return R.string.open_system_bluetooth_nan_jing_yi_shu;
        }
    }
}
