/*
 * Reply to FSNetTask.getTtbCfg for one phone number: value lists each amount (ttb, kept as a
 * String) with its description. value is null when the reply lacks it, and FSRequestHelper fills
 * it from JSON by field name.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 划账价格配置: a description per amount (ttb).
 */
public class TtbcfgListModel extends DataModel {
    private List<ValueEntity> value;

    public List<ValueEntity> getValue() {
        return value;
    }

    public void setValue(List<ValueEntity> value) {
        this.value = value;
    }

    public static class ValueEntity {
        private String ttb;
        private String desc;

        public String getTtb() {
            return ttb;
        }

        public void setTtb(String ttb) {
            this.ttb = ttb;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
