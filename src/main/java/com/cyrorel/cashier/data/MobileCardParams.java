package com.cyrorel.cashier.data;

/**
 * A prepaid-card type shown in the card grid, and whether it is the chosen one.
 */
public class MobileCardParams {
    private String cardName;
    private String cardType;
    private boolean check;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
