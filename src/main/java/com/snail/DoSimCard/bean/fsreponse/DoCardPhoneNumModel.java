/*
 * Holds the phone number submission response. value carries the next module name and config plus
 * an ObjEntity customer record, whose public fields mirror the sample payload.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * title: 自动办卡 提交手机号码 返回
 */

public class DoCardPhoneNumModel extends DataModel {


    public ValueEntity value;

    public static class ValueEntity {
        public ObjEntity obj;
        public String nextModulName;
        public String nextModulConfig;

        public static class ObjEntity {
            /**
             * customId : f96bcc97fc364dd5b6090c2712f21300
             * userName :
             * userPhone :
             * cardType : idcard
             * idcardType :
             * idcardNumber :
             * idcardAddr :
             * idcardOverTime :
             * pc : 2016102307541811106036274
             * userAddr :
             * contactsName : null
             * contactsPhon :
             * id : null
             * birthDay : null
             * idcardURL : null
             */

            public String customId;
            /**
             * Most text fields here are empty strings in the sample rather than null, so checks
             * need to cover both cases.
             */
            public String userName;
            public String userPhone;
            public String cardType;
            public String idcardType;
            public String idcardNumber;
            public String idcardAddr;
            public String idcardOverTime;
            public String pc;
            public String userAddr;
            /**
             * The Object-typed fields contactsName, id, birthDay and idcardURL are null in the
             * sample; check the runtime type before casting any of them.
             */
            public Object contactsName;
            public String contactsPhon;
            public Object id;
            public Object birthDay;
            public Object idcardURL;
        }
    }
}
