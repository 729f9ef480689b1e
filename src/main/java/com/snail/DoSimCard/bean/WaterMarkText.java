/*
 * Text watermark settings kept on top of the target size from WaterMark: the string, its colour
 * and pixel size, and the grid it repeats in. Every setter stores its value as given, with no
 * range checks.
 */
package com.snail.DoSimCard.bean;

/**
 * A text mark repeated in a grid of rows by columns.
 */
public class WaterMarkText extends WaterMark {
    private String text;
    /** ARGB colour */
    private int textColor;
    /** px */
    private int textSize;
    /**
     * rows and columns start at 1, so a mark whose grid is never set is one by one; nothing here
     * stops 0 or negative values.
     */
    private int rows = 1;
    private int columns = 1;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }
}
