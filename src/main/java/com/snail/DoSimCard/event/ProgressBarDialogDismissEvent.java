package com.snail.DoSimCard.event;

/**
 * ProgressBar dialog dismissed
 */
public class ProgressBarDialogDismissEvent {

    //Marker only makes events, no variables
}
