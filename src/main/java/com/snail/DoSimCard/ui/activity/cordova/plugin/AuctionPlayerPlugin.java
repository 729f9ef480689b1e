/*
 * Lets a web page control live auction audio through the hybrid engine. exec routes action "100"
 * to start or stop playback from a JSON argument, and action "101" to a state query that answers
 * "TRUE" or "FALSE"; other actions are ignored. The plugin owns one SnailAudioPlayService created
 * in its constructor. destroy releases that service only once it has left UN_INITIALIZE.
 */
package com.snail.DoSimCard.ui.activity.cordova.plugin;

import android.util.Log;

import com.snail.DoSimCard.ui.activity.cordova.plugin.audioplay.IAudioPlayService;
import com.snail.DoSimCard.ui.activity.cordova.plugin.audioplay.SnailAudioPlayService;
import com.tortetro.fastdev.util.LogUtils;
import com.rennetro.android.hybrid.engine.SHEngine;
import com.rennetro.android.hybrid.model.JsMessage;
import com.rennetro.android.hybrid.plugin.SHPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des：拍卖语音播放控制
 */
public class AuctionPlayerPlugin extends SHPlugin {
	private static final String TAG = "AuctionPlayerPlugin";

	private IAudioPlayService mAudioPlayService;//语音播放控制

	private static final String AUCTION_ACTION_KEY = "action";
	private static final String AUCTION_PLAYER_PLAY_URL_KEY = "url";//语音播放url

	private static final String AUCTION_PLAY_ACTION_NO = "100";//播放控制
	private static final String AUCTION_RECORDER_STATE_NO = "101";//查询播放状态

	private static final String AUCTION_RECORDER_ACTION_ON = "1";//开始播放
	private static final String AUCTION_RECORDER_ACTION_OFF = "0";//停止播放

	public AuctionPlayerPlugin(SHEngine engine) {
		super(engine);
		this.mAudioPlayService = new SnailAudioPlayService();
	}

	@Override
	public void exec(String action, String callbackId, String rawArgs) throws JSONException {
		Log.d(TAG, String.format("action %s , callbackId %s , rawArgs %s", action, callbackId, rawArgs));
		// Unknown action codes fall through without replying to the callback, and a JSONException
		// from bad rawArgs propagates to exec's caller.
		switch (action) {
			case AUCTION_PLAY_ACTION_NO:
				handleAudioPlayerAction(rawArgs);
				break;
			case AUCTION_RECORDER_STATE_NO:
				handleAudioPlayerState(callbackId);
				break;
		}
	}


	private void handleAudioPlayerState(String callbackId) {
		// TRUE only in START_RECORD_SUCCESS, which the Snail service sets on its user-speaking
		// event; INITIALIZED_SUCCESS or PLAY_AUDIO_STOP answer FALSE.
		String recodingSate = mAudioPlayService.getState() == IAudioPlayService.State
				.START_RECORD_SUCCESS ? "TRUE" : "FALSE";
		JsMessage message = JsMessage.SuccessMessage(callbackId, recodingSate);
		engine.addMsg(message);
	}

	private void handleAudioPlayerAction(String rawArgs) throws JSONException {
		// rawArgs must be a JSON object with an "action" string, for example
		// {"action":"1","url":"room1"} to start and {"action":"0"} to stop; a missing key throws
		// JSONException.
		JSONObject auctionObj = new JSONObject(rawArgs);
		String action = auctionObj.getString(AUCTION_ACTION_KEY);
		LogUtils.d(String.format("action type: %s ", action));
		switch (action) {
			case AUCTION_RECORDER_ACTION_ON:
				String url = auctionObj.getString(AUCTION_PLAYER_PLAY_URL_KEY);
				LogUtils.d(String.format("play url : %s ", url));
				// The engine's activity is passed as the Context, which SnailAudioPlayService
				// casts to Activity on its first start.
				mAudioPlayService.startPlay(url, engine.getActivity());
				break;
			case AUCTION_RECORDER_ACTION_OFF:
				mAudioPlayService.stopPlay();
				break;
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		LogUtils.d("执行Audio play销毁操作 当前状态为" + mAudioPlayService.getState());
		// Skips release when the service never initialized or its login failed, so destroy's
		// logout call does not run on a native handle that was never fetched.
		if (mAudioPlayService.getState() != IAudioPlayService.State.UN_INITIALIZE) {
			mAudioPlayService.destroy();
		}
	}
}
