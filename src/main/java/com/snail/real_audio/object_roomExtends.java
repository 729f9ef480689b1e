package com.snail.real_audio;

/**
 * 房间扩展信息: filled by IO_GetRoomExtends.
 */
public class object_roomExtends {
	public String extends_;
}
