/*
 * Holds one record in public fields with no accessors; the strings and city start as null and id
 * starts at 0.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class WriteSimModel extends DataModel{

    public ValueEntity value;

    public static class ValueEntity {

        public String addr;
        /**
         * Typed Object, so reading it needs a cast.
         */
        public Object city;
        public String dinnerInfo;
        public int id;
        public String name;
        public String phone;
        public String pkgType;
        public String pkgTypeDesc;
        public String preset;
        public String status;
        public String payAmount;
        public String idcard;
    }
}
