/*
 * Holds the text read from the front and back of an ID card; every field starts as, and resets to,
 * an empty string.
 */
package com.snail.DoSimCard.v2.readidcard.ocr.model;

public class IDCard {

    public String frontName;

    public String frontNum;

    public String frontAddress;

    public String backIssue;

    public String backData;

    public IDCard() {
        clear();
    }

    public void clear() {
        frontName = "";
        frontNum = "";
        frontAddress = "";
        backIssue = "";
        backData = "";
    }
}
