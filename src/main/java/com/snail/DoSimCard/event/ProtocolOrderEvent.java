/*
 * Holds one final order id string.
 */
package com.snail.DoSimCard.event;

public class ProtocolOrderEvent {
    public final String orderId;

    public ProtocolOrderEvent(String orderId) {
        this.orderId = orderId;
    }
}
