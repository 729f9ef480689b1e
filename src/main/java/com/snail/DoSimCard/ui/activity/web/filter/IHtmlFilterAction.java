package com.snail.DoSimCard.ui.activity.web.filter;

/**
 * The contract for an HTML filter element: lifecycle actions, plus key, value and validity
 * strings.
 */
public interface IHtmlFilterAction {
    void reset();
    void focus();
    void destroy();
    String key();
    String value();
    String valid();
}
