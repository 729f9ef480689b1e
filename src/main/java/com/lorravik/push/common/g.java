package com.lorravik.push.common;

/**
 * Alias sent (task f): keeps it, so the same alias is not sent again within the hour.
 */
final class g implements com.lorravik.push.net.b.c {
    final f a;

    g(f task) {
        this.a = task;
    }

    @Override
    public void a(String body) {
        com.lorravik.push.util.i.a("mpush_shared_alias", a.a);
        com.lorravik.push.util.g.a(d.a, "alias set: " + a.a);
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.a, "alias failed: " + error);
    }
}
