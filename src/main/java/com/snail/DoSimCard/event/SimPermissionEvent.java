/*
 * Carries a single public flag saying whether permission was granted; the flag stays mutable.
 */
package com.snail.DoSimCard.event;

/**
 * Description：SimPermissionEvent
 */

public class SimPermissionEvent {

    public boolean hasPermission;

    public SimPermissionEvent(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

}
