package com.snail.DoSimCard.bean.fsreponse;

/**
 * Here value is a single string rather than a nested object.
 */
public class JiedeUrlModel extends DataModel {

    public String value;
}
