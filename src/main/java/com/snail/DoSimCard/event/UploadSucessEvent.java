/*
 * Carries one final message string set by the constructor.
 */
package com.snail.DoSimCard.event;

/**
 * Description：UploadSucessEvent
 */

public class UploadSucessEvent {

    public final String msg;

    public UploadSucessEvent(final String msg) {
        this.msg = msg;
    }

}
