/*
 * Carries one int count on top of DataModel. value is package-private, reads 0 when never set, and
 * is reached through its getter and setter.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class ReturnCount extends DataModel {

    /**
     * value : 0
     */

    int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
