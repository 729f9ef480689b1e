/*
 * Bundles an id and a phone in public fields, both null until assigned.
 */
package com.snail.DoSimCard.event;

/**
 * Description：StkEvent
 */

public class StkEvent {

    public String id;
    public String phone;

}
