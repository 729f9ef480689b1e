/*
 * Holds display settings for an upload screen. Placeholder entries arrive as a JSON string and are
 * parsed into an array of sample-image holders.
 */
package com.snail.DoSimCard.v2.upload.model;

import com.snail.DoSimCard.utils.GsonUtils;

public class UiParams {
    public String title;
    public boolean allowFromAlbum = false;
    public String agreementTitle = "";
    public String agreementLink = "";
    public boolean debug;
    private String placeholders;
    public String headerTips = "";
    public String footerTips = "";
    public PlaceHolderModel[] holders;
    public boolean allowCancelAgree;

    /**
     * Keeps the raw JSON and parses it into holders with GsonUtils. Holders only reflects the JSON
     * once this setter runs; until then it is null unless it is assigned directly.
     */
    public void setPlaceholders(String placeholders) {
        this.placeholders = placeholders;
        holders = GsonUtils.jsonToObj(this.placeholders, PlaceHolderModel[].class);
    }

    public static class PlaceHolderModel {
        public String sampleImageUrl;
        public String indicatorText;
    }
}
