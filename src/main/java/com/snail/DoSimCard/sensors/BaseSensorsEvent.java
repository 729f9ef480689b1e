package com.snail.DoSimCard.sensors;

/**
 * One tracked event, serialised to JSON as {"distinct_id", "type", "event", "time",
 * "properties"}: who did it, the kind of record ("track"), the event name, when (ms since epoch, as
 * text) and its properties.
 */
public abstract class BaseSensorsEvent {

    protected String distinct_id;
    protected String type;
    protected String event;
    protected String time;
    protected BaseProperty properties;

    public BaseSensorsEvent(String userId, String type, String name) {
        this.distinct_id = userId;
        this.type = type;
        this.event = name;
    }

    public String getDistinct_id() {
        return distinct_id;
    }

    public String getType() {
        return type;
    }

    public String getEvent() {
        return event;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public BaseProperty getProperties() {
        return properties;
    }

    /**
     * Resets what belongs to one occurrence, so the event can be sent again.
     */
    public abstract void clear();
}
