/*
 * Carries a balance amount with its info text, both final once constructed.
 */
package com.snail.DoSimCard.event;

/**
 * Description：UserBalanceEvent
 */
public class UserBalanceEvent {

    public final double balance;
    public final String info;

    public UserBalanceEvent(final double balance, final String info) {
        this.balance = balance;
        this.info = info;
    }

}
