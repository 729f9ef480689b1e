/*
 * Carries a combo id and phone number, both fixed by the constructor; the order is combo id first,
 * then number.
 */
package com.snail.DoSimCard.event;

/**
 * Phone number writes event of SIM card
 */
public class PhonePoolWriteCardEvent {
    private String comboId;
    private String phoneNum;

    public PhonePoolWriteCardEvent(String comboId, String phoneNum){
        this.comboId=comboId;
        this.phoneNum=phoneNum;
    }

    public String getComboId() {
        return comboId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
