package com.snail.DoSimCard.jobs.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.dalravik.device.AudioEffectEx;
import com.dalravik.device.AudioToText;
import com.iflytek.cloud.ErrorCode;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The speech wrapper of com.dalravik.device, called as its native caller would: the
 * recogniser set up and started on the speech SDK stand-in, which has no engine and says so
 * (reported to the native side as statuses and shown in the wrapper's log), and the audio effects
 * set on a recording.
 */
@RunWith(AppRunner.class)
public class SpeechTest {

    /** Set up and start: the engine's error comes back as the status; stop and cancel. */
    @Test
    public void speechToText() {
        AudioToText speech = new AudioToText(AppHost::app);
        assertEquals(2, speech.start());
        assertEquals(-1, speech.writeAudio(320));

        speech.init(7L);
        AppHost.idle();
        assertEquals(ErrorCode.ERROR_ENGINE_INIT_FAIL, speech.start());
        AppHost.idle();
        speech.stop();
        speech.cancel();
        List<String> tips = tips();
        assertTrue(tips.toString(), tips.contains("初始化失败,错误码：" + ErrorCode.ERROR_ENGINE_INIT_FAIL));
        assertTrue(tips.contains("识别失败,错误码: " + ErrorCode.ERROR_ENGINE_INIT_FAIL));
        assertTrue(tips.contains("onError Code：no speech engine in this build"));
        assertEquals("取消识别", tips.get(tips.size() - 1));
    }

    /** Echo cancelling, noise suppression and gain put on a recording; off once released. */
    @Test
    public void audioEffects() throws Exception {
        AudioRecord recording = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 3200);
        Constructor<AudioEffectEx> create = AudioEffectEx.class.getDeclaredConstructor(AudioRecord.class);
        create.setAccessible(true);
        AudioEffectEx effects = create.newInstance(recording);
        Method setEnabled = AudioEffectEx.class.getDeclaredMethod("setEnabled", boolean.class);
        Method release = AudioEffectEx.class.getDeclaredMethod("release");
        setEnabled.setAccessible(true);
        release.setAccessible(true);
        assertTrue((Boolean) setEnabled.invoke(effects, true));
        release.invoke(effects);
        assertFalse((Boolean) setEnabled.invoke(effects, true));
    }

    private static List<String> tips() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AudioToText")) {
            out.add(item.msg);
        }
        return out;
    }
}
