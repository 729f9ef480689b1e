/*
 * Pairs a filter key, filterindex, with the value entered for it.
 */
package com.snail.DoSimCard.bean.filtermodel;

public class HtmlFilterResult {

    public String filterindex;//key
    public String value;
}
