/*
 * Wraps a native real-time audio and messaging library. Callers use the native IO_ methods for
 * login, messages, audio-message recording and playback, and speech-to-text. The public On...
 * methods take event codes and payloads and forward them to the real_audio_event sink set by
 * SetEventCallback. Construction schedules a repeating task that calls IO_MainThreadCall every 500
 * ms through a Handler on the constructing thread. finalize releases the native object.
 */
package com.snail.real_audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

/**
 * 本地接口
 * 
 * **/
public class real_audio_native {
	
	static {
		// Both libraries load once, when the class is first initialized. A missing library throws
		// UnsatisfiedLinkError at that point, before any instance exists.
		System.loadLibrary("msc");
		
		System.loadLibrary("snail_real_audio_client");
	}
	
	protected real_audio_event m_event_sink = null;
	protected Context m_context = null;
	
	/**
	 * 初始化
	 * 
	 * **/
	public void IO_Init(String appid, Object context, String filepath, boolean writeLog) {
		
		// Casts the argument to Context, so passing any other object throws ClassCastException
		// here, before the native init runs.
		m_context = (Context) context;
		
		IO_Init_native(appid, context, filepath, writeLog);
	}
	
	
	public real_audio_native()
	{
		// Starts the 500 ms polling loop. Field initializers run before the constructor body, so
		// handler and runnable are already assigned at this point.
		handler.postDelayed(runnable, 500);
	}
	
	/**
	 * The no-argument Handler binds to the constructing thread's Looper. The instance must
	 * therefore be built on a thread that has one, normally the main thread, or construction
	 * throws.
	 */
	Handler handler = new Handler();
	// 每500毫秒在主线程驱动一次本地库
	Runnable runnable = new Runnable () {
		
		@Override
		public void run() {
			
			IO_MainThreadCall();
			
			// Re-posting after each call keeps a fixed 500 ms cycle running for as long as the
			// Handler's looper runs.
			handler.postDelayed(this, 500);
		}
	};
	
	/**
	 * Runs when the garbage collector finalizes this wrapper. It releases the native object first,
	 * then drops the Handler reference.
	 */
	@Override
    protected void finalize() {
		IO_Release();
		
		handler = null;
    }
	
	/**
	 * 实现或手动设置JNI回调对象
	 * 
	 * **/
	public void SetEventCallback(real_audio_event event_sink_callback)
	{
		// The new sink affects all later callbacks. If it is null, all three On... methods
		// silently drop their events.
		m_event_sink = event_sink_callback;
	}
	
	/**
	 * 初始化
	 * 
	 * **/
	protected native void IO_Init_native(String appid, Object context, String filepath, boolean writeLog);
	
	/**
	 * 释放对象
	 * 
	 * **/
	protected native void IO_Release();
	
	/**
	 * 主线程调用
	 * 
	 * **/
	protected native void IO_MainThreadCall();
	
	/**
	 * 登陆房间
	 * 
	 * **/
	public native boolean IO_Login(String userid, String roomid, String address, String port, boolean audience);
	
	/**
	 * 踢人
	 * 
	 * **/
	protected native boolean IO_KickOff(String userid);
	
	/**
	 * 封禁
	 * 
	 * **/
	public native boolean IO_BlockUser(String userid, boolean block);
	
	/**
	 * 退出
	 * 
	 * **/
	public native void IO_Logout();
	
	/**
	 * 获取登录状态
	 * 
	 * **/
	public native int IO_GetLoginStatus();
	
	/**
	 * 发送消息
	 * 
	 * **/
	public native boolean IO_SendMessage(int msgtype, String content, int msgid,
			String msgExtend, String touserid);
	
	/**
	 * 按条件获取历史消息
	 * 
	 * **/
	public native boolean IO_GetMessages(int starttime, int endtime, String from_userid);

	/**
	 * 设置房间扩展信息
	 * 
	 * **/
	public native boolean IO_SetRoomExtends(String extends_);
	
	/**
	 * 获取房间扩展信息
	 * 
	 * **/
	public native boolean IO_GetRoomExtends(object_roomExtends roomExtends);
	
	/**
	 * 获取房间内用户人数
	 * 
	 * **/
	public native int IO_UserCount();
	
	/**
	 * 按列表顺序获取用户
	 * 
	 * **/
	public native boolean IO_GetUser(int index, object_user user);
	
