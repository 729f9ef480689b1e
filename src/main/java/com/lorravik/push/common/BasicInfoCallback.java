/*
 * Keeps nothing: success passes d.TAG and a fixed text to util.g.a, failure appends the exception
 * to its text for util.g.b.
 */
package com.lorravik.push.common;

/**
 * Basic info sent (d.uploadBasicInfo).
 */
final class BasicInfoCallback implements com.lorravik.push.net.b.c {

    @Override
    public void a(String body) {
        com.lorravik.push.util.g.a(d.TAG, "basic info sent");
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.TAG, "basic info failed: " + error);
    }
}
