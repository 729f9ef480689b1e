// Stand-in for the iFlytek speech SDK (a vendor jar, not served): names of the recognizer's parameters.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String APPID = "appid";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String AUDIO_SOURCE = "audio_source";
    public static final String RESULT_TYPE = "result_type";
    public static final String REQUEST_AUDIO_FOCUS = "request_audio_focus";
    public static final String VAD_BOS = "vad_bos";
    public static final String VAD_EOS = "vad_eos";
    public static final String SAMPLE_RATE = "sample_rate";
}
