/*
 * Holds the card process steps as a list of ValueEntity records, each with module, business,
 * process and rule identifiers as text.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * title: 自动办卡 查询所有流程
 */

public class DoCardModel extends DataModel {


    public List<ValueEntity> value;

    public static class ValueEntity {
        public String modCode;
        public String modName;
        public String bizId;
        public String id;
        public String processId;
        public String step;
        public String statusRule;
        /**
         * Typed Object, so its runtime type depends on the payload and must be checked before a
         * cast.
         */
        public Object nextOpt;
        public String modId;
        public String platformId;
        public String ruleConf;
    }
}
