/*
 * Holds one page of recharge-reward rows together with the paging block that says where that page
 * sits. The value object pairs page and list, so a screen loading more rows reads page to decide
 * whether to ask again and appends list. All reward figures stay as text.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Desc: 充值奖励记录 (paged).
 */
public class ActMoneyRechargeModel extends DataModel {
    /**
     * Null when the reply carries no value object, so read page and list only after checking it.
     */
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Groups paging state and rows because both arrive in the same value object of one reply.
     */
    public static class ValueEntity {
        private PageEntity page;
        private List<ListEntity> list;

        public PageEntity getPage() {
            return page;
        }

        public void setPage(PageEntity page) {
            this.page = page;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * Paging state of one reply: irequestPageNum is the page answered, itotalPageCount the number of pages.
         */
        public static class PageEntity {
            /**
             * An int with Java's default 0, so a reply without the key reads as zero pages rather
             * than failing; irequestPageNum equal to this (e.g. page 3 of 3) marks the last page.
             */
            private int itotalPageCount;
            private int itotalRowCount;
            /**
             * Also defaults to 0 when absent, which is below the first page; compare it with
             * itotalPageCount before requesting the next one.
             */
            private int irequestPageNum;
            private int ipageRowCount;

            public int getItotalPageCount() {
                return itotalPageCount;
            }

            public void setItotalPageCount(int itotalPageCount) {
                this.itotalPageCount = itotalPageCount;
            }

            public int getItotalRowCount() {
                return itotalRowCount;
            }

            public void setItotalRowCount(int itotalRowCount) {
                this.itotalRowCount = itotalRowCount;
            }

            public int getIrequestPageNum() {
                return irequestPageNum;
            }

            public void setIrequestPageNum(int irequestPageNum) {
                this.irequestPageNum = irequestPageNum;
            }

            public int getIpageRowCount() {
                return ipageRowCount;
            }

            public void setIpageRowCount(int ipageRowCount) {
                this.ipageRowCount = ipageRowCount;
            }
        }

        /**
         * One reward row; price, reward and rewardTime are Strings, so they must be parsed before
         * any sum or sort.
         */
        public static class ListEntity {
            private String phone;
            private String price;
            private String reward;
            private String rewardTime;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getReward() {
                return reward;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public String getRewardTime() {
                return rewardTime;
            }

            public void setRewardTime(String rewardTime) {
                this.rewardTime = rewardTime;
            }
        }
    }
}
