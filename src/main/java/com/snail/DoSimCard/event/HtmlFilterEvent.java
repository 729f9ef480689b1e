package com.snail.DoSimCard.event;

import com.snail.DoSimCard.bean.filtermodel.HtmlFilterResult;

import java.util.List;

/**
 * Pairs a long action code with a list of HtmlFilterResult entries; both fields are public and can
 * be reassigned.
 */
public class HtmlFilterEvent {
    public long actionCode;
    public List<HtmlFilterResult> result;

    /**
     * Stores the given list reference without copying it.
     */
    public HtmlFilterEvent(long actionCode, List<HtmlFilterResult> result) {
        this.actionCode = actionCode;
        this.result = result;
    }
}
