/*
 * Contract for a device that reads ID-card data over Bluetooth, OTG or NFC, reads a SIM's ICCID
 * over OTG or Bluetooth, and writes a SIM over Bluetooth or OTG. Every method returns void, so
 * results are reported elsewhere.
 */
package com.snail.DoSimCard.DeviceManager.base;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

/**
 * 设备读写
 */

public interface IReadAndWrite {
    /*********************************** 读取用户信息  ******************************************/
    void readIdCardByBt(BluetoothDevice device, String uploadMaxTimes);
    void readIdCardByOTG(String uploadMaxTimes);
    void readIdCardByNfc(Intent nfcIntent, String uploadMaxTimes);

    /*********************************读取ICCID**************************************************/
    void readSimICCIDByOTG();
    void readSimICCIDByBt(BluetoothDevice device);

    /***********************************写卡 **********************************************************/
    void writeSimByBt(BluetoothDevice device, String imsi, String msgCenter);
    void writeSimByOTG(String imsi, String msgCenter);


}
