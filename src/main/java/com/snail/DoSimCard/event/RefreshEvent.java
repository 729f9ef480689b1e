package com.snail.DoSimCard.event;

/**
 * This type carries no state, so any instance is interchangeable with another.
 */
public class RefreshEvent {
    // Marker only makes events, no variables
}
