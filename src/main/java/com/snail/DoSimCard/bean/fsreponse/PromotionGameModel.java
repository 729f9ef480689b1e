package com.snail.DoSimCard.bean.fsreponse;

/**
 * Declares no fields of its own; only DataModel's fields are read.
 */
public class PromotionGameModel extends DataModel {
}
