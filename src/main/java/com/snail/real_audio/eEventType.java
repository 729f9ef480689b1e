/*
 * Maps the integer event codes used by the native audio library to enum constants and back. Each
 * constant gets its code through the private constructor, value() returns it, and valueOf(int)
 * does the reverse lookup with a switch. The codes are sparse: 4, 7, 14–20, 29 and others have no
 * constant. Any code without a case resolves to event_unknown rather than failing.
 */
package com.snail.real_audio;

/**
 * 事件类型
 * 
 * **/
public enum eEventType {
	/* 未知 */
	event_unknown(0),
	/* 登录成功 */
	event_logined(1), 
	/* 登录失败 */
	event_loginfailed(2),
	/* 登录失败 继续尝试 */
	event_login_failed_try(3),
	/* 有一个用户加入 */
	event_user_logined(5),
	/* 有一个用户离开 */
	event_user_leave(6), 
	/* 被踢 */
	event_user_kickoff(8), 
	/* 说话被禁止 */
	event_disable_speaking(9),
	/* 异步登录成功 */
	event_asyn_logined(10),
	/* 房间被关闭 */
	event_room_closed(11),
	/* 用户扩展信息改变 */
	event_user_extends_changed(12),
	/* 用户电话状态改变 */
	event_user_phone_state_changed(13),
	
	/* 录制音频消息成功 */
	evt_audiomsg_recordsucceed(21),
	/* 录制音频消息失败 */
	evt_audiomsg_recordfailed(22),
	/* 录制音频消息完成 正在上传中 */
	evt_audiomsg_record_uploading(23),
	/* 开始播放音频消息 */
	evt_audiomsg_startplay(24),
	/* 播放音频消息失败 */
	evt_audiomsg_playfailed(25),
	/* 播放音频消息成功 */
	evt_audiomsg_playsucceed(26),
	/* 播放音频消息 正在下载中 */
	evt_audiomsg_playdownloading(27),
	
	/* 接收到一条消息 */
	evt_msg_recv_message(28),
	/* 接收到消息列表 */
	evt_msg_recv_msglist(30),
	/* 发送消息成功 */
	evt_msg_send_message(31),
	/* 获取消息结果 */
	evt_msg_get_message(32),
	
	/* 短语音转文字 */
	evt_msg_stt_result(33),
	
	/* 房间模式改变 */
	event_room_mode_changed(49),
	/* 用户说话 */
	event_user_speaking(50),
	/* 房间创建成功 */
	event_room_created(60),
	/* 房间扩展信息改变 */
	event_room_extends_changed(1020);
	
	/**
	 * Holds the constant's numeric code. The constructor overwrites the 0 initializer for every
	 * constant.
	 */
	private int value = 0;

	public int value() {
		return this.value;
	}

	/**
	 * Overloads the implicit enum valueOf(String) with an int parameter, so an int argument
	 * selects this lookup. For example, valueOf(30) gives evt_msg_recv_msglist, and valueOf(4)
	 * falls through to the default.
	 */
	public static eEventType valueOf(int value) {
		switch (value) {
		case 0:
			return eEventType.event_unknown;
		case 1:
			return eEventType.event_logined;
		case 2:
			return eEventType.event_loginfailed;
		case 3:
			return eEventType.event_login_failed_try;
		case 5:
			return eEventType.event_user_logined;
		case 6:
			return eEventType.event_user_leave;
		case 8:
			return eEventType.event_user_kickoff;
		case 9:
			return eEventType.event_disable_speaking;
		case 10:
			return eEventType.event_asyn_logined;
		case 11:
			return eEventType.event_room_closed;
		case 12:
			return eEventType.event_user_extends_changed;
		case 13:
			return eEventType.event_user_phone_state_changed;
			
		case 21:
			return eEventType.evt_audiomsg_recordsucceed;
		case 22:
			return eEventType.evt_audiomsg_recordfailed;
		case 23:
			return eEventType.evt_audiomsg_record_uploading;
		case 24:
			return eEventType.evt_audiomsg_startplay;
		case 25:
			return eEventType.evt_audiomsg_playfailed;
		case 26:
			return eEventType.evt_audiomsg_playsucceed;
		case 27:
			return eEventType.evt_audiomsg_playdownloading;
			
		case 28:
			return eEventType.evt_msg_recv_message;
		case 30:
			return eEventType.evt_msg_recv_msglist;
		case 31:
			return eEventType.evt_msg_send_message;
		case 32:
			return eEventType.evt_msg_get_message;
			
		case 33:
			return eEventType.evt_msg_stt_result;
			
		case 49:
			return eEventType.event_room_mode_changed;
		case 50:
			return eEventType.event_user_speaking;
		case 60:
			return eEventType.event_room_created;
		case 1020:
			return eEventType.event_room_extends_changed;
		// Unlisted codes such as 4, 29 or any negative number map to event_unknown, so a code with
		// no case here is reported as unknown.
		default:
			return eEventType.event_unknown;
		}
	}

	/**
	 * Stores the code from each constant's declaration. The switch in valueOf must list the same
	 * numbers for a round trip to hold: event_room_extends_changed stores 1020, and valueOf(1020)
	 * returns it.
	 */
	private eEventType(int value) {
		this.value = value;

	}
}
