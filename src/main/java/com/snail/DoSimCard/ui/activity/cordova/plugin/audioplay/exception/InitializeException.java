/*
 * Checked exception carrying a message and its underlying cause.
 */
package com.snail.DoSimCard.ui.activity.cordova.plugin.audioplay.exception;

public class InitializeException extends Exception {

    public InitializeException(String msg, Throwable cause){
        super(msg, cause);
    }
}
