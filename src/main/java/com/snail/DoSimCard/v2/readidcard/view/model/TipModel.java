/*
 * Holds one line of device usage tip text, flagged as either a step title or that step's body
 * text.
 */
package com.snail.DoSimCard.v2.readidcard.view.model;

public class TipModel {

    public boolean isTitle;

    public String content;

    public TipModel(String content, boolean isTitle) {
        this.isTitle = isTitle;
        this.content = content;
    }
}
