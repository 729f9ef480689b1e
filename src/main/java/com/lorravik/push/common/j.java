package com.lorravik.push.common;

import java.util.List;

/**
 * Tags sent: added tags are kept as the last set sent and pending failures are cleared; tags that
 * failed to be added are kept under mpush_db_tag_error for the next d.i.
 */
final class j implements com.lorravik.push.net.b.c {
    final String[] a;
    final boolean b;

    j(String[] tags, boolean add) {
        this.a = tags;
        this.b = add;
    }

    @Override
    public void a(String body) {
        if (b) {
            StringBuilder joined = new StringBuilder();
            for (String tag : a) {
                joined.append(tag);
            }
            com.lorravik.push.util.i.a("mpush_shared_tags", joined.toString());
            com.lorravik.push.util.e.a("mpush_db_tag_error", "");
        }
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.a, "tags failed: " + error);
        if (!b) {
            return;
        }
        List pending = com.lorravik.push.util.e.b("mpush_db_tag_error");
        StringBuilder joined = new StringBuilder();
        for (Object key : pending) {
            joined.append(key).append('&');
        }
        for (String tag : a) {
            if (!pending.contains("mpush_db_tag_" + tag)) {
                joined.append("mpush_db_tag_").append(tag).append('&');
            }
        }
        com.lorravik.push.util.e.a("mpush_db_tag_error", joined.substring(0, joined.length() - 1));
    }
}
