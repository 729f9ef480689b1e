package com.snail.DoSimCard.bean.fsreponse;

/**
 * Title: 数据模型
 */
public class DataModel extends BaseDataModel {
}
