package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

/**
 * Paged list of number sections. The sample's txt key has no field in ValueEntity, so that text is
 * not kept.
 */
public class OrderDaifenDetailModel extends DataModel {

    /**
     * value : {"page":{"itotalPageCount":51,"ipageRowCount":10,"irequestPageNum":1,"itotalRowCount":505},"list":[{"phoneNoAmount":"100","operator":"联通","areaInfo":"陕西 西安","sectionNo":"1064601","intro":"999元 冰雪少女"},{"phoneNoAmount":"100","operator":"移动","areaInfo":"内蒙古 阿拉善地区","sectionNo":"1064637","intro":"调查"},{"phoneNoAmount":"100","operator":"电信","areaInfo":"上海 上海","sectionNo":"1064611","intro":"299元 无"},{"phoneNoAmount":"100","operator":"联通","areaInfo":"山西 忻州","sectionNo":"1064643","intro":"12元 无"},{"phoneNoAmount":"100","operator":"电信","areaInfo":"新疆 伊犁","sectionNo":"1064629","intro":"128元 无"},{"phoneNoAmount":"100","operator":"联通","areaInfo":"吉林 延边","sectionNo":"1064604","intro":"99元 幸运豹"},{"phoneNoAmount":"100","operator":"电信","areaInfo":"辽宁 营口","sectionNo":"1064613","intro":"888元 888"},{"phoneNoAmount":"100","operator":"联通","areaInfo":"内蒙古 锡林郭勒盟","sectionNo":"1064607","intro":"96元 无"},{"phoneNoAmount":"100","operator":"电信","areaInfo":"广东 中山","sectionNo":"1064630","intro":"158元 无"},{"phoneNoAmount":"100","operator":"联通","areaInfo":"天津 天津","sectionNo":"1064610","intro":"长期181元档"}],"txt":"the msg body"}
     */


    public ValueEntity value;


    /**
     * Holds one page of rows plus the paging counters for the whole result.
     */
    public static class ValueEntity {
        /**
         * page : {"itotalPageCount":51,"ipageRowCount":10,"irequestPageNum":1,"itotalRowCount":505}
         * list : [{"phoneNoAmount":"100","operator":"联通","areaInfo":"陕西 西安","sectionNo":"1064601","intro":"999元 冰雪少女"},{"phoneNoAmount":"100","operator":"移动","areaInfo":"内蒙古 阿拉善地区","sectionNo":"1064637","intro":"调查"},{"phoneNoAmount":"100","operator":"电信","areaInfo":"上海 上海","sectionNo":"1064611","intro":"299元 无"},{"phoneNoAmount":"100","operator":"联通","areaInfo":"山西 忻州","sectionNo":"1064643","intro":"12元 无"},{"phoneNoAmount":"100","operator":"电信","areaInfo":"新疆 伊犁","sectionNo":"1064629","intro":"128元 无"},{"phoneNoAmount":"100","operator":"联通","areaInfo":"吉林 延边","sectionNo":"1064604","intro":"99元 幸运豹"},{"phoneNoAmount":"100","operator":"电信","areaInfo":"辽宁 营口","sectionNo":"1064613","intro":"888元 888"},{"phoneNoAmount":"100","operator":"联通","areaInfo":"内蒙古 锡林郭勒盟","sectionNo":"1064607","intro":"96元 无"},{"phoneNoAmount":"100","operator":"电信","areaInfo":"广东 中山","sectionNo":"1064630","intro":"158元 无"},{"phoneNoAmount":"100","operator":"联通","areaInfo":"天津 天津","sectionNo":"1064610","intro":"长期181元档"}]
         * txt : the msg body
         */
        public PageEntity page;
        public List<ListEntity> list;

        /**
         * In the sample, 505 rows at 10 per page give 51 pages, which is 505 / 10 rounded up. The
         * requested page number starts at 1 in the sample.
         */
        public static class PageEntity {
            /**
             * itotalPageCount : 51
             * ipageRowCount : 10
             * irequestPageNum : 1
             * itotalRowCount : 505
             */

            public int itotalPageCount;
            public int ipageRowCount;
            public int irequestPageNum;
            public int itotalRowCount;

        }

        /**
         * One section row. phoneNoAmount is a string such as "100". intro is free text whose form
         * varies between rows in the sample, so it cannot be parsed as a fixed format.
         */
        public static class ListEntity {
            /**
             * phoneNoAmount : 100
             * operator : 联通
             * areaInfo : 陕西 西安
             * sectionNo : 1064601
             * intro : 999元 冰雪少女
             */

            public String phoneNoAmount;
            public String operator;
            public String areaInfo;
            public String sectionNo;
            public String intro;

        }
    }
}
