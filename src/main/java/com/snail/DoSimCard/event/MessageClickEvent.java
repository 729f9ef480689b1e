/*
 * Holds one public int message id.
 */
package com.snail.DoSimCard.event;

public class MessageClickEvent {
    public int id;
    public MessageClickEvent(int id){
        this.id = id;
    }
}
