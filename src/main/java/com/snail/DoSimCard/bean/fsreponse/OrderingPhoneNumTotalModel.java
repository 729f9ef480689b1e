/*
 * Response model whose value is a single count held as a string, as in the sample "5".
 */
package com.snail.DoSimCard.bean.fsreponse;

public class OrderingPhoneNumTotalModel extends DataModel {

    /**
     * value : 5
     */

    public String value;


}
