/*
 * Plays a stream through PLMediaPlayer with a small state machine shared by its callbacks. The
 * first startPlay stores the application context, requests music focus, prepares the player
 * asynchronously and starts call listening. onPrepared marks INITIALIZED_SUCCESS and starts
 * playback, and info code 10005 sets START_RECORD_SUCCESS. stopPlay releases the player and sets
 * PLAY_AUDIO_STOP, after which playAudio prepares a new player instead of starting. An off-hook
 * call stops playback and the return to idle resumes it.
 */
package com.snail.DoSimCard.ui.activity.cordova.plugin.audioplay;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.rennetro.android.hybrid.log.LogUtils;

import java.io.IOException;

/**
 * Des：语音播放服务实现
 */
public class QiNiuAudioPlayService implements IAudioPlayService {
	public static final String TAG = "QiNiuAudioPlayService";
	private Context mCtx;

	private PLMediaPlayer mMediaPlayer;//语音服务播放器实体
	/**
	 * Read by the plugin for state queries; written from player and call callbacks and from the
	 * public methods.
	 */
	private IAudioPlayService.State mState = IAudioPlayService.State.UN_INITIALIZE;
	private Handler mMainHandler;//主线程Handler

	private String mAudioPath;//音频路径
	private TelephonyManager mTelephonyManager;//来电管理

	private AVOptions mAVOptions;//播放器配置
	private PhoneStateListener mPhoneStateListener;//电话监听
	/**
	 * True only when an off-hook call stopped active playback, so idle resumes only playback that
	 * a call interrupted.
	 */
	private boolean mStoppedByCall;//是否因通话而停止

	/**
	 * Creates and wires the player only when none exists, then sets the current path and starts
	 * asynchronous preparation; onPrepared later starts playback.
	 */
	private void prepareMediaPlayer() throws IOException {
		if (mMediaPlayer == null) {
			mMediaPlayer = new PLMediaPlayer(mCtx, mAVOptions);
			// 设置是否循环播放
			mMediaPlayer.setLooping(false);
			mMediaPlayer.setOnPreparedListener(new PLOnPreparedListener() {
				@Override
				public void onPrepared(int i) {
					Log.d(TAG, "media player 初始化成功" + i);
					//状态改变
					changeStateAndPostEvent(IAudioPlayService.State.INITIALIZED_SUCCESS);
					playAudio();
				}
			});


			mMediaPlayer.setOnCompletionListener(new PLOnCompletionListener() {
				@Override
				public void onCompletion() {
					Log.d(TAG, "audio 播放完成");
				}
			});

			mMediaPlayer.setOnErrorListener(new PLOnErrorListener() {
				@Override
				public boolean onError(int errorCode) {
					Log.e(TAG, String.format("on error listener 当前 audio 播放器状态为 %d", errorCode));
					// After an error the state is PLAY_AUDIO_STOP, so the next playAudio prepares
					// the existing player again rather than calling start.
					changeStateAndPostEvent(IAudioPlayService.State.PLAY_AUDIO_STOP);
					return false;
				}
			});

			mMediaPlayer.setOnInfoListener(new PLOnInfoListener() {
				@Override
				public void onInfo(int arg1, int arg2) {
					Log.d(TAG, "onInfo --- " + arg1);
					switch (arg1) {
						// Code 10005 is the only info code that changes state here; all others are
						// just logged.
						case 10005:
							if (mState != IAudioPlayService.State.START_RECORD_SUCCESS) {
								changeStateAndPostEvent(IAudioPlayService.State.START_RECORD_SUCCESS);
							}
							break;
						default:
							break;
					}
				}
			});
			// Holds a partial wake lock during playback so the CPU keeps running with the screen
			// off.
			mMediaPlayer.setWakeMode(mCtx, PowerManager.PARTIAL_WAKE_LOCK);
		}
		// Runs for a new or reused player, so whatever path is in mAudioPath at this moment is
		// what gets prepared.
		mMediaPlayer.setDataSource(mAudioPath);
		mMediaPlayer.prepareAsync();
	}

	@Override
	public void initialize(String audioPath, Context context) {
		try {
			// Keeps the application context rather than the caller's, so the player and system
			// services do not hold an activity.
			this.mCtx = context.getApplicationContext();
			this.mMainHandler = new Handler(Looper.getMainLooper());
			this.mAudioPath = audioPath;

			// initAudioOptions must run before prepareMediaPlayer, which builds the player from
			// mAVOptions.
			changeStateAndPostEvent(IAudioPlayService.State.INITIALIZING);
			//初始化操作以及系统声音抢夺
			initAudioOptions();
			requestAndroidAudioService();
			//初始化MediaPlayer
			prepareMediaPlayer();
			//监听来去电
			startTelephonyListener();

		} catch (IOException e) {
			LogUtils.e(e.getMessage());
			changeStateAndPostEvent(IAudioPlayService.State.UN_INITIALIZE);
		}
	}

