/*
 * Nests an object of eleven public string fields inside a public value, with no accessors.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class TransferModuleDataModel extends DataModel {

    public ValueEntity value;

    public static class ValueEntity {
        public ObjEntity obj;
        /**
         * Typed Object, so any value fits and callers must cast before use, which fails at runtime
         * if the type differs.
         */
        public Object nextModulConfig;
        public Object nextModulName;
        public static class ObjEntity {
            public String phone;
            public String revieweType;
            public String status;
            public String msgStatus;
            public String newCustNum;
            public String userCheck;
            /**
             * A plain string here, while the phone variant of this model holds a nested object
             * under the same name.
             */
            public String tutubi;
            public String newName;
            public String ctreatTime;
            public String oldCustNum;
            public String oldName;
        }
    }

}
