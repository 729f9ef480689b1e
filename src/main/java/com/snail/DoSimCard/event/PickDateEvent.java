/*
 * Pairs a long action code with a date string, both public and mutable.
 */
package com.snail.DoSimCard.event;

public class PickDateEvent {
    public long actionCode;
    public String date;

    public PickDateEvent(long actionCode, String date) {
        this.actionCode = actionCode;
        this.date = date;
    }

}
