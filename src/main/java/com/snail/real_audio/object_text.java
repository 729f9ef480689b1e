package com.snail.real_audio;

/**
 * 语音转文字结果: the text of an audio message, filled by IO_GetSpeechText.
 */
public class object_text {
	public String msgid;
	public String text;
}
