/*
 * Lets the user pick a Bluetooth device and returns its MAC address to the Activity that started
 * this screen. onCreate lists bonded devices and registers a broadcast receiver. The scan button
 * empties the discovered list and starts discovery, and the receiver adds each found device that
 * supports classic Bluetooth and has a name, once per address. Tapping an entry in either list
 * cancels discovery, puts the address under EXTRA_DEVICE_ADDRESS with RESULT_OK and finishes. A
 * rotating icon spins during a scan and is cleared when discovery finishes or the screen is
 * destroyed.
 */
package com.snail.DoSimCard.ui.activity.devicemvp.view;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.adapter.BluetoothListAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 蓝牙设备选择页面
 */
public class BluetoothListActivity extends Activity {
    private static final String TAG = BluetoothListActivity.class.getSimpleName();
    /**
     * Gates both the debug log in doDiscovery and the loading of bonded devices in onCreate; with
     * it false the paired list stays empty.
     */
    private static final boolean D = true;

    // Return Intent extra
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    private static final String ACTION_PAIRING = "android.bluetooth.device.action.PAIRING_REQUEST";

    /**配对或未配对的蓝牙列表**/
    private List<BluetoothDevice> mPairedDevices = new ArrayList<>();
    /**
     * Devices found by the current scan. Cleared at the start of each scan and kept to one entry
     * per MAC address by checkDeviceIsAlreadyInNewList.
     */
    private List<BluetoothDevice> mBluetoothDevices = new ArrayList<>();

    private TextView tvPaired;
    // Member fields
    private BluetoothAdapter mBtAdapter;
    /**
     * Each adapter is built over one of the two lists above, and every change to a list is
     * followed by notifyDataSetChanged on its adapter.
     */
    private BluetoothListAdapter mPairedDevicesArrayAdapter;
    private BluetoothListAdapter mNewDevicesArrayAdapter;

    /**
     * MAC address of the last tapped device, also placed in the result Intent.
     */
    private String address;

