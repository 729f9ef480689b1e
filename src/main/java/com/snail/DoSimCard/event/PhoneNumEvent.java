/*
 * Holds one final phone number string.
 */
package com.snail.DoSimCard.event;

/**
 * 已实人卡合一的号码
 */
public class PhoneNumEvent {
    public final String phone;

    public PhoneNumEvent(String phone) {
        this.phone = phone;
    }
}
