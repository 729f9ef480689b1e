/*
 * Defines nothing of its own beyond the DataModel it extends.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class UserCheckModel extends DataModel {
}
