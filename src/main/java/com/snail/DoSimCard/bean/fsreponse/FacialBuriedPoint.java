package com.snail.DoSimCard.bean.fsreponse;

/**
 * 埋点数据
 */
public class FacialBuriedPoint extends DataModel {

}
