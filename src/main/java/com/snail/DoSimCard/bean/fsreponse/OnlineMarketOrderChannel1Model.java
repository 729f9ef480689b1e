/*
 * Holds the values of an order response and builds a URL from them. ValueEntity is a bean made
 * only of String fields. getUrl takes one, reads each declared field by reflection, and joins
 * field names and values after cashUrl. Because the key names come from the Java field names,
 * adding, removing or renaming a field in ValueEntity changes the parameters in the URL.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.lang.reflect.Field;

public class OnlineMarketOrderChannel1Model extends DataModel {


    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * getUrl picks up each field by its Java name, so these names also serve as URL parameter
     * names.
     */
    public static class ValueEntity {

        private String orderno;
        private String merchantid;
        private String money;
        private String clientip;
        private String productname;
        private String backendurl;
        private String fontendurl;
        private String gameid;
        private String account;
        private String imprestmode;
        private String mode;
        private String ext;
        private String sign;
        private String showhead;
        /**
         * Used as the base of the URL in getUrl and left out of its query string.
         */
        private String cashUrl;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getMerchantid() {
            return merchantid;
        }

        public void setMerchantid(String merchantid) {
            this.merchantid = merchantid;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }


        public String getClientip() {
            return clientip;
        }

        public void setClientip(String clientip) {
            this.clientip = clientip;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getBackendurl() {
            return backendurl;
        }

        public void setBackendurl(String backendurl) {
            this.backendurl = backendurl;
        }

        public String getFontendurl() {
            return fontendurl;
        }

        public void setFontendurl(String fontendurl) {
            this.fontendurl = fontendurl;
        }

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }


        public String getImprestmode() {
            return imprestmode;
        }

        public void setImprestmode(String imprestmode) {
            this.imprestmode = imprestmode;
        }


        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }


        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }


        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }


        public String getShowhead() {
            return showhead;
        }

        public void setShowhead(String showhead) {
            this.showhead = showhead;
        }


        public String getCashUrl() {
            return cashUrl;
        }

        public void setCashUrl(String cashUrl) {
            this.cashUrl = cashUrl;
        }
    }


    // Builds cashUrl followed by a query string of all other fields, read by reflection.
    public static final String getUrl(ValueEntity body) {
        // Stays empty when body is null, so a null body gives an empty string rather than an
        // exception.
        String fullUrl = "";

        if (body != null) {
            StringBuilder sb = new StringBuilder();

            // Java promises no particular order for getDeclaredFields, so this code does not fix
            // the order of parameters in the result.
            Field[] declaredFields = body.getClass().getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                // The fields are private, so access must be enabled before field.get can read
                // them.
                field.setAccessible(true);
                String key;
                key = field.getName();

                if (key.equals("cashUrl")) {
                    continue;
                }

                Object val = null;
                try {
                    val = field.get(body);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                // Adds the leading ? once, on the first field that is not cashUrl, even if every
                // value turns out to be null.
                if(sb.length() == 0) {
                    sb.append("?" );
                }
                // A null field writes no key=value pair. Values are appended as toString returns
                // them, with no URL encoding.
                if (val != null) {
                    sb.append(key);
                    sb.append("=");
                    sb.append(val.toString());
                }
                // A separator follows every array entry except the last index, whether or not a
                // pair was written. For example, orderno "A1" followed by a null merchantid gives
                // "?orderno=A1&&" before the next field.
                if (i + 1 < declaredFields.length) {
                    sb.append("&");
                }
            }

            // String concatenation turns a null cashUrl into the text null in front of the query.
            fullUrl = body.getCashUrl() + sb.toString();
        }


        return fullUrl;
    }
}
