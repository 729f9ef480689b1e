/*
 * Plays a live audio room through the application's shared real_audio_native instance, with the
 * audio path as the room key. The first startPlay takes the context as an Activity, logs the
 * cached user into that room and starts call listening. The login event marks INITIALIZED_SUCCESS
 * and enables playout with the microphone off. Later starts only re-enable playout, and stopPlay
 * disables it. Native events drive the state, and phone calls pause and resume playout.
 */
package com.snail.DoSimCard.ui.activity.cordova.plugin.audioplay;

import android.app.Activity;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.manager.UserCache;
import com.snail.real_audio.eEventType;
import com.snail.real_audio.real_audio_event;
import com.snail.real_audio.real_audio_native;
import com.rennetro.android.hybrid.log.LogUtils;

/**
 * Des：spaudio播放服务实现
 */
public class SnailAudioPlayService implements IAudioPlayService {
    public static final String TAG = QiNiuAudioPlayService.class.getSimpleName();
    private Activity mActivity;
    private real_audio_native mRealAudioNative;
    private String mAudioPath;//音频路径
    private TelephonyManager mTelephonyManager;//来电管理
    private PhoneStateListener mPhoneStateListener;//电话监听
    private boolean mStoppedByCall;//是否因通话而停止
    private IAudioPlayService.State mState = IAudioPlayService.State.UN_INITIALIZE;

    /**
     * Native event handler registered on each initialize; each handled event maps to a state
     * change or a playback call, and unlisted events are only logged.
     */
    private real_audio_event audio_event = new real_audio_event() {
        @Override
        public void on_event(eEventType e, int error, Object object) {
            LogUtils.d("event: " + e.value() + ", error: " + error + ", object: " + object);
            switch (e) {
                case event_logined:
                    changeStateAndPostEvent(IAudioPlayService.State.INITIALIZED_SUCCESS);
                    // Successful login is where playback first begins after initialize.
                    playAudio();
                    break;

                case event_user_speaking:
                    // Only this event makes the plugin's state query answer TRUE; the guard avoids
                    // rewriting the same state.
                    if (mState != IAudioPlayService.State.START_RECORD_SUCCESS) {
                        changeStateAndPostEvent(IAudioPlayService.State.START_RECORD_SUCCESS);
                    }
                    break;

                case event_user_kickoff:
                case event_asyn_logined:
                case event_room_closed:
                    // These events end playout but keep the login, so the state becomes
                    // PLAY_AUDIO_STOP and a later startPlay only re-enables playout.
                    stopPlay();
                    break;

                case event_loginfailed:
                case event_login_failed_try:
                    // Returning to UN_INITIALIZE makes the next startPlay log in again, and
                    // startTelephonyListener replaces the earlier call listener.
                    changeStateAndPostEvent(IAudioPlayService.State.UN_INITIALIZE);
                    break;
            }
        }
    };

    /**
     * Registers audio_event before logging in with the cached user id and mAudioPath as room key;
     * results are read from events, not from return values.
     */
    private void initSnailAudio() {
        if (mRealAudioNative == null) {
            // Fetched once and kept, so a repeated initialize after a login failure reuses the
            // same instance.
            mRealAudioNative = ((DoSimCardApp) mActivity.getApplication()).getRAN();
        }

        mRealAudioNative.SetEventCallback(audio_event);

        String userId = UserCache.getInstance().getUserId();

        LogUtils.d(String.format("roomKey:%s, userId:%s", mAudioPath, userId));

        mRealAudioNative.IO_Login(userId, mAudioPath, null, null, false);
    }

    @Override
    public void initialize(String audioPath, Context context) {
        // Precondition: the context must be an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) context;
        this.mAudioPath = audioPath;
        changeStateAndPostEvent(IAudioPlayService.State.INITIALIZING);
        initSnailAudio();

        startTelephonyListener();
    }

    private void changeStateAndPostEvent(IAudioPlayService.State state) {
        this.mState = state;
    }

    /**
     * Unlike QiNiuAudioPlayService, the path is used only on first start; once initialized, a
     * different path still just re-enables playout for the room already joined.
     */
    @Override
    public void startPlay(String audioPath, Context ctx) {
        if (mState == IAudioPlayService.State.UN_INITIALIZE) {
            initialize(audioPath, ctx);
        } else {
            playAudio();
        }
    }

    private void playAudio() {
        Log.d(TAG, "调用playAudio");
        // Speaking is turned off on every play, so the service only listens to the room.
        mRealAudioNative.IO_EnableSpeak(false);
        mRealAudioNative.IO_EnablePlayout(true);
    }

    @Override
    public void stopPlay() {
        // 关闭播放
        mStoppedByCall = false;
        // Playout is disabled but the room login is kept; only destroy logs out.
        mRealAudioNative.IO_EnablePlayout(false);
        changeStateAndPostEvent(IAudioPlayService.State.PLAY_AUDIO_STOP);
    }

    @Override
    public void destroy() {
        // Requires an earlier initialize, since mRealAudioNative is assigned only there.
        mRealAudioNative.IO_Logout();
        // Resetting to UN_INITIALIZE means a later startPlay logs in again.
        changeStateAndPostEvent(IAudioPlayService.State.UN_INITIALIZE);
        stopTelephonyListener();

        Log.d(TAG, String.format("Audio Player 销毁成功"));
    }

    @Override
    public IAudioPlayService.State getState() {
        return mState;
    }

    private void startTelephonyListener() {
        // Clears any listener from an earlier initialize so only one stays registered.
        stopTelephonyListener();
        mTelephonyManager = (TelephonyManager) mActivity
                .getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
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
                            // Resumes by re-enabling playout; the room login was kept during the
                            // call.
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
            // Exceptions from registration are printed and ignored, leaving playback running
            // without call handling.
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopTelephonyListener() {
        // Both fields are nulled, so later calls, such as from destroy, do nothing further.
        if (mTelephonyManager != null && mPhoneStateListener != null) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            mTelephonyManager = null;
            mPhoneStateListener = null;
        }
    }
}
