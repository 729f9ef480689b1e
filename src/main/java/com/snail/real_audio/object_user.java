package com.snail.real_audio;

/**
 * 用户对象: a user of the room, filled by IO_GetUser / IO_GetUserByID.
 */
public class object_user {
	public String userid;
	public String extends_;
	public boolean speaking;
	public boolean blocked;

	@Override
	public String toString() {
		return "object_user{userid=" + userid + ", extends=" + extends_ + ", speaking=" + speaking
				+ ", blocked=" + blocked + "}";
	}
}
