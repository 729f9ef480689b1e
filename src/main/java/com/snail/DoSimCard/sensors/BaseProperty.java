package com.snail.DoSimCard.sensors;

/**
 * The properties of one tracked event, serialised as the "properties" object of the event.
 */
public abstract class BaseProperty {

    /**
     * Resets the values that belong to one occurrence, so the instance can be reused.
     */
    public abstract void clear();
}
