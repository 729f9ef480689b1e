/*
 * Wraps a total held as a string, set once and read through getTotal.
 */
package com.snail.DoSimCard.event;

/**
 * Description：UpdateCountEvent
 */
public class UpdateCountEvent {
    private String total;

    public UpdateCountEvent(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }
}
