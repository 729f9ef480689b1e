/*
 * Wraps one message string, fixed at construction and read through getMsg.
 */
package com.snail.DoSimCard.event;

/**
 * Description：TakePhotoEvent
 */
public class TakePhotoEvent {
    private String msg;

    public TakePhotoEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
