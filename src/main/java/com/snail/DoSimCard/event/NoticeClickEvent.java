/*
 * Holds one public int notice id.
 */
package com.snail.DoSimCard.event;

public class NoticeClickEvent {
    public int id;

    public NoticeClickEvent(int id) {
        this.id = id;
    }

}
