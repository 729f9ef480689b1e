package com.lorravik.push.common;

/**
 * Read receipts sent (task s): the sent ids are dropped.
 */
final class t implements com.lorravik.push.net.b.c {
    final s a;

    t(s task) {
        this.a = task;
    }

    @Override
    public void a(String body) {
        com.lorravik.push.util.e.a("mpush_open_id", "");
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.a, "read receipts failed: " + error);
    }
}
