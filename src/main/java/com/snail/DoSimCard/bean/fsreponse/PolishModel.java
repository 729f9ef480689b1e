/*
 * Adds no fields or methods to DataModel and serves only as a separate response type.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class PolishModel extends DataModel{
}
