/*
 * Holds three message strings, openCard, transfer and transferStopCard, exposed only through plain
 * getters and setters with no defaults, so each one stays null until its setter runs.
 */
package com.snail.DoSimCard.bean.client;

public class ShowMsg {

    private String openCard;

    private String transfer;

    private String transferStopCard;

    public String getTransferStopCard() {
        return transferStopCard;
    }

    public void setTransferStopCard(String transferStopCard) {
        this.transferStopCard = transferStopCard;
    }

    public String getTransfer() {
        return transfer;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public String getOpenCard() {
        return openCard;
    }

    public void setOpenCard(String openCard) {
        this.openCard = openCard;
    }
}
