/*
 * Extends BaseDataModel rather than DataModel and adds one smsTimeout value, kept as a string, so
 * callers must parse it before using it as a number.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class SdkInitModel extends BaseDataModel{

    /**
     * smsTimeout : 30
     */


    private String smsTimeout;

    public String getSmsTimeout() {
        return smsTimeout;
    }

    public void setSmsTimeout(String smsTimeout) {
        this.smsTimeout = smsTimeout;
    }
}
