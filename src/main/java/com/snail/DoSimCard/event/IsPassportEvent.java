package com.snail.DoSimCard.event;

/**
 * Event to check whether it is a passport
 */
public class IsPassportEvent {
    public final boolean passport;

    /**
     * Final, so a receiver cannot flip the flag after the event is sent.
     */
    public IsPassportEvent(boolean passport) {
        this.passport = passport;
    }
}
