package com.lorravik.push.common;

/**
 * Basic info sent (d.h).
 */
final class r implements com.lorravik.push.net.b.c {

    @Override
    public void a(String body) {
        com.lorravik.push.util.g.a(d.a, "basic info sent");
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.a, "basic info failed: " + error);
    }
}
