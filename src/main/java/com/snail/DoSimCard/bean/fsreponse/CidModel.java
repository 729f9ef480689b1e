package com.snail.DoSimCard.bean.fsreponse;

/**
 * Title: 评价等待时间的cid
 */
public class CidModel extends DataModel {
}
