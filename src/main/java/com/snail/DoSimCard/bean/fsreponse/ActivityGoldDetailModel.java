/*
 * Models an activity-account response: a value object with an account total and a list of
 * per-activity rows, each giving reward, activity type, frozen amount, name and page type as
 * strings. It adds only the value field and its accessors to DataModel, with no logic of its own.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc:fs活动账户
 */
public class ActivityGoldDetailModel extends DataModel{

    /**
     * Null until set, so callers check getValue() before reading the total or the rows.
     */
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * The total is stored as given and is never computed from or checked against the rows in the
     * list.
     */
    public static class ValueEntity {

        private String rewardSum;//账户总
        private List<ListEntity> list;//列表

        public String getRewardSum() {
            return rewardSum;
        }

        public void setRewardSum(String rewardSum) {
            this.rewardSum = rewardSum;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Every field is a string with a plain getter and setter, so reward and frozen amounts are
         * neither parsed nor validated here, and unset fields read as null.
         */
        public static class ListEntity {

            private String activityReward;//活动金额
            private String activityType;//活动类型
            private String freezeReward;//冻结金额
            private String activityName;//活动名称
            private String pageType;//页面类型


            public String getActivityReward() {
                return activityReward;
            }

            public void setActivityReward(String activityReward) {
                this.activityReward = activityReward;
            }

            public String getActivityType() {
                return activityType;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }

            public String getFreezeReward() {
                return freezeReward;
            }

            public void setFreezeReward(String freezeReward) {
                this.freezeReward = freezeReward;
            }

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public String getPageType() {
                return pageType;
            }

            public void setPageType(String pageType) {
                this.pageType = pageType;
            }
        }
    }
}
