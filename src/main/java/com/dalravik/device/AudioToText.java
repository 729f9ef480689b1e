/*
 * Connects native code to a cloud speech recognizer: the native side passes its instance handle to
 * init, which sets up the speech SDK and a recognizer fed from an external audio stream, then
 * registers a shared direct buffer with native code. Native code fills that buffer with audio and
 * calls writeAudio with a byte count, and those bytes are passed to the recognizer. Recognizer
 * callbacks add text fragments to mResult and send the joined text to native code on the last
 * fragment. Status and errors flow back through UpdateStatus. Calls are expected in the order
 * init, start, repeated writeAudio, then stop or cancel.
 */
package com.dalravik.device;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import java.nio.ByteBuffer;

public class AudioToText {
    private static String TAG = "AudioToText";
    private Context mContext;
    /**
     * Handle passed back on every native call; zero means init has not yet configured a
     * recognizer.
     */
    private long mNativeInstance;
    private SpeechRecognizer mAsr;
    private String mResult;
    /**
     * Shared with native code, which writes audio into it; writeAudio always reads from index 0.
     */
    private ByteBuffer mByteBuffer;
    public native void CacheResult(long aInstance, String aResult);
    public native void CacheBufferAddress(long aInstance, ByteBuffer aBuffer);
    public native void UpdateStatus(long aInstance, int aStatus);
    public native int NeedMoreSpeechData(long aInstance);
    static {
        System.loadLibrary("msc");
    }
    /**
     * Static, so createUtility runs at most once per process even when several instances exist.
     */
    private static SpeechUtility speech;

    // Status Codes:
    public int eCreateInstFailed = 11;
    public int eDisableCloudEngine = 12;
    public int eDisableAudioSource = 13;
    public int eDisableResultType = 14;
    public int eWriteDataFailed = 15;
    /**
     * Begin and end of speech are reported through the same UpdateStatus channel as the failure
     * codes, as are raw SDK error codes from onError.
     */
    public int eSTTBeginofSpeech = 16;
    public int eSTTEndofSpeech = 17;

    public AudioToText(ContextRef aContextRef) {
        mContext = aContextRef.getContext();
        mNativeInstance = 0;
        // Holds 4096 bytes, so writeAudio with a length above 4096 throws
        // BufferUnderflowException.
        mByteBuffer = ByteBuffer.allocateDirect(4096);
    }

    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败,错误码："+code);
                // An init failure reports status 1, not one of the named codes.
                UpdateStatus(mNativeInstance, 1);
            }
        }
    };

    public void init(long aNativeInstance) {
        // Setup runs only on the first call; later calls just replace the handle and register the
        // buffer again.
        if (mNativeInstance == 0) {
            mResult = new String();
            showTip("initialize:appid="+"YOUR_APPID"+"nativeInstance="+aNativeInstance);
            // Set before createRecognizer so that any init-listener failure reports to this
            // handle.
            mNativeInstance = aNativeInstance;
            if (null == speech) {
                speech = SpeechUtility.createUtility(mContext, SpeechConstant.APPID +"=" + "YOUR_APPID");
            }
            showTip("initialize createUtility ");

            mAsr = SpeechRecognizer.createRecognizer(mContext, mInitListener);
            if (mAsr == null) {
                showTip( "createRecognizer 失败");
                UpdateStatus(mNativeInstance, eCreateInstFailed);
                // The early returns skip the buffer registration at the end. Because the handle is
                // already nonzero, a later init does not retry setup.
                return;
            }
            showTip("initialize createRecognizer ");

            mAsr.setParameter(SpeechConstant.REQUEST_AUDIO_FOCUS, "false");
            boolean status = mAsr.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
            if (!status) {
                showTip("在线语音识别功能不能用");
                UpdateStatus(mNativeInstance, eDisableCloudEngine);
                return;
            }
            showTip("initialize SpeechConstant.ENGINE_TYPE ");

            status = mAsr.setParameter(SpeechConstant.AUDIO_SOURCE, "-1");
            if (!status) {
                showTip("读取音频流功能不能用");
                UpdateStatus(mNativeInstance, eDisableAudioSource);
                return;
            }

            status = mAsr.setParameter(SpeechConstant.RESULT_TYPE, "plain");
            if (!status) {
                showTip("设置返回结果为文本格式失败");
                UpdateStatus(mNativeInstance, eDisableResultType);
                return;
            }

            mAsr.setParameter(SpeechConstant.VAD_BOS, "10000");
            mAsr.setParameter(SpeechConstant.VAD_EOS, "10000");
            // The rate is 8000, so the audio that native code writes must match it.
            mAsr.setParameter(SpeechConstant.SAMPLE_RATE, "8000");

            showTip("initialize SpeechConstant.VAD_EOS,10000 ");

            showTip("初始化完成");
        }

        mNativeInstance = aNativeInstance;
        CacheBufferAddress(mNativeInstance, mByteBuffer);
    }

    public int start() {
        // Clears earlier text so onResult joins only this session's fragments.
        mResult = "";
        // Returns 2 when no recognizer exists; otherwise returns the SDK's startListening code.
        if (mAsr == null)
            return 2;
        int ret = mAsr.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            showTip("识别失败,错误码: " + ret);
        }
        showTip("开始语音识别："+ret);
        return ret;
    }

    public void stop() {
        if (mAsr != null)
            mAsr.stopListening();
        showTip("停止识别");
    }

    public void cancel() {
        if (mAsr != null) {
            mAsr.cancel();
            stop();
        }
        showTip("取消识别");
    }

    public int writeAudio(int aLength) {
        if (mAsr == null)
            return -1;
        byte[] data = new byte[aLength];
        // A duplicate is used so the shared buffer's position stays at 0; for example, aLength 320
        // copies bytes 0 to 319 on every call.
        mByteBuffer.duplicate().get(data, 0, aLength);
        int status  = mAsr.writeAudio(data, 0, aLength);
        // A nonzero SDK status is reported as eWriteDataFailed (15) and also returned to the
        // caller.
        if (status != 0) {
            UpdateStatus(mNativeInstance, eWriteDataFailed);
            showTip("写入数据失败，err=%d"+status);
            return status;
        }
        return status;
    }

    public void getResult(String a) {
        String result = mResult;
    }


    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            showTip("当前正在说话，音量大小：" + volume);
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            // Null fragments are only logged, but isLast is still checked below.
            if (null != result) {
                showTip("recognizer result："+result.getResultString());
                mResult += result.getResultString();
            } else {
                Log.d(TAG, "recognizer result : null");
            }
            // Fragments "ab" then "c" (last) give native code "abc" through a single CacheResult
            // call.
            if (isLast) {
                CacheResult(mNativeInstance, mResult);
                showTip(mResult);
            }
        }

        @Override
        public void onEndOfSpeech() {
            showTip("结束说话");
            stop();
            UpdateStatus(mNativeInstance, eSTTEndofSpeech);
        }

        @Override
        public void onBeginOfSpeech() {
            showTip("开始说话");
            UpdateStatus(mNativeInstance, eSTTBeginofSpeech);
        }

        @Override
        public void onError(SpeechError error) {
            showTip("onError Code："	+ error.getErrorDescription());
            // The SDK's own error code is passed through unchanged.
            UpdateStatus(mNativeInstance, error.getErrorCode());
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void showTip(final String aStr) {
        Log.d(TAG, aStr);
    }
}
