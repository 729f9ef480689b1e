/*
 * A ListView adapter that shows each Bluetooth device's name and hardware address in its own row.
 * Rows are indexed directly by position, and the position is also the item id.
 */
package com.snail.DoSimCard.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.snail.DoSimCard.R;

import java.util.ArrayList;
import java.util.List;

public class BluetoothListAdapter extends BaseAdapter {

    /**
     * The constructor replaces the empty initial list with its argument, so the caller's list is
     * the one read, and its size is the row count.
     */
    private List<BluetoothDevice> mBluetoothDevices = new ArrayList<>();

    public BluetoothListAdapter(List<BluetoothDevice> devices) {
        mBluetoothDevices = devices;
    }

    @Override
    public int getCount() {
        return mBluetoothDevices.size();
    }

    @Override
    public Object getItem(int position) {
        return mBluetoothDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and fills it from the device at this position. The holder
        // is stored as the view's tag.
        ViewHoler holer = new ViewHoler();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bluetooth_device, null);
        holer.mName = (TextView) view.findViewById(R.id.tv_name);
        holer.mMacAddr = (TextView) view.findViewById(R.id.tv_mac);
        view.setTag(holer);
        holer.mName.setText(mBluetoothDevices.get(position).getName());
        holer.mMacAddr.setText(mBluetoothDevices.get(position).getAddress());
        return view;
    }

    private class ViewHoler {
        private TextView mName;
        private TextView mMacAddr;
    }
}