    private ImageView mScanAnim;
    private Animation operatingAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);

        tvPaired = findViewById(R.id.tv_paired);

        findViewById(R.id.button_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doDiscovery();
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Adapters and list views are set up before the receiver is registered, so a broadcast
        // arriving right after registration already has a list to add to.
        mPairedDevicesArrayAdapter = new BluetoothListAdapter(mPairedDevices);
        mNewDevicesArrayAdapter = new BluetoothListAdapter(mBluetoothDevices);

        ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
        pairedListView.setAdapter(mPairedDevicesArrayAdapter);
        pairedListView.setOnItemClickListener(mDeviceClickListener);

        ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
        newDevicesListView.setAdapter(mNewDevicesArrayAdapter);
        newDevicesListView.setOnItemClickListener(mDeviceClickListener);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(ACTION_PAIRING);
        // Paired with unregisterReceiver in onDestroy. Registering here and releasing there keeps
        // one registration per Activity instance.
        this.registerReceiver(mReceiver, filter);

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if(D) {
            Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();

            // The paired-devices heading appears only when at least one bonded device exists;
            // otherwise it keeps its layout visibility.
            if (pairedDevices.size() > 0) {
                tvPaired.setVisibility(View.VISIBLE);
                for (BluetoothDevice device : pairedDevices) {
                    mPairedDevices.add(device);
                    mPairedDevicesArrayAdapter.notifyDataSetChanged();
                }
            }
        }

        initScanAnim();
    }

    private void initScanAnim() {
        mScanAnim = findViewById(R.id.scan_anim);
        // ---- 蓝牙扫描动画
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        // A linear interpolator gives the loaded rotation a constant speed with no easing at the
        // start or end of each turn. The same Animation object is reused by every scan.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stop listening for discovering Bluetooth devices
        if (mBtAdapter != null) {
            // Discovery runs in the Bluetooth adapter, not in this Activity, so it continues after
            // the screen closes unless it is cancelled here.
            mBtAdapter.cancelDiscovery();
        }

        // Unregister broadcasting receivers
        this.unregisterReceiver(mReceiver);

        mScanAnim.clearAnimation();
    }

    /**
     * Each call restarts the scan from scratch. It drops earlier results, shows the new-devices
     * heading, cancels any running discovery and starts a new one, then restarts the spinner.
     */
    private void doDiscovery(){
        if (D) Log.d(TAG, "doDiscovery()");

        // Turn on sub-title for new devices
        mBluetoothDevices.clear();
        mNewDevicesArrayAdapter.notifyDataSetChanged();
        findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

        // If we're already discovering, stop it
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }

        // Request discover from BluetoothAdapter
        mBtAdapter.startDiscovery();

        // Clearing first makes a repeated tap restart the rotation from the beginning.
        mScanAnim.clearAnimation();
        if(operatingAnim != null) {
            mScanAnim.startAnimation(operatingAnim);
        }
    }

    /**
     * The on-click listener for all devices in the ListViews
     */
    private AdapterView.OnItemClickListener mDeviceClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            // The tapped list's devices; a position outside them is ignored and the screen stays
            // open.
            List<BluetoothDevice> devices = av.getId() == R.id.paired_devices ? mPairedDevices : mBluetoothDevices;
            if(devices != null && devices.size()>0 && devices.size()> position) {
                // Cancel discovery because it's costly and we're about to connect
                mBtAdapter.cancelDiscovery();

                // Get the device MAC address
                address = devices.get(position).getAddress();
                // Create the result Intent and include the MAC address
                Intent intent = new Intent();
                // The caller that started this screen for a result receives the address under this
                // key together with RESULT_OK.
                intent.putExtra(EXTRA_DEVICE_ADDRESS, address);

                // Set result and finish this Activity
                BluetoothListActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    };

    /**
     * 检查设备是否已在新设备列表中
     */
    private boolean checkDeviceIsAlreadyInNewList(BluetoothDevice device) {
        // Compares by MAC address, because each ACTION_FOUND broadcast carries its own
        // BluetoothDevice object for the same hardware.
        for(BluetoothDevice model: mBluetoothDevices) {
            if(model.getAddress().equals(device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    // The BroadcastReceiver that listens for discovered devices and
    // changes the title when discovery is finished
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.d(TAG, String.format("搜索到蓝牙设备 %s", device.getName()));

                int bluetoothDeviceType;
                // A reflective getType call that fails leaves the type as DEVICE_TYPE_CLASSIC, so
                // the device still passes the filter below.
                try {
                    bluetoothDeviceType = getType(device.getClass(), device);
                } catch (Exception e) {
                    e.printStackTrace();
                    bluetoothDeviceType = BluetoothDevice.DEVICE_TYPE_CLASSIC;
                }
                // Keeps classic and dual-mode devices and drops the rest. Example: DEVICE_TYPE_LE
                // 2 & DEVICE_TYPE_CLASSIC 1 = 0 → skipped; DEVICE_TYPE_DUAL 3 & 1 = 1 → kept;
                // DEVICE_TYPE_UNKNOWN 0 → skipped.
                if((bluetoothDeviceType & BluetoothDevice.DEVICE_TYPE_CLASSIC) == 0 ) {
                    return;
                }

                //判断名字是否为空
                if(TextUtils.isEmpty(device.getName())){
                    return;
                }

                // Discovery can report the same device more than once, so a repeat address is
                // ignored and the list is refreshed only when something is added.
                if(!checkDeviceIsAlreadyInNewList(device)){
                    mBluetoothDevices.add(device);
                    mNewDevicesArrayAdapter.notifyDataSetChanged();
                }

                // When discovery is finished, change the Activity title
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Runs once discovery ends, whether it found devices or not. It stops the spinner
                // and sets the title, but the discovered list stays as it is.
                setProgressBarIndeterminateVisibility(false);
                setTitle(R.string.select_device);
                mScanAnim.clearAnimation();
                mNewDevicesArrayAdapter.getCount();
            }
        }
    };

    /**
     * Invokes BluetoothDevice.getType by name through reflection and unboxes the result. A lookup
     * or invocation failure is thrown to the caller, which falls back to the classic type.
     */
    private int getType(Class<?> cls, BluetoothDevice device) throws Exception {
        Method m = cls.getMethod("getType");
        return  (Integer) m.invoke(device);
    }
}
