package com.snail.DoSimCard.bean.fsreponse;

/**
 * title: 办卡
 */

public class BuyPackagesModel extends DataModel {
}
