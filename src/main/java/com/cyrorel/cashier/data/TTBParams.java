/*
 * A mutable record for one coin balance or voucher line, read and updated by VoucherAdapter. Every
 * string field starts as the empty string rather than null, so callers can test length or isEmpty
 * directly. An empty usage amount means nothing is chosen.
 */
package com.cyrorel.cashier.data;

/**
 * A TTB balance entry (type id "o": the coin balance) or a voucher: amount available, the amount
 * chosen to use, and whether it is ticked.
 */
public class TTBParams {
    /**
     * Public as well as reachable through its getter and setter; VoucherAdapter reads the field
     * directly.
     */
    public String amount = "";
    private String typeID = "";
    private String typeName = "";
    private String endTime = "";
    private String usageAmount = "";
    private String isSMS = "";
    /**
     * Tick state. When ticking goes through VoucherAdapter, usageAmount is set with it and cleared
     * to empty on untick.
     */
    private boolean check;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUsageAmount() {
        return usageAmount;
    }

    public void setUsageAmount(String usageAmount) {
        this.usageAmount = usageAmount;
    }

    public String getIsSMS() {
        return isSMS;
    }

    public void setIsSMS(String isSMS) {
        this.isSMS = isSMS;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
