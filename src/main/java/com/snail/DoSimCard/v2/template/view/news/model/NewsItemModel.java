/*
 * Holds one news line: a flag label and a title, each with a color string that the views pass to
 * Color.parseColor. All four values are set once in the constructor and read through getters.
 */
package com.snail.DoSimCard.v2.template.view.news.model;

public class NewsItemModel {
    String flagcolor;
    String flag;
    String titlecolor;
    String title;

    public NewsItemModel(String flagcolor, String flag, String titlecolor, String title) {
        this.flagcolor = flagcolor;
        this.flag = flag;
        this.titlecolor = titlecolor;
        this.title = title;
    }

    public String getFlagColor() { return flagcolor; }
    public String getFlag() { return flag; }
    public String getTitleColor() { return titlecolor; }
    public String getTitle() { return title; }
}
