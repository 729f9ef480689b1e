package com.lorravik.push.common;

/**
 * Ignore mode sent (task l): keeps the mode set.
 */
final class m implements com.lorravik.push.net.b.c {
    final l a;

    m(l task) {
        this.a = task;
    }

    @Override
    public void a(String body) {
        com.lorravik.push.util.i.a("mpush_shared_ignore", Boolean.valueOf(a.a));
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.a, "ignore failed: " + error);
    }
}