	/**
	 * 根据用户id获取信息
	 * 
	 * **/
	public native boolean IO_GetUserByID(String userid, object_user user);
	
	/**
	 * 开启录音音频消息
	 * 
	 * **/
	public native boolean IO_AudioMsgStartRecord(boolean playFinishSound);

	/**
	 * 关闭录音音频消息
	 * 
	 * **/
	public native boolean IO_AudioMsgStopRecord(boolean cancel);

	/**
	 * 是否正在录音
	 * 
	 * **/
	public native boolean IO_IsRecordingAudioMsg();
	
	/**
	 * 开始播放
	 * 
	 * **/
	public native boolean IO_AudioMsgStartPlay(String msgid);

	/**
	 * 停止播放
	 * 
	 * **/
	public native void IO_AudioMsgStopPlay();

	/**
	 * 是否正在播放
	 * 
	 * **/
	public native boolean IO_IsPlayingAudioMsg();
	
	/**
	 * 设置用户扩展信息
	 * 
	 * **/
	public native boolean IO_SetUserExtends(String userid, String extends_);
	
	/**
	 * 播放器设置
	 * 
	 * **/
	public native void IO_EnablePlayout(boolean enable);
	
	/**
	 * 是否开启播放
	 * 
	 * **/
	public native boolean IO_IsEnablePlayout();
	
	/**
	 * 开启或禁用说话
	 * 
	 * **/
	public native void IO_EnableSpeak(boolean enable_speak);
	
	/**
	 * 是否开启说话
	 * 
	 * **/
	public native boolean IO_IsEnableSpeak();
	
	/**
	 * 本地文件是否存在
	 * 
	 * **/
	public native boolean IO_LocalFileExist(String filepath);
	
	/**
	 * 获取消息时间跨度
	 * 
	 * **/
	public native int IO_GetMsgTimeSpan(String msgid);
	
	/**
	 * 短语音转文字
	 * 
	 * **/
	public native boolean IO_StartSTT(String msgid);
	
	/**
	 * 取消语音转文字
	 * 
	 * **/
	public native void IO_CancelSTT();
	
	/**
	 * 是否正在转换
	 * 
	 * **/
	public native boolean IO_IsSTT();
	
	/**
	 * 获取转换后文本
	 * 
	 * **/
	public native boolean IO_GetSpeechText(String msgid, object_text object_text);
	
	/**
	 * 用于设置系统的声音输出是否通过扬声器
	 * 
	 * **/
	public void SetSpeakerphoneOn(Context context, boolean isSpeakerphoneOn)
	{
		// Routes system audio output through the speakerphone when the flag is true and away from
		// it when false. It uses the context passed in, not m_context.
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setSpeakerphoneOn(isSpeakerphoneOn);
	}
	
	/**
	 * 收到一条消息
	 * 
	 * **/
	public void OnRecvOneMsg(int code, int reason, object_msg msg) {
		if(m_event_sink != null) {
			// Only the receive and send codes are forwarded. Code 28 becomes evt_msg_recv_message,
			// code 31 becomes evt_msg_send_message, and any other code, such as 32, is dropped.
			if(eEventType.evt_msg_recv_message.value() == code) {
				m_event_sink.on_event(eEventType.evt_msg_recv_message, reason, msg);
			} else if(eEventType.evt_msg_send_message.value() == code) {
				m_event_sink.on_event(eEventType.evt_msg_send_message, reason, msg);
			}
		}
	}
	
	/**
	 * 消息列表
	 * 
	 * **/
	public void OnRecvMsgSheet(int code, int reason, object_msg_sheet msgsheet) {
		if(m_event_sink != null) {
			// Always reports evt_msg_recv_msglist, whatever the code, with the whole sheet as the
			// payload.
			m_event_sink.on_event(eEventType.evt_msg_recv_msglist, reason, msgsheet);
		}
	}
	
	/**
	 * 事件消息
	 * 
	 * **/
	public void OnEventHandler(int code, int reason, String userid) {
		if(m_event_sink != null) {
			// Translates the code with eEventType.valueOf, so unlisted codes arrive as
			// event_unknown. The payload here is the user id string.
			m_event_sink.on_event(eEventType.valueOf(code), reason, userid);
		}
	}
}
