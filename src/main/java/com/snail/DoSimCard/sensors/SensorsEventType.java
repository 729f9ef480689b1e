package com.snail.DoSimCard.sensors;

/**
 * 埋点事件类型
 */
public class SensorsEventType {

    //上报事件
    public final static String TRACK = "track";
}
