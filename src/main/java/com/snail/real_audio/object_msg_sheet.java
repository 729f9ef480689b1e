/*
 * Collects messages in insertion order. AddMsg builds one object_msg from its separate fields and
 * appends it, and GetSize and GetMsgItem read the messages back by position. The backing list is a
 * Vector, so each individual call is synchronized.
 */
package com.snail.real_audio;

import java.util.Vector;

/**
 * C++对象消息表
 * 
 * **/
public class object_msg_sheet {
	
	protected Vector<object_msg> msgvec = new Vector<object_msg>();
	
	public object_msg_sheet() {}
	
	public void Clear() {
		this.msgvec.clear();
	}
	
	public void AddMsg(int msgtype, int msgid, String from_userid, String msgExtend, long msgtime, String content) {
		
		object_msg msg = new object_msg();
		msg.msgtype = msgtype;
		msg.msgid = msgid;
		msg.from_userid = from_userid;
		msg.msgExtend = msgExtend;
		msg.msgtime = msgtime;
		msg.content = content;
		
		this.msgvec.add(msg);
	}
	
	public int GetSize() {
		return this.msgvec.size();
	}
	
	public object_msg GetMsgItem(int index) {
		
		int size = this.msgvec.size();
		
		// A negative or out-of-range index returns null instead of throwing, so callers must check
		// the result.
		if(size > 0 && index >= 0 && index < size) {
			return this.msgvec.get(index);
		}
		
		return null;
	}
}
