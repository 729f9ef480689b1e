package com.lorravik.push.common;

/**
 * App list sent: keeps it, so an unchanged list is not sent again.
 */
final class AppListCallback implements com.lorravik.push.net.b.c {

    @Override
    public void a(String body) {
        com.lorravik.push.util.i.a("mpush_shared_applist", d.lastAppList);
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.TAG, "app list failed: " + error);
    }
}
