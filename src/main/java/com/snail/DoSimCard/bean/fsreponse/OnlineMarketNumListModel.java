/*
 * Holds one page of products: ValueEntity pairs four public paging counters with a list of product
 * rows. Rows have the same fields as ProductEntity in OnlineMarketGoodDetailModel, except remark,
 * which is typed Object here.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class OnlineMarketNumListModel extends DataModel {

    public ValueEntity value;

    public static class ValueEntity {

        public PageEntity page;
        public List<ListEntity> list;

        /**
         * The counters are kept as given; nothing checks them against the size of the list.
         */
        public static class PageEntity {

            public int ipageRowCount;
            public int irequestPageNum;
            public int itotalRowCount;
            public int itotalPageCount;
        }

        public static class ListEntity {

            public String id;
            public String name;
            public String operator;
            public String province;
            public String city;
            public String price;
            public String originPrice;
            public String intro;
            public String state;
            /**
             * Typed Object, so a caller must check its runtime type before treating it as text.
             */
            public Object remark;
            public String feature;
            public String forceCombo;
            public long createTime;
            public long shelfTime;
            public String type;
            public int phonenoCount;
        }
    }
}
