/*
 * Holds one immutable int progress value.
 */
package com.snail.DoSimCard.event;

/**
 * 进度条
 */
public class ProgressEvent {
    public final int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }
}
