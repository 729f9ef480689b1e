/*
 * Buffers messages bound for JavaScript and drains them as one JSON string. readMessages returns
 * null when the queue is empty; otherwise it serializes every queued message together and empties
 * the queue.
 */
package com.rennetro.android.hybrid.message;

import com.rennetro.android.hybrid.model.JsMessage;
import com.rennetro.android.hybrid.util.GsonUtil;

import java.util.LinkedList;

public class NativeToJsMessageQueue {
    private final LinkedList<JsMessage> queue = new LinkedList<>();

    public NativeToJsMessageQueue() {
    }

    public void addMessage(JsMessage message) {
        this.queue.add(message);
    }

    public String readMessages() {
        if (this.queue.isEmpty()) {
            return null;
        }
        String message = GsonUtil.toJson(queue);
        // Clearing happens after serialization, so an exception in toJson leaves the messages
        // queued.
        queue.clear();
        return message;
    }

    public boolean isEmpty() {
        return this.queue.isEmpty();
    }

}
