/*
 * Holds the free-card earnings reply as a value object with one list row per activity. Names and
 * amounts are both text, so a screen can show them directly but must parse amounts before adding
 * them.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 免费卡收益, one row per activity.
 */
public class FreeCardStyleModel extends DataModel {
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    public static class ValueEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {
            private String activityName;
            /**
             * A String here, unlike the double amounts in the daily list model, so the two replies
             * cannot share parsing code.
             */
            private String amounts;

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public String getAmounts() {
                return amounts;
            }

            public void setAmounts(String amounts) {
                this.amounts = amounts;
            }
        }
    }
}
