/*
 * Holds an order confirmation response as public fields: order number, money, URLs, merchant id,
 * sign and product name as strings, with several fields typed as Object.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class B2bConfirmOrderModel extends DataModel {

    public ValueEntity value;

    public static class ValueEntity {
        public String orderno;
        public String money;
        /**
         * Object-typed fields carry no static type, so callers must check or cast before using
         * them.
         */
        public Object account;
        public Object mode;
        public String backendurl;
        public String clientip;
        public Object ext;
        public String merchantid;
        public String sign;
        public Object gameid;
        public Object showhead;
        public Object imprestmode;
        public String fontendurl;
        public String productname;
        public String cashUrl;
    }
}
