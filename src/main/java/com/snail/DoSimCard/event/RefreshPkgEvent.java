package com.snail.DoSimCard.event;

/**
 * This type carries no state. Receivers act on the type alone.
 */
public class RefreshPkgEvent {
    // Marker only makes events, no variables
}
