/*
 * Maps a paged balance-change list: page counters plus records whose fields are identical to
 * B2bBalanceDetail.ValueEntity. Here configMap sits inside the value object instead of at the top
 * level.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class B2bBalanceList extends DataModel {

    public ValueEntity value;

    public static class ValueEntity {

        public String configMap;
        public PageEntity page;
        public List<ListEntity> list;

        /**
         * Plain int counters, so they read 0 when unset.
         */
        public static class PageEntity {
            public int ipageRowCount;
            public int irequestPageNum;
            public int itotalPageCount;
            public int itotalRowCount;
        }

        /**
         * This class is separate from B2bBalanceDetail.ValueEntity even though the fields match,
         * so a change to one record shape must also be made in the other.
         */
        public static class ListEntity {
            public String id;
            public String userId;
            public String account;
            public String originalAmount;
            public long createTime;
            public long updateTime;
            public String updateAmount;
            public String operateAmount;
            public String operateId;
            //T1-充值T2-提现
            public String opType;
            //渠道编码
            public String opChannel;
            public String serialId;
        }
    }
}