	/**
	 * Only records the state; nothing else is notified.
	 */
	private void changeStateAndPostEvent(IAudioPlayService.State state) {
		this.mState = state;
	}

	/**
	 * First use initializes with the given path. Afterwards a different non-null path stops and
	 * releases the player, so playAudio sees PLAY_AUDIO_STOP and prepares the new path. A null or
	 * identical path just calls playAudio.
	 */
	@Override
	public synchronized void startPlay(String audioPath, Context ctx) {
		if (mState == IAudioPlayService.State.UN_INITIALIZE) {
			initialize(audioPath, ctx);
		} else {
			if (audioPath != null && !audioPath.equals(mAudioPath)) {
				stopPlay();
				mAudioPath = audioPath;
			}
			playAudio();
		}
	}

	private void playAudio() {
		Log.d(TAG, "调用playAudio");
		// After a stop or error the player must be prepared again; onPrepared then calls back here
		// with INITIALIZED_SUCCESS and reaches start.
		if (mState == IAudioPlayService.State.PLAY_AUDIO_STOP) {
			//初始化MediaPlayer
			try {
				prepareMediaPlayer();
			} catch (IOException e) {
				LogUtils.e(e.getMessage());
				changeStateAndPostEvent(IAudioPlayService.State.UN_INITIALIZE);
			}
			return;
		}
		//开始播放音频
		if (mMediaPlayer != null) {
			mMediaPlayer.start();
		}
	}

	@Override
	public synchronized void stopPlay() {
		// 释放
		mStoppedByCall = false;
		destroyMediaPlayer();
		changeStateAndPostEvent(IAudioPlayService.State.PLAY_AUDIO_STOP);
	}

	/**
	 * Leaves mState unchanged, so getState still reports the last state after release.
	 */
	@Override
	public void destroy() {
		if (mMainHandler != null) {
			mMainHandler.removeCallbacksAndMessages(null);
		}
		stopTelephonyListener();
		destroyMediaPlayer();
		destroyAndroidAudioService();
		
		Log.d(TAG, String.format("Audio Player 销毁成功"));
	}

	@Override
	public IAudioPlayService.State getState() {
		return mState;
	}

	/**
	 * Shares the instance lock with startPlay and stopPlay; once the field is nulled, repeated
	 * calls do nothing.
	 */
	private synchronized void destroyMediaPlayer() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	private void destroyAndroidAudioService() {
		if (mCtx != null) {
			AudioManager audioManager = (AudioManager) mCtx.getSystemService(Context.AUDIO_SERVICE);
			audioManager.abandonAudioFocus(null);
		}
	}

	private void requestAndroidAudioService() {
		if (mCtx != null) {
			AudioManager audioManager = (AudioManager) mCtx.getSystemService(Context.AUDIO_SERVICE);
			// Requests lasting music-stream focus with no listener, so focus changes from other
			// apps are not reacted to here.
			audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		}
	}

	private void initAudioOptions() {
		// 配置 option
		mAVOptions = new AVOptions();

		// 连接超时时间
		mAVOptions.setInteger("timeout", 10 * 1000);

		// 设置是否开启硬解码，0 代表不开启，1 代表开启
		mAVOptions.setInteger("mediacodec", 0);
	}


	private void startTelephonyListener() {
		// Unregisters any earlier listener first, so repeated initialization does not register
		// two.
		stopTelephonyListener();
		mTelephonyManager = (TelephonyManager) mCtx.getSystemService(Context.TELEPHONY_SERVICE);
		if (mTelephonyManager == null) {
			Log.e(TAG, "Failed to initialize TelephonyManager!!!");
			return;
		}

		mPhoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				super.onCallStateChanged(state, incomingNumber);
				switch (state) {
					case TelephonyManager.CALL_STATE_IDLE:
						Log.d(TAG, "PhoneStateListener: CALL_STATE_IDLE");
						if (mStoppedByCall) {
							mStoppedByCall = false;
							// Resumes through playAudio, which sees PLAY_AUDIO_STOP and prepares a
							// fresh player for mAudioPath.
							playAudio();
						}
						break;
					case TelephonyManager.CALL_STATE_RINGING:
						Log.d(TAG, "PhoneStateListener: CALL_STATE_RINGING: " + incomingNumber);
						break;
					case TelephonyManager.CALL_STATE_OFFHOOK:
						Log.d(TAG, "PhoneStateListener: CALL_STATE_OFFHOOK");
						if (mState != IAudioPlayService.State.PLAY_AUDIO_STOP) {
							stopPlay();
							// Set after stopPlay because stopPlay clears the flag.
							mStoppedByCall = true;
						}
						break;
				}
			}
		};
		try {
			// Any exception from registration is printed and ignored, leaving playback without
			// call handling.
			mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void stopTelephonyListener() {
		// Both fields are nulled, so a second call does nothing.
		if (mTelephonyManager != null && mPhoneStateListener != null) {
			mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
			mTelephonyManager = null;
			mPhoneStateListener = null;
		}
	}
}
