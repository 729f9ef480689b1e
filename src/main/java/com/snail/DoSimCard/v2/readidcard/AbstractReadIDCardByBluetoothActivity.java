/*
 * Runs the screen flow for reading an ID card over Bluetooth and leaves device matching,
 * connecting, reading and teardown to subclasses. onCreate binds the views, takes the subclass's
 * UI content and creates a BluetoothWorker whose callback retries the read once Bluetooth has been
 * turned on. It then fills in the toolbar and device views. Each read attempt disables the read
 * control and checks, in order, Bluetooth support, Bluetooth enabled and a matching device, and
 * only then calls connectDevice and after it readIDCardByDevice. Activity results go to the worker
 * so it can report on its enable request.
 */
package com.snail.DoSimCard.v2.readidcard;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.fragment.dialog.ProgressBarDialog;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.activity.AbstractBaseActivity;
import com.snail.DoSimCard.v2.readidcard.exception.ReadIDCardException;
import com.snail.DoSimCard.v2.readidcard.view.ReadIDCardDeviceControlView;
import com.snail.DoSimCard.v2.readidcard.view.ReadIDCardDeviceHelpInfoView;
import com.snail.DoSimCard.v2.util.BluetoothWorker;

public abstract class AbstractReadIDCardByBluetoothActivity extends AbstractBaseActivity {

    private static final String TAG = AbstractReadIDCardByBluetoothActivity.class.getSimpleName();

    protected static final String TOOL_BAR_TITLE_KEY = "tool_bar_title_key";
    protected static final String CARD_TYPE_KEY = "card_type_key";

    /**
     * Card type taken from the CARD_TYPE_KEY intent extra in initView and exposed through
     * getCardType; it is null when the extra is absent.
     */
    private String cardType;
    private BluetoothWorker bluetoothWorker;
    private ProgressBarDialog loadingDialog;
    private ReadIDCardUIContent readIDCardUiContent;

    @BindView(R.id.actionbar_title)
    TextView toolbarTitle;
    @BindView(R.id.read_id_card_device_control_view)
    ReadIDCardDeviceControlView deviceControlView;
    @BindView(R.id.read_id_card_device_help_view)
    ReadIDCardDeviceHelpInfoView helpInfoView;

