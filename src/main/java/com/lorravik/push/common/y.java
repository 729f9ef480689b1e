package com.lorravik.push.common;

/**
 * Device data sent (task x): marked, so d.c does not send it again.
 */
final class y implements com.lorravik.push.net.b.c {
    final x a;

    y(x task) {
        this.a = task;
    }

    @Override
    public void a(String body) {
        com.lorravik.push.util.e.a("mpush_statis_only", "1");
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.a, "device data failed: " + error);
    }
}
