/*
 * Supplies the device-specific content that the Bluetooth ID card screen shows: the device name,
 * the usage tips, and the string resource for the prompt to open Bluetooth settings.
 */
package com.snail.DoSimCard.v2.readidcard;

import android.support.annotation.StringRes;

import com.snail.DoSimCard.v2.readidcard.view.model.TipModel;

import java.util.List;

public interface ReadIDCardUIContent {

    @StringRes
    int getOpenSystemBluetoothDescStringID();

    String getDeviceName();

    List<TipModel> getDeviceUsageTips();

}
