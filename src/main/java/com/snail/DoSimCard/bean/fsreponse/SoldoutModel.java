/*
 * Response type adding no fields or methods of its own beyond DataModel.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class SoldoutModel extends DataModel{

}
