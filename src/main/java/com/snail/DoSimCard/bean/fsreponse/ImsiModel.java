package com.snail.DoSimCard.bean.fsreponse;

/**
 * Public fields with no accessors. Each is null if the response omits it.
 */
public class ImsiModel extends DataModel {

    public ValueEntity value;

    public static class ValueEntity {
        public String imsi;
        public String msgCenter;
        public String iccid;
    }
}
