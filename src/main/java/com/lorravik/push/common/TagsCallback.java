package com.lorravik.push.common;

import java.util.List;

/**
 * Tags sent: added tags are kept as the last set sent and pending failures are cleared; tags that
 * failed to be added are kept under mpush_db_tag_error for the next d.resendFailedTags.
 */
final class TagsCallback implements com.lorravik.push.net.b.c {
    final String[] tags;
    final boolean add;

    TagsCallback(String[] tags, boolean add) {
        this.tags = tags;
        this.add = add;
    }

    @Override
    public void a(String body) {
        if (add) {
            StringBuilder joined = new StringBuilder();
            for (String tag : tags) {
                joined.append(tag);
            }
            com.lorravik.push.util.i.a("mpush_shared_tags", joined.toString());
            com.lorravik.push.util.e.a("mpush_db_tag_error", "");
        }
    }

    @Override
    public void a(Exception error) {
        com.lorravik.push.util.g.b(d.TAG, "tags failed: " + error);
        if (!add) {
            return;
        }
        List pending = com.lorravik.push.util.e.b("mpush_db_tag_error");
        StringBuilder joined = new StringBuilder();
        for (Object key : pending) {
            joined.append(key).append('&');
        }
        for (String tag : tags) {
            if (!pending.contains("mpush_db_tag_" + tag)) {
                joined.append("mpush_db_tag_").append(tag).append('&');
            }
        }
        com.lorravik.push.util.e.a("mpush_db_tag_error", joined.substring(0, joined.length() - 1));
    }
}
