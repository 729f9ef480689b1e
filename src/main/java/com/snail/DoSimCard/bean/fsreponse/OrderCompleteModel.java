/*
 * Response model for a paged list of completed orders: value pairs paging counters with a list of
 * company entries, and each entry holds string totals plus its own list of detail rows.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * 号段约卡领取完结单详情
 */

public class OrderCompleteModel extends DataModel {

    public ValueEntity value;

    public static class ValueEntity {
        public PageEntity page;
        public List<ListEntity> list;

        /**
         * Paging counters; in the sample, 2 total rows at 1 row per page give 2 total pages, with
         * page 1 requested.
         */
        public static class PageEntity {
            /**
             * itotalPageCount : 2
             * ipageRowCount : 1
             * irequestPageNum : 1
             * itotalRowCount : 2
             */

            public int itotalPageCount;
            public int ipageRowCount;
            public int irequestPageNum;
            public int itotalRowCount;

        }

        /**
         * The totals are strings, so summing or comparing them needs parsing first.
         */
        public static class ListEntity {

            public String phoneNoTotalAmount;
            public String phoneNoTotalCnt;
            public String company;
            /**
             * Null unless filled; each row also carries its amount as a string.
             */
            public List<DetailListEntity> detailList;

            public static class DetailListEntity {
                /**
                 * phoneNoAmount : 100
                 * productId : ZZ102800805071
                 * areaInfo : 山东 济南
                 * sectionNo : 1064649
                 * intro : 49元  无
                 * productSectionId : 20180507104626130
                 */

                public String phoneNoAmount;
                public String productId;
                public String areaInfo;
                public String sectionNo;
                public String intro;
                public String productSectionId;
            }
        }
    }
}
