/*
 * Declares a DataModel subtype that adds no fields or methods.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class NewOrderModel extends DataModel{
}
