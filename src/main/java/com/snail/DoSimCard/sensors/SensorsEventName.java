package com.snail.DoSimCard.sensors;

/**
 * 埋点的事件名称
 */
public class SensorsEventName {

    //写卡事件名称
    public final static String WRITE_CARD = "write_card";
}
