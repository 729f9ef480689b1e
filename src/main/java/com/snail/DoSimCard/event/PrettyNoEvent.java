/*
 * Groups a long action code with a list of feature strings and a list of price ranges.
 */
package com.snail.DoSimCard.event;

import com.snail.DoSimCard.bean.fsreponse.PretteyNoTypeModel;

import java.util.List;

/**
 * pretty no query response event
 */
public class PrettyNoEvent {
    /**
     * There is no constructor, so every field starts at 0 or null and must be assigned directly.
     */
    public long actionCode;
    public List<String> featureList;
    public List<PretteyNoTypeModel.PriceRange> priceRanges;
}
