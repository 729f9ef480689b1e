/*
 * Holds the account string bound on success as one final field.
 */
package com.snail.DoSimCard.event;

public class BindAlipaySucessEvent {
    public final String account;
    public BindAlipaySucessEvent(String account){
        this.account = account;
    }
}
