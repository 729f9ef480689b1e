package com.snail.real_audio;

/**
 * 事件回调: the native library's events, with the error code and the event's object (a user id,
 * an object_msg, an object_msg_sheet, ...).
 */
public abstract class real_audio_event {

	public abstract void on_event(eEventType event, int error, Object object);
}
