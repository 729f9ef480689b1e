/*
 * Models one page of review records. value holds page counters and a list of entries with status,
 * service type, id number, name, time, image URL, phone and description. All fields are public and
 * no logic runs here.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class ReviewedRecordModel extends DataModel {


    public ValueEntity value;

    public static class ValueEntity {
        /**
         * irequestPageNum : 1
         * ipageRowCount : 10
         * itotalRowCount : 5
         * itotalPageCount : 1
         */

        public PageEntity page;

        public List<ListEntity> list;

        public static class PageEntity {
            public int irequestPageNum;
            public int ipageRowCount;
            public int itotalRowCount;
            public int itotalPageCount;
        }

        public static class ListEntity {
            public String reviewedStatus;
            public String serviceType;
            public String idNum;
            /**
             * nID is the only numeric field in an entry, and it reads 0 when absent.
             */
            public int nID;
            public String name;
            public String time;
            public String idCardURL;
            public String phone;
            public String reviceDesc;
        }
    }
}
