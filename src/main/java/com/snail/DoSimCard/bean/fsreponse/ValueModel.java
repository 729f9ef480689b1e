/*
 * Adds one public String value to DataModel, which stays null until assigned.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class ValueModel extends DataModel {
    public String value;
}
