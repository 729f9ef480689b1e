/*
 * Empty subclass, so everything it holds comes from DataModel itself.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class UserBalanceCheckModel extends DataModel {
}
