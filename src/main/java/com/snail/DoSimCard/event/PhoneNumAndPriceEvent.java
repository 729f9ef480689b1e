/*
 * Pairs a phone number with its price, held as a float, in two final fields.
 */
package com.snail.DoSimCard.event;

public class PhoneNumAndPriceEvent {

    public final String phoneNum;
    public final float phoneNumPrice;

    public PhoneNumAndPriceEvent(String phoneNum, float phoneNumPrice){
        this.phoneNum = phoneNum;
        this.phoneNumPrice = phoneNumPrice;
    }
}
