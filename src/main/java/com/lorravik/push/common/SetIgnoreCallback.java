/*
 * On success, stores the task's ignore flag as a Boolean under mpush_shared_ignore. On failure it
 * only logs, so the stored flag keeps its previous value.
 */
package com.lorravik.push.common;

/**
 * Ignore mode sent (SetIgnoreTask): keeps the mode set.
 */
final class SetIgnoreCallback implements com.lorravik.push.net.b.c {
    final SetIgnoreTask task;

    SetIgnoreCallback(SetIgnoreTask task) {
        this.task = task;
    }

    @Override
    public void a(String body) {
        com.lorravik.push.util.i.a("mpush_shared_ignore", Boolean.valueOf(task.ignore));
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.TAG, "ignore failed: " + error);
    }
}
