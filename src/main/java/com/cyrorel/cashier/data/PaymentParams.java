/*
 * Holds the fields of one payment request as public strings, plus a few accessors that choose or
 * convert values. getExt reads the shared DataCache singleton to decide which extension field
 * applies, so its result depends on the global recharge state at call time. toString builds a log
 * line in which the card number, card password and signature are masked.
 */
package com.cyrorel.cashier.data;

/**
 * params实体。
 */
public class PaymentParams {
    public String gameid;
    public String merchantid;
    public String money;
    public int platformid;
    public String callback;
    public String orderno;
    public String backendurl;
    public String fontendurl;
    public String productname;
    public String productdesc;
    public String clientip;
    public String account;
    public String password;
    public String bankcd;
    public String cardpwd;
    public String cardno;
    public String payexpired;
    public String aid;
    public String mode;
    public String sign;
    public String key;
    public String showhead;
    public String ext;
    public String cardtype;
    public String smscode = null;
    public String createMobileOrderExt; // 手机充值扩展参数，可以不用赋值。
    public String mobileNo = null;

    // 默认7
    public String issuer = "7";
    public String imprestmode;
    public String tgt;

    /**
     * When DataCache's isRecharge flag is set, this returns createMobileOrderExt, and ext is
     * ignored even if it is set. Otherwise it returns ext.
     */
    public String getExt() {
        return !DataCache.getInstance().isRecharge ? ext : createMobileOrderExt;
    }

    /**
     * Parses the string amount: "12.5" gives 12.5 and null gives 0.0. A non-numeric string makes
     * Double.valueOf throw NumberFormatException.
     */
    public Double getMoney() {
        return money != null ? Double.valueOf(money) : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The identity hash prefix lets log lines from the same instance be matched with each
        // other.
        sb.append("[").append(hashCode()).append("]");
        sb.append("[");
        sb.append("callback=").append(callback);
        sb.append("orderno=").append(orderno);
        sb.append(",merchantid=").append(merchantid);
        sb.append(",money=").append(money);
        sb.append(",platformid=").append(platformid);
        sb.append(",bankcd=").append(bankcd);
        sb.append(",payexpired=").append(payexpired);
        sb.append(",clientip=").append(clientip);
        sb.append(",productname=").append(productname);
        sb.append(",backendurl=").append(backendurl);
        sb.append(",fontendurl=").append(fontendurl);
        sb.append(",gameid=").append(gameid);
        sb.append(",account=").append(account);
        sb.append(",issuer=").append(issuer);
        sb.append(",imprestmode=").append(imprestmode);
        sb.append(",mode=").append(mode);
        sb.append(",showhead=").append(showhead);
        // Goes through getExt, so the logged value follows the same recharge switch as real use.
        sb.append(",ext=").append(getExt());
        sb.append(",smscode=").append(smscode);
        sb.append(",cardtype=").append(cardtype);
        // A masked field shows null when unset and "***" otherwise, so the log reveals only
        // whether it was filled. password, key and mobileNo are not written at all.
        sb.append(",cardno=").append(cardno == null ? null : "***");
        sb.append(",cardpwd=").append(cardpwd == null ? null : "***");
        sb.append(",mode=").append(mode);
        sb.append(",sign=").append(sign == null ? null : "***");
        sb.append("]");

        return sb.toString();
    }
}
