/*
 * Calls the SIM writer and the process device-rule parser directly, because the test's Javadoc
 * says nothing in the app calls them. The cable test records each IWriteSimResult callback as one
 * line in a list and waits on the list's size after every call, so each step's callback must
 * arrive before the next step starts. The rule test checks the string lists that
 * initDeviceListBundle puts into a Bundle for a JSON rule.
 */
package com.snail.DoSimCard.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;

import com.snail.DoSimCard.DeviceManager.GZSrReader;
import com.snail.DoSimCard.DeviceManager.NJYishuReader;
import com.snail.DoSimCard.DeviceManager.base.IWriteSimResult;
import com.snail.DoSimCard.ProcessManager.ActivityProcessManager;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The writers' cable paths, and the device rules of a process; no caller in the app, the test calls. */
@RunWith(AppRunner.class)
public class OtherDevicesTest {

    @Test
    public void g10_writersByCable() {
        // Each callback adds one line, so the list's size counts finished steps and its contents
        // keep their order for the final comparison.
        List<String> events = new ArrayList<>();
        IWriteSimResult result = new IWriteSimResult() {
            @Override
            public void readSimICCIDFailure(Object msg) {
                events.add("read failed: " + msg);
            }

            @Override
            public void readSimICCIDSucess(String iccid) {
                events.add("ICCID " + iccid);
            }

            @Override
            public void writeSimFailure() {
                events.add("write failed");
            }

            @Override
            public void writeSimSucess() {
                events.add("written");
            }
        };
        GZSrReader sr = new GZSrReader(AppHost.app(), BluetoothAdapter.getDefaultAdapter(), result);
        sr.readSimICCIDByOTG();
        AppHost.waitFor("the ICCID", () -> events.size() == 1);
        sr.writeSimByOTG("460061700000005", "13010200500");
        AppHost.waitFor("the write", () -> events.size() == 2);
        // An empty first argument makes the write fail; that gives the failure callback and the
        // failure toast checked below.
        sr.writeSimByOTG("", "13010200500");
        AppHost.waitFor("the refused write", () -> events.size() == 3);
        assertEquals(Arrays.asList("ICCID 89860117000000000001", "written", "write failed"), events);
        assertEquals("写卡失败", Devices.toast());

        // reader 2's writer by cable: none is plugged in, so nothing is read or written
        NJYishuReader nj = new NJYishuReader(BluetoothAdapter.getDefaultAdapter(), result);
        nj.readSimICCIDByOTG();
        nj.writeSimByOTG("460061700000005", "13010200500");
        AppHost.idle();
        assertEquals("设备未连接", Devices.toast());
        // The count stays at 3 because neither call on the second reader produced a callback.
        assertEquals(3, events.size());
    }

    @Test
    public void g14_deviceRulesOfAProcess() {
        Bundle bundle = new Bundle();
        // "deviceNum" and "passport" are JSON arrays while "nfc" is one comma-separated string,
        // and both forms come out as string lists; "facenum" is not checked.
        ActivityProcessManager.initDeviceListBundle(
                "{\"deviceNum\":[\"1\",\"4\"],\"passport\":[\"2\"],\"nfc\":\"7,8\",\"facenum\":\"3\"}", bundle);
        assertEquals(Arrays.asList("1", "4"), bundle.getStringArrayList("support_devices_for_read"));
        assertEquals(Arrays.asList("2"), bundle.getStringArrayList("passport_for_read"));
        assertEquals(Arrays.asList("7", "8"), bundle.getStringArrayList("nfc_for_read"));

        // an empty rule gives no list; a rule without readers gives empty lists
        assertNull(ActivityProcessManager.getIdCardDeviceRule(""));
        // The same bundle is reused, so the empty lists below show that parsing "{}" replaced the
        // earlier entries instead of leaving them in place.
        ActivityProcessManager.initDeviceListBundle("{}", bundle);
        assertEquals(0, bundle.getStringArrayList("support_devices_for_read").size());
        assertEquals(0, bundle.getStringArrayList("nfc_for_read").size());
    }
}
