/*
 * Holds a help page reply; unlike the other models, the payload sits under item, not value, so
 * callers read getItem() and check it for null.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * Desc: 说明页: a title and its HTML text.
 */
public class HintModel extends DataModel {
    /**
     * paramName is the title and paramValue the HTML text.
     */
    private ItemEntity item;

    public ItemEntity getItem() {
        return item;
    }

    public void setItem(ItemEntity item) {
        this.item = item;
    }

    public static class ItemEntity {
        private String paramName;
        private String paramValue;

        public String getParamName() {
            return paramName;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public String getParamValue() {
            return paramValue;
        }

        public void setParamValue(String paramValue) {
            this.paramValue = paramValue;
        }
    }
}
