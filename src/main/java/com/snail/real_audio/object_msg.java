package com.snail.real_audio;

/**
 * 消息对象: one message, filled by the native library or object_msg_sheet.AddMsg.
 */
public class object_msg {
	public int msgtype;
	public int msgid;
	public String from_userid;
	public String msgExtend;
	public long msgtime;
	public String content;

	@Override
	public String toString() {
		return "object_msg{msgtype=" + msgtype + ", msgid=" + msgid + ", from_userid=" + from_userid
				+ ", msgtime=" + msgtime + ", content=" + content + "}";
	}
}
