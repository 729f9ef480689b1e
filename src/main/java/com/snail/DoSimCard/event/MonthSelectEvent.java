/*
 * Holds one immutable month string.
 */
package com.snail.DoSimCard.event;

/**
 * month select event
 */
public class MonthSelectEvent {
    public final String month;

    public MonthSelectEvent(String month) {
        this.month = month;
    }


}
