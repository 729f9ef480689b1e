package com.lorravik.push.common;

/**
 * Alias sent (SetAliasTask): keeps it, so the same alias is not sent again within the hour.
 */
final class SetAliasCallback implements com.lorravik.push.net.b.c {
    final SetAliasTask task;

    SetAliasCallback(SetAliasTask task) {
        this.task = task;
    }

    @Override
    public void a(String body) {
        com.lorravik.push.util.i.a("mpush_shared_alias", task.alias);
        com.lorravik.push.util.g.a(d.TAG, "alias set: " + task.alias);
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.TAG, "alias failed: " + error);
    }
}
