/*
 * Bean for a push payload: id, type and cTitle are plain strings with no checks, so an unexpected
 * type value, neither "0" nor "1", passes through unchanged to whoever reads it.
 */
package com.snail.DoSimCard.bean;

/**
 * Payload of a push message (JSON).
 */
public class MessageInfo {
    private String id;
    /** "0" notice, "1" message */
    private String type;
    private String cTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getcTitle() {
        return cTitle;
    }

    public void setcTitle(String cTitle) {
        this.cTitle = cTitle;
    }
}
