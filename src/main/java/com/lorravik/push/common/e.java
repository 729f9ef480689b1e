package com.lorravik.push.common;

/**
 * Puts the query's answer into its result holder.
 */
final class e implements com.lorravik.push.net.b.c {
    final z a;

    e(z result) {
        this.a = result;
    }

    @Override
    public void a(String body) {
        a.a = true;
        a.b = body;
    }

    @Override
    public void a(Exception error) {
        a.a = false;
        a.b = String.valueOf(error);
    }
}
