/*
 * Models a process made of business steps. data holds a rule string and the bizProes list, and
 * each step carries its own rule, sort key, step number, module code and name, and several int
 * ids, all in public fields.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class ProcessModel extends DataModel{


    public DataEntity data;


    public static class DataEntity {
        public String rule;
        public List<BizProesEntity> bizProes;

        public static class BizProesEntity {
            public String rule;
            public int iSort;
            public int bizId;
            public int id;
            public String modCode;
            public int step;
            public String modName;
            /**
             * modAct is typed Object, so no structure is fixed for it here and callers must cast
             * it.
             */
            public Object modAct;
            public String statusRule;
            public int processId;
            public int platformId;

        }
    }
}
