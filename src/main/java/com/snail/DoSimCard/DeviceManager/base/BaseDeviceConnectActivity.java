/*
 * Base activity that finds and prepares a Bluetooth reader. onCreate fetches the default adapter
 * and shows a dialog when it is missing or has no address. Enabling Bluetooth and picking a device
 * both run as activities for result. onActivityResult calls bluetoothIsOpen after the user enables
 * Bluetooth, and it stores the address chosen in BluetoothListActivity as the searched device
 * before calling getSeleteDevice. getYishuDevice and getSrDevice then prefer that searched device
 * when it passes the bond check, and otherwise scan the paired devices by name.
 */
package com.snail.DoSimCard.DeviceManager.base;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.devicemvp.view.BluetoothListActivity;
import com.snail.DoSimCard.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * 链接设备基类
 */

public abstract class BaseDeviceConnectActivity extends BaseActivity {

    /**
     * Request codes told apart in onActivityResult.
     */
    private static final int REQUEST_CONNECT_DEVICE = 0x180;         //请求连接设备
    private static final int REQUEST_ENABLE_BT = 0x181;              //请求打开蓝牙
    private static final int REQUEST_SEARCH_DEVICE = 0x182;          //搜索设备

    protected BluetoothAdapter mBluetoothAdapter;                   //系统蓝牙管理类

    /**
     * Extra key read from the search result Intent to get the chosen address.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    /**
     * Device picked by the last getYishuDevice or getSrDevice call, or null.
     */
    private BluetoothDevice mBluetoothDevice;                       //蓝牙类
    /**
     * Device chosen in the search screen; once set, it stays set for later lookups.
     */
    private BluetoothDevice mSearchedBluetoothDevice;

