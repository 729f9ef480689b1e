/*
 * Builds a write-card tracking event: it fills the base event with the current user id, the track
 * type and the write_card name, then attaches a WriteCardProperty for the given business type.
 */
package com.snail.DoSimCard.sensors;

import com.snail.DoSimCard.manager.UserCache;

/**
 * 写卡相关事件
 */
public class WriteCardEvent extends BaseSensorsEvent {

    public WriteCardEvent(String bizType) {
        super(UserCache.getInstance().getUserId(),
                SensorsEventType.TRACK,
                SensorsEventName.WRITE_CARD);
        //写卡的property
        properties = new WriteCardProperty(bizType);
    }

    @Override
    public void clear() {
        if (null != properties) {
            time = null;
            //内部清空
            properties.clear();
        }
    }
}
