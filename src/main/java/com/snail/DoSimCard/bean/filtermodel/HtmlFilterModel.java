/*
 * Holds the description of one filter input as public strings, keyed by filterindex, with no
 * logic.
 */
package com.snail.DoSimCard.bean.filtermodel;

public class HtmlFilterModel {
    public String filtername;
    public String filterindex;//key
    public String filterplaceholder;
    public String keyboardtype;
    public String filterinput;
    public String defaultvalue;
    public String options;

}
