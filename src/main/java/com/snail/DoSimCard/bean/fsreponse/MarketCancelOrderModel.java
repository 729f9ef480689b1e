package com.snail.DoSimCard.bean.fsreponse;

/**
 * Adds no fields. The outcome is carried only by what DataModel holds.
 */
public class MarketCancelOrderModel extends DataModel {
}
