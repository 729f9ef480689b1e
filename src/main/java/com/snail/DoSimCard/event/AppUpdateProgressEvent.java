/*
 * Holds one immutable int update progress value.
 */
package com.snail.DoSimCard.event;

public class AppUpdateProgressEvent {
    public final int progress;

    public AppUpdateProgressEvent(int progress) {
        this.progress = progress;
    }
}
