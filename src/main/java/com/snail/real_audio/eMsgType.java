/*
 * Maps the integer message-type codes 0, 1, 2 and 10 to enum constants and back. valueOf(int)
 * returns msg_unknown for any other code, such as 3.
 */
package com.snail.real_audio;

/**
 * 消息类型
 * 
 * **/
public enum eMsgType {
	/* 未知 */
	msg_unknown(0),
	/* 文本消息 */
	msg_text(1),
	/* 语音消息 */
	msg_audio(2),
	/* 命令消息 */
	msg_cmd(10)
	;
	
	private int value = 0;

	public int value() {
		return this.value;
	}

	public static eMsgType valueOf(int value) {
		switch (value) {
		case 0:
			return eMsgType.msg_unknown;
		case 1:
			return eMsgType.msg_text;
		case 2:
			return eMsgType.msg_audio;
		case 10:
			return eMsgType.msg_cmd;
		default:
			return eMsgType.msg_unknown;
		}
	}

	private eMsgType(int value) {
		this.value = value;

	}
}
