/*
 * Carries the inputs of one recharge request as public fields with matching getters and setters.
 * The accessors add no checks, so either the fields or the accessors can be used. amount defaults
 * to 1, and every other field starts as null or 0 until it is set.
 */
package com.cyrorel.cashier.data;

import com.cyrorel.cashier.net.base.BillingSecurity;

import org.json.JSONObject;

/**
 * reChargeParams实体。
 */
public class ReChargeParams {
    public String loginAcc;
    public String loginAid;

    public String cburl;
    public String tgt;

    /**
     * Starts at 1 rather than 0, so a request built without calling setAmount still carries an
     * amount of 1.
     */
    public int amount = 1;
    public String mobileNum;

    public JSONObject cbextJson;
    public String productName;

    public String ttbiz;
    public int shmoney;
    public String imprestType;
    public BillingSecurity billingSecurity;

    public String getImprestType() {
        return imprestType;
    }

    public void setImprestType(String imprestType) {
        this.imprestType = imprestType;
    }


    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTtbiz() {
        return ttbiz;
    }

    public void setTtbiz(String ttbiz) {
        this.ttbiz = ttbiz;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public int getShmoney() {
        return shmoney;
    }

    public void setShmoney(int shmoney) {
        this.shmoney = shmoney;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public BillingSecurity getBillingSecurity() {
        return billingSecurity;
    }

    /**
     * Stores the reference as given, and null is accepted. Later changes made through the same
     * object show through getBillingSecurity.
     */
    public void setBillingSecurity(BillingSecurity billingSecurity) {
        this.billingSecurity = billingSecurity;
    }

    public String getLoginAcc() {
        return loginAcc;
    }

    public void setLoginAcc(String loginAcc) {
        this.loginAcc = loginAcc;
    }

    public String getLoginAid() {
        return loginAid;
    }

    public void setLoginAid(String loginAid) {
        this.loginAid = loginAid;
    }

    public String getCburl() {
        return cburl;
    }

    public void setCburl(String cburl) {
        this.cburl = cburl;
    }

    public String getTgt() {
        return tgt;
    }

    public void setTgt(String tgt) {
        this.tgt = tgt;
    }

    public JSONObject getCbextJson() {
        return cbextJson;
    }

    /**
     * Keeps the caller's JSONObject itself rather than a copy, so later edits to that object show
     * through getCbextJson.
     */
    public void setCbextJson(JSONObject cbextJson) {
        this.cbextJson = cbextJson;
    }
}
