package com.snail.DoSimCard.event;

/**
 * An event that answers one request: the action code tells the receiver which request it belongs
 * to.
 */
public class ActionCodeEvent {

    private final long actionCode;

    public ActionCodeEvent(long actionCode) {
        this.actionCode = actionCode;
    }

    public long getActionCode() {
        return actionCode;
    }
}
