package com.snail.DoSimCard.event;

/**
 * Holds one immutable int menu action code.
 */
public class FragmentActionMenuEvent {
    public final int action;

    public FragmentActionMenuEvent(int action) {
        this.action = action;
    }
}
