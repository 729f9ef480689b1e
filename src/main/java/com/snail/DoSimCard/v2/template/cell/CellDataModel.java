/*
 * Plain mutable holder for one item in a cell: an image URL, an action string, a title and an
 * optional extra value, with public fields and a debug string of all four.
 */
package com.snail.DoSimCard.v2.template.cell;

public class CellDataModel {
    public String imageUrl;
    public String action;
    public String title;
    public String extend;

    public CellDataModel(String imageUrl, String action, String title, String extend) {
        this.imageUrl = imageUrl;
        this.action = action;
        this.title = title;
        this.extend = extend;
    }

    /**
     * Leaves extend null, which toString then prints as the text null.
     */
    public CellDataModel(String imageUrl, String action, String title) {
        this.imageUrl = imageUrl;
        this.action = action;
        this.title = title;
    }

    @Override
    public String toString() {
        return "BaseDataModel{" +
                "imageUrl='" + imageUrl + '\'' +
                ", action='" + action + '\'' +
                ", title='" + title + '\'' +
                ", extend='" + extend + '\'' +
                '}';
    }
}