    private IntentFilter tagDetected = null;                        //卡片读取方式
    private PendingIntent pi = null;                                //意图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBluetoothAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.i(TAG, "requestCode:" + requestCode + ", resultCode:" + resultCode);
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, "打开蓝牙", Toast.LENGTH_SHORT).show();
                    bluetoothIsOpen();
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "取消打开蓝牙", Toast.LENGTH_SHORT)
                            .show();
                }
                break;

            case REQUEST_SEARCH_DEVICE:
                if (resultCode == RESULT_OK) {
                    // With RESULT_OK, data is expected to hold the address, and getRemoteDevice
                    // turns it into a device object.
                    String address = data.getStringExtra(EXTRA_DEVICE_ADDRESS);
                    mSearchedBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
                    getSeleteDevice(mSearchedBluetoothDevice);
                }
                break;
        }
    }

    private void initBluetoothAdapter() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!isBluetoothAvailable()) {
            showDeviceNotSupportDoalog();
        }
    }

    private boolean isBluetoothAvailable() {
        try {
            // A null address makes equals throw NullPointerException, which is caught below and
            // reported as unavailable.
            if (mBluetoothAdapter == null
                    || mBluetoothAdapter.getAddress().equals(null)) {
                return false;
            }
        } catch (NullPointerException e) {
            return false;
        }
        return true;
    }

    /**
     * Returns false at once when Bluetooth is off and asks the user to enable it. Success arrives
     * later through bluetoothIsOpen, so callers continue from there.
     */
    protected boolean checkIsOpenBluetooth() {
        if (mBluetoothAdapter == null) {
            return false;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            openBluetooth();
            return false;
        }
        return true;
    }

    private void openBluetooth() {
        Intent enableIntent = new Intent(
                BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
    }

    protected void searchDevice() {
        Intent intent = new Intent(BaseDeviceConnectActivity.this, BluetoothListActivity.class);
        //Activity A 调转到Activity B 并且完成后有结果返回。当B返回结果时，A中调用onActivityResult方法
        startActivityForResult(intent, REQUEST_SEARCH_DEVICE);
    }

    /**
     * Calls createBond on the device through reflection on btClass, for example
     * BluetoothDevice.class. Any thrown problem, including a null result, gives false.
     */
    protected boolean createBond(Class btClass, BluetoothDevice device) {
        try {
            Method createBondMethod = btClass.getMethod("createBond");
            Boolean returnValue = (Boolean) createBondMethod.invoke(device);
            return returnValue.booleanValue();
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        } catch (Throwable e) {
            // any other failure counts as not bonded
            return false;
        }
    }

    /**
     * Null when there is no adapter; callers here check for that before iterating.
     */
    public Set<BluetoothDevice> getBondDevices() {
        return mBluetoothAdapter == null ? null : mBluetoothAdapter.getBondedDevices();
    }

    public boolean hasBondedDevices() {
        Set<BluetoothDevice> pairedDevices = getBondDevices();
        return pairedDevices != null && pairedDevices.size() > 0;
    }

    /**
     * Callers must make sure mSearchedBluetoothDevice is set. Apart from the nameless case, the
     * match is by name only: if a paired device and the searched one are both named SR01, the
     * searched one counts as bonded.
     */
    private boolean isSearchedDeviceBonded() {
        String searchedDeviceName = mSearchedBluetoothDevice.getName();
        // A nameless searched device with an address counts as bonded without checking the paired
        // list. mBluetoothDevice is set to the searched device.
        if (searchedDeviceName == null && mSearchedBluetoothDevice.getAddress() != null) {
            mBluetoothDevice = mSearchedBluetoothDevice;
            return true;
        }

        Set<BluetoothDevice> pairedDevices = getBondDevices();
        if (pairedDevices != null && pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                String name = device.getName();
                if (name != null) {
                    if (name.equals(searchedDeviceName)) {
                        mBluetoothDevice = mSearchedBluetoothDevice;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 翼数蓝牙设备
     */
    protected BluetoothDevice getYishuDevice() {
        // 当手动搜索到设备之后，使用手动搜索到的设备,否则使用默认设备
        if (mSearchedBluetoothDevice != null && isSearchedDeviceBonded()) {
            return mBluetoothDevice;
        }

        // Cleared first so a failed scan returns null, not an earlier pick. The loop does not stop
        // at a match, so the last matching paired device in iteration order wins.
        mBluetoothDevice = null;
        Set<BluetoothDevice> pairedDevices = getBondDevices();
        if (pairedDevices != null && pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                if (isValidYishuBTDevice(device.getName())) {
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(device.getAddress());
                }
            }
        }
        return mBluetoothDevice;
    }

    /**
     * SR蓝牙设备
     */
    protected BluetoothDevice getSrDevice() {
        // 当手动搜索到设备之后，使用手动搜索到的设备,否则使用默认设备
        if (mSearchedBluetoothDevice != null && isSearchedDeviceBonded()) {
            return mBluetoothDevice;
        }

        // Same scan as getYishuDevice, but matched by the SR name prefix.
        mBluetoothDevice = null;
        Set<BluetoothDevice> pairedDevices = getBondDevices();
        if (pairedDevices != null && pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                if (isValidSrBTDevice(device.getName())) {
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(device.getAddress());
                }
            }
        }
        return mBluetoothDevice;
    }

    private boolean isValidYishuBTDevice(String name) {
        // Case-sensitive: BT-7 or YSP2 pass but bt-7 does not, and YSBT must match in full.
        return name != null
                && (name.equals("YSBT") || name.startsWith("BT")
                || name.startsWith("Dual-SPP") || name.startsWith("BM") || name.startsWith("YSP"));
    }

    private boolean isValidSrBTDevice(String name) {
        return name != null && name.startsWith("SR");
    }

    /**
     * 显示不支持蓝牙设备
     */
    private void showDeviceNotSupportDoalog() {
        // Shown from onCreate; it only informs and does not close the activity.
        new AlertDialog.Builder(this).setTitle(R.string.prompt)
                .setMessage(R.string.not_features)
                .setPositiveButton(R.string.yes, null)
                .show();
    }

    /**
     * 选择设备完成（返回选中的设备）回调
     * @param device
     */
    protected void getSeleteDevice(BluetoothDevice device) {
    }


    /**
     * Empty hook for subclasses to override.
     */
    protected void usbIsOpen() {
    }

    /**
     * Empty hook, called after the user agrees to enable Bluetooth.
     */
    protected void bluetoothIsOpen() {
    }
}
