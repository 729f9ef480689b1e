/*
 * Carries the name of a closed activity so a receiver can test whether it matches a given class.
 */
package com.snail.DoSimCard.event;

/**
 * Activity page closed event
 */
public class ActivityCloseEvent {

    public ActivityCloseEvent(String activity) {
        this.activity = activity;
    }

    private String activity;

    /**
     * Compares against Class.getName(), so the stored text must be the fully qualified name, with
     * a $ for nested classes; if activity is null the result is false.
     */
    public boolean isSame(Class clz){
        return clz.getName().equals(activity);
    }
}
