/*
 * Carries no data; creating and sending an instance is the whole signal.
 */
package com.snail.DoSimCard.event;

/**
 * Description：UserNullEvent
 */
public class UserNullEvent {

    public UserNullEvent(){
    }

}
