package com.snail.DoSimCard.bean.fsreponse;

/**
 * 所有可约卡段详情
 */

public class OrderingSectionModel extends DataModel {


    /**
     * value : {"phoneNoAmount":"200","operator":"移动","type":"锁号","areaInfo":"山西 运城","sectionNo":"1064506","list":[{"phoneNoAmount":"100","productId":"ZZ102800805062","areaInfo":"福建 宁德","sectionNo":"1064504","intro":"189元  尚无限升级 180元版","productSectionId":"20180508092801460"},{"phoneNoAmount":"100","productId":"ZZY8000000136","areaInfo":"云南 昆明","sectionNo":"1064525","intro":"59元  无","productSectionId":"20180513114305819"}],"operatorId":"中国移动","intro":"189元  尚无限升级 180元版"}
     */

    public ValueEntity value;


    /**
     * Only the six fields below are kept. The sample's list and operatorId keys have no field
     * here, so this class cannot supply them. phoneNoAmount and sectionNo are strings.
     */
    public static class ValueEntity {
        /**
         * phoneNoAmount : 200
         * operator : 移动
         * type : 锁号
         * areaInfo : 山西 运城
         * sectionNo : 1064506
         * list : [{"phoneNoAmount":"100","productId":"ZZ102800805062","areaInfo":"福建 宁德","sectionNo":"1064504","intro":"189元  尚无限升级 180元版","productSectionId":"20180508092801460"},{"phoneNoAmount":"100","productId":"ZZY8000000136","areaInfo":"云南 昆明","sectionNo":"1064525","intro":"59元  无","productSectionId":"20180513114305819"}]
         * operatorId : 中国移动
         * intro : 189元  尚无限升级 180元版
         */

        public String operator;
        public String type;
        public String intro;
        public String phoneNoAmount;
        public String areaInfo;
        public String sectionNo;

    }
}
