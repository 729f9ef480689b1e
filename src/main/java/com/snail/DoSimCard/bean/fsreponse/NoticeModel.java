/*
 * Declares a BaseDataModel subtype with only inherited members.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class NoticeModel extends BaseDataModel{
}
