/*
 * Holds one page of order records: value.list carries the rows and value.page the paging counts,
 * all in public fields with no accessors.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class ZifeiInfoModel extends DataModel {

    public ValueEntity value;

    public static class ValueEntity {

        /**
         * list starts null and the PageEntity ints start at 0 when unset, so both need checks
         * before use.
         */
        public List<ListEntity> list;

        public PageEntity page;

        public static class PageEntity {

            public int ipageRowCount;
            public int itotalRowCount;
            public int irequestPageNum;
            public int itotalPageCount;
        }

        public static class ListEntity {

            public String orderType;
            public String price;
            public String status;
            public String account;
            public String chargeType;
            public String deliveryStatus;
            public String creatTime;
            public String goodsName;
            public String resource;
            public String orderId;
            public String phone;
        }
    }
}
