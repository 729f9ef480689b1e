/*
 * Wraps the default Bluetooth adapter for an Activity. It checks support and on/off state, asks
 * the user to turn Bluetooth on, and picks a paired device. enableBluetooth starts the system
 * prompt through the Activity, whose activity results must be passed to handleBluetooth so the
 * Callback learns the outcome. getTargetBluetoothDevice lets the Callback decide which bonded
 * device is wanted.
 */
package com.snail.DoSimCard.v2.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

public class BluetoothWorker {
    /**
     * Request code that ties the prompt to its result in handleBluetooth; it must not clash with
     * other request codes used by the same Activity.
     */
    private static final int REQUEST_ENABLE_BT = 385;
    private Activity context;
    /**
     * Null on devices without Bluetooth; fetched once when the worker is created.
     */
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private Callback callback;

    public BluetoothWorker(Activity context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * @return true if the device has a bluetooth adapter
     */
    public boolean isDeviceSupportBluetooth() {
        return bluetoothAdapter != null;
    }

    public boolean isBlueToothEnable() {
        return (bluetoothAdapter != null && bluetoothAdapter.isEnabled());
    }

    /**
     * Request user permissions to turn on bluetooth
     */
    public void enableBluetooth() {
        // Ask user to turn on bluetooth access to the phone
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        context.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    /**
     * Handled after making the user's choice
     */
    public void handleBluetooth(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, so every activity result can be passed
        // through here.
        if (requestCode == REQUEST_ENABLE_BT) {
            // A result code other than OK or CANCELED triggers neither callback.
            if (resultCode == Activity.RESULT_OK) {
                callback.onBluetoothEnableSuccess();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onBluetoothEnableFail();
            }
        }
    }

    /**
     * 从已经匹配的设备列表中拿到我们需要的设备
     */
    public BluetoothDevice getTargetBluetoothDevice() {
        // Needs a non-null adapter (see isDeviceSupportBluetooth). Returns the first bonded device
        // the Callback accepts, in the set's iteration order, or null if none matches.
        for (BluetoothDevice pairedDevice : bluetoothAdapter.getBondedDevices()) {
            if (callback.isTargetDevice(pairedDevice)) {
                return pairedDevice;
            }
        }

        return null;
    }

    public interface Callback {
        void onBluetoothEnableFail();

        void onBluetoothEnableSuccess();

        boolean isTargetDevice(BluetoothDevice pairedDevice);
    }
}
