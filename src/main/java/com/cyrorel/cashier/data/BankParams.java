/*
 * A mutable holder for a bank card's fields, with a check flag for the selected row in a list.
 * Identity rests only on bank code, card type and the first and last digits. Two entries with
 * different bind ids, holders or phones therefore still compare equal. equals and hashCode use the
 * same four fields, so the class behaves consistently as a key in hash-based collections.
 */
package com.cyrorel.cashier.data;

import android.text.TextUtils;

/**
 * A bank card for quick pay: either a bound card from the bank list (bind id, first and last
 * digits) or the card being bound (number, holder, identity, phone, and for a credit card
 * (type 2) its CVV2 and expiry).
 */
public class BankParams {
    private String bankCode;
    private String bindId;
    private String bindValidThru;
    private String cvv2;
    private String cardLastNum;
    private String cardTopNum;
    private String cardName;
    private String cardNum;
    private int cardType;
    private String phone;
    private String userName;
    private String idengtityNum;
    private String idengtityType;
    /**
     * Has a setter but no getter in this class.
     */
    private String merchantAccount;
    private int cardQuota;
    /**
     * Selection state for the list UI; it takes no part in equals or hashCode.
     */
    private boolean check;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getBindValidThru() {
        return bindValidThru;
    }

    public void setBindValidThru(String bindValidThru) {
        this.bindValidThru = bindValidThru;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getCardLastNum() {
        return cardLastNum;
    }

    public void setCardLastNum(String cardLastNum) {
        this.cardLastNum = cardLastNum;
    }

    public String getCardTopNum() {
        return cardTopNum;
    }

    public void setCardTopNum(String cardTopNum) {
        this.cardTopNum = cardTopNum;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdengtityNum() {
        return idengtityNum;
    }

    public void setIdengtityNum(String idengtityNum) {
        this.idengtityNum = idengtityNum;
    }

    public String getIdengtityType() {
        return idengtityType;
    }

    public void setIdengtityType(String idengtityType) {
        this.idengtityType = idengtityType;
    }

    public void setMerchantAccount(String merchantAccount) {
        this.merchantAccount = merchantAccount;
    }

    /**
     * Single-payment limit of the card; 0 when the bank list gives none.
     */
    public int getCardQuota() {
        return cardQuota;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * The same card: same bank, card type, first and last digits.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(o instanceof BankParams)) {
            return false;
        }
        BankParams other = (BankParams) o;
        // TextUtils.equals treats two nulls as equal, so two cards that both lack a field can
        // still match.
        return cardType == other.cardType && TextUtils.equals(bankCode, other.bankCode)
                && TextUtils.equals(cardTopNum, other.cardTopNum)
                && TextUtils.equals(cardLastNum, other.cardLastNum);
    }

    @Override
    public int hashCode() {
        // String concatenation turns a null field into "null", so hashing never throws. Equal
        // cards give the same string and type, and so the same hash. For example, bank code "B",
        // digits "6222" and "1234", type 1 give the hash of "B62221234" times 31 plus 1.
        return (bankCode + cardTopNum + cardLastNum).hashCode() * 31 + cardType;
    }
}