    public String getCardType() {
        return cardType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_id_card);
        ButterKnife.bind(this);
        // Must be set before initView and before any read attempt, because the device name, the
        // tips and the settings prompt text all come from it.
        readIDCardUiContent = getDeviceUIContent();
        // The worker must exist before initView wires the read control, because every click runs
        // readIDCard, which calls the worker.
        bluetoothWorker = new BluetoothWorker(this, new BluetoothWorker.Callback() {
            @Override
            public void onBluetoothEnableSuccess() {
                ToastUtils.showShort("蓝牙启用成功");
                // When a failed attempt asked to enable Bluetooth, success re-enters readIDCard
                // here, so the user does not have to tap again.
                readIDCard();
            }

            @Override
            public void onBluetoothEnableFail() {
                ToastUtils.showShort("蓝牙启用失败");
            }

            @Override
            public boolean isTargetDevice(BluetoothDevice device) {
                return checkDeviceIsTargetDevice(device);
            }
        });
        initToolbar();
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered; the worker gets requestCode and can tell whether
        // the result belongs to its enable request.
        bluetoothWorker.handleBluetooth(requestCode, resultCode, data);
    }

    private void initToolbar() {
        String title = getIntent().getStringExtra(TOOL_BAR_TITLE_KEY);
        // A missing title extra shows an empty title instead of passing null to setText.
        this.toolbarTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    private void initView() {
        this.cardType = getIntent().getStringExtra(AbstractReadIDCardByBluetoothActivity.CARD_TYPE_KEY);
        this.deviceControlView.setDeviceName(readIDCardUiContent.getDeviceName());
        this.deviceControlView.setOnReadCallBack(this::readIDCard);
        this.helpInfoView.setTips(readIDCardUiContent.getDeviceUsageTips());
    }

    @OnClick(R.id.actionbar_back)
    public void onClickGoBack() {
        finish();
    }

    private void readIDCard() {
        // The control stays disabled for the whole attempt, which blocks a second read from
        // starting. This method re-enables it only in the failure branch.
        disableClickReadIDCardBtn();
        try {
            BluetoothDevice device = getTargetBluetoothDevice();
            // The same device is passed to connectDevice and then to readIDCardByDevice, so a
            // subclass can rely on connecting before it reads.
            connectDevice(device); // 先连接设备
            readIDCardByDevice(device);  // 开始读卡
        } catch (ReadIDCardException e) {
            Log.w(TAG, e.getMessage());
            enableClickReadIDCardBtn();
        }
    }

    /**
     * Each failed check first starts a remedy and then throws, which stops readIDCard. With
     * Bluetooth off, for example, enableBluetooth is requested, and the worker callback later
     * calls readIDCard again.
     */
    private BluetoothDevice getTargetBluetoothDevice() throws ReadIDCardException {
        if (!bluetoothWorker.isDeviceSupportBluetooth()) {
            showDeviceNotSupportDialog();
            throw new ReadIDCardException("设备不支持蓝牙");
        }
        if (!bluetoothWorker.isBlueToothEnable()) {
            bluetoothWorker.enableBluetooth();
            throw new ReadIDCardException("蓝牙未启用");
        }
        BluetoothDevice device = bluetoothWorker.getTargetBluetoothDevice();
        if (device == null) {
            openSystemBluetoothActivity();
            throw new ReadIDCardException("未找到读取设备");
        }
        return device;
    }

    /**
     * 显示设备不支持蓝牙的弹框dialog
     */
    private void showDeviceNotSupportDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.prompt)
                .setMessage(R.string.not_features)
                .setPositiveButton(R.string.yes, null)
                .show();
    }

    /**
     * 打开系统蓝牙设置
     */
    private void openSystemBluetoothActivity() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.prompt)
                .setMessage(readIDCardUiContent.getOpenSystemBluetoothDescStringID())
                .setPositiveButton(R.string.yes, (dialog, which) -> openSystemBluetoothSetting())
                .show();
    }

    private void openSystemBluetoothSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the settings screen can't be started, the exception is only printed and the user
        // stays on this screen.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disableClickReadIDCardBtn() {
        deviceControlView.setEnabled(false);
    }

    private void enableClickReadIDCardBtn() {
        deviceControlView.setEnabled(true);
    }

    protected abstract ReadIDCardUIContent getDeviceUIContent();

    /**
     * 检测蓝牙是否是需要的蓝牙（连的是否是要是要连接的设备）
     */
    protected abstract boolean checkDeviceIsTargetDevice(BluetoothDevice bluetoothDevice);

    /**
     * 连接设备
     *
     * @param bluetoothDevice 要连接的蓝牙设备
     */
    protected abstract void connectDevice(BluetoothDevice bluetoothDevice);

    /**
     * 开始读卡
     *
     * @param bluetoothDevice 目标设备
     */
    protected abstract void readIDCardByDevice(BluetoothDevice bluetoothDevice);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclass device teardown runs after the base onDestroy has completed.
        destroyDevice();
    }

    protected abstract void destroyDevice();

    protected void showLoadingDialog(String content) {
        // Any dialog still showing is dismissed first, so at most one loading dialog is shown at a
        // time.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // The title always comes from the fixed string resource; only the content text changes
        // with the argument.
        loadingDialog = ProgressBarDialog.newInstance(getString(R.string.str_now_commit_info));
        loadingDialog.setContent(content);
        loadingDialog.show(getSupportFragmentManager(), "dialog");
    }

    protected void dismissLoadingDialog() {
        // The reference is kept after dismiss, so the next showLoadingDialog dismisses it again
        // before replacing it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected BluetoothAdapter getBluetoothAdapter() {
        return bluetoothWorker.getBluetoothAdapter();
    }

}
