/*
 * Holds the remaining resources response: value with a user name and the remaining flow, voice and
 * message sizes as text.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * title: 自助办卡 剩余资源返回
 */

public class BuyPkgRemainModel extends DataModel {


    public ValueEntity value;

    public static class ValueEntity {
        public String userName;
        public String flowRemainSize;
        public String voiceRemainSize;
        public String msgRemainSize;
    }
}
