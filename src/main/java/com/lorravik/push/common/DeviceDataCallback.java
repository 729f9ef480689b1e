package com.lorravik.push.common;

/**
 * Device data sent (DeviceDataTask): marked, so d.c does not send it again.
 */
final class DeviceDataCallback implements com.lorravik.push.net.b.c {
    final DeviceDataTask task;

    DeviceDataCallback(DeviceDataTask task) {
        this.task = task;
    }

    @Override
    public void a(String body) {
        com.lorravik.push.util.e.a("mpush_statis_only", "1");
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.TAG, "device data failed: " + error);
    }
}
