package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 客户端配置: each entry names a feature (cfuncName) and carries its settings as a JSON string (conf).
 */
public class DicClientModel extends DataModel {
    private List<ValueEntity> value;

    public List<ValueEntity> getValue() {
        return value;
    }

    public void setValue(List<ValueEntity> value) {
        this.value = value;
    }

    public static class ValueEntity {
        private String cfuncName;
        private String conf;

        public String getCfuncName() {
            return cfuncName;
        }

        public void setCfuncName(String cfuncName) {
            this.cfuncName = cfuncName;
        }

        public String getConf() {
            return conf;
        }

        public void setConf(String conf) {
            this.conf = conf;
        }
    }
}
