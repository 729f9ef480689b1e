package com.lorravik.push.common;

/**
 * Screen names sent (task o).
 */
final class p implements com.lorravik.push.net.b.c {
    final o a;

    p(o task) {
        this.a = task;
    }

    @Override
    public void a(String body) {
        com.lorravik.push.util.g.a(d.a, "screens sent: " + a.a.size());
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.a, "screens failed: " + error);
    }
}
