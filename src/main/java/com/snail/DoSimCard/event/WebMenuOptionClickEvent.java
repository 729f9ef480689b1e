/*
 * Wraps a menu action string, set once in the constructor and read through getAction.
 */
package com.snail.DoSimCard.event;

/**
 * Description：WebMenuOptionClickEvent
 */
public class WebMenuOptionClickEvent {

    private String action;

    public WebMenuOptionClickEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
