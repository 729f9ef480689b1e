/*
 * Pairs a long action code with a String map of parameters; the map reference is stored as passed,
 * not copied.
 */
package com.snail.DoSimCard.event;

import java.util.Map;

/**
 * filter event;
 */
public class FilterEvent {
    /**
     * Not final, so it can be reassigned after construction, unlike params.
     */
    public long actionCode;
    public final Map<String, String> params;

    public FilterEvent(long actionCode, Map<String, String> params) {
        this.actionCode = actionCode;
        this.params = params;
    }
}
