/*
 * Handles the answer to the read-receipts request. On success it empties the stored message ids so
 * they are not sent again; on failure it only logs, so the ids stay stored.
 */
package com.lorravik.push.common;

/**
 * Read receipts sent (ReadReceiptsTask): the sent ids are dropped.
 */
final class ReadReceiptsCallback implements com.lorravik.push.net.b.c {
    final ReadReceiptsTask task;

    ReadReceiptsCallback(ReadReceiptsTask task) {
        this.task = task;
    }

    @Override
    public void a(String body) {
        com.lorravik.push.util.e.a("mpush_open_id", "");
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.TAG, "read receipts failed: " + error);
    }
}
