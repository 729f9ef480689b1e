/*
 * Defines the contract the auction plugin uses to drive audio: start and stop with a path and
 * context, release resources, and read a lifecycle State.
 */
package com.snail.DoSimCard.ui.activity.cordova.plugin.audioplay;

import android.content.Context;

import com.snail.DoSimCard.ui.activity.cordova.plugin.audioplay.exception.InitializeException;

/**
 * Des：语音播放接口定义
 */
public interface IAudioPlayService {

	void initialize(String audioPath, Context ctx) throws InitializeException;

	/**
	 * 开始播放
	 */
	void startPlay(String audioPath, Context ctx);
	
	/**
	 * 停止播放
	 */
	void stopPlay();

	/**
	 * 销毁处理
	 */
	void destroy();

	/**
	 * 获取当前状态
	 *
	 * @return IAudioPlayService.State
	 */
	IAudioPlayService.State getState();

	/**
	 * 状态
	 */
	enum State {
		UN_INITIALIZE,
		INITIALIZING,
		INITIALIZED_SUCCESS,
		/**
		 * The plugin's state query treats only this value as playing.
		 */
		START_RECORD_SUCCESS,
		PREPARE_PAUSE_RECORD,
		PLAY_AUDIO_STOP
	}
}
