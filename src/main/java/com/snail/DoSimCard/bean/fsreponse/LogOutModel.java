package com.snail.DoSimCard.bean.fsreponse;

/**
 * Adds no fields, so only what DataModel carries is read from this response.
 */
public class LogOutModel extends DataModel {
}
