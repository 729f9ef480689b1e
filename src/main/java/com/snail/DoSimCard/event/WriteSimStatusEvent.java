/*
 * Bundles a status with the id and phone it concerns, all three final strings fixed at
 * construction.
 */
package com.snail.DoSimCard.event;

/**
 * Description：WriteSimStatusEvent
 */
public class WriteSimStatusEvent {

    public final String status;
    public final String id;
    public final String phone;

    public WriteSimStatusEvent(String status, String id, String phone) {
        this.status = status;
        this.id = id;
        this.phone = phone;
    }

}
