/*
 * Logs the outcome of the screens request. On success it logs how many entries the task's screen
 * map has, and on failure it logs the error; nothing is stored either way.
 */
package com.lorravik.push.common;

/**
 * Screen names sent (ScreensTask).
 */
final class ScreensCallback implements com.lorravik.push.net.b.c {
    final ScreensTask task;

    ScreensCallback(ScreensTask task) {
        this.task = task;
    }

    @Override
    public void a(String body) {
        com.lorravik.push.util.g.a(d.TAG, "screens sent: " + task.screenMap.size());
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.TAG, "screens failed: " + error);
    }
}
