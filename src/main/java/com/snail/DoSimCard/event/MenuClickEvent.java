package com.snail.DoSimCard.event;

/**
 * This type carries no state, so receivers react to its type alone.
 */
public class MenuClickEvent {
    // Marker only makes events, no variables
}
