/*
 * Holds two public booleans for contains and visibility, both set at construction.
 */
package com.snail.DoSimCard.event;

/**
 * message notice event
 */
public class MsgCenterClickEvent {
    public boolean contains;
    public boolean isVisible;

    public MsgCenterClickEvent(boolean contains,boolean isVisible){
        this.contains = contains;
        this.isVisible = isVisible;
    }
}
