/*
 * Public-field model whose obj carries a nested tutubi object of four strings. Unlike the data
 * variant, obj.tutubi is an object and the next-module fields are strings.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class TransferModulePhoneModel extends DataModel {

    public ValueEntity value;

    public static class ValueEntity {
        public ObjEntity obj;
        public String nextModulConfig;
        public String nextModulName;

        public static class ObjEntity {
            public String revieweType;
            public String phone;
            public String msgStatus;
            public String newCustNum;
            /**
             * An object rather than a string, so code reading it must check for null before
             * reaching its four fields.
             */
            public TutubiEntity tutubi;
            public String ctreatTime;
            public String status;
            public String userCheck;
            public String oldCustNum;
            public String newName;
            public String oldName;

            public static class TutubiEntity {
                public String amounts;
                public String callPkgs;
                public String coupons;
                public String giveAmounts;

            }
        }
    }

}
