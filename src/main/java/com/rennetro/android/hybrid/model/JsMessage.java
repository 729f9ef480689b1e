/*
 * Carries a reply to a JavaScript call: the id of the waiting call, a SUCCESS or FAIL status, and
 * a result string. Plugins build one with the constructor or the static factories and hand it to
 * the engine with addMsg.
 */
package com.rennetro.android.hybrid.model;

/**
 * JS回调消息体
 */

public class JsMessage {
	
	public enum Status {
		SUCCESS, 
		FAIL
	}
	
	private String callbackId;
	private Status status;
	private String result;
	
	public JsMessage(String id, Status status, String result){
		this.callbackId = id;
		this.status = status;
		this.result = result;
	}
	
	/**
	 * Failure with an empty result string, for callers with no detail to report.
	 */
	public static JsMessage ErrorMessage(String callId){
		return new JsMessage(callId, Status.FAIL, "");
	}

	public static JsMessage ErrorMessage(String callId, String result){
		return new JsMessage(callId, Status.FAIL, result);
	}

	public static JsMessage SuccessMessage(String callId, String result){
		return new JsMessage(callId, Status.SUCCESS, result);
	}
	
	public String getCallbackId() {
		return callbackId;
	}
	public Status getStatus() {
		return status;
	}
	
	@Override
	public String toString() {
		return "JsMessage{" +
				"callbackId='" + callbackId + '\'' +
				", status=" + status +
				", result='" + result + '\'' +
				'}';
	}
}
