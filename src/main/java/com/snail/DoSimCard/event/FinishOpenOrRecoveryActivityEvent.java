package com.snail.DoSimCard.event;

/**
 * Event to finish the open number / Recovery activity page
 */
public class FinishOpenOrRecoveryActivityEvent {
    // Marker only makes events, no variables
}
