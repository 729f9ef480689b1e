/*
 * Attaches the platform's echo canceller, noise suppressor and automatic gain control to one
 * AudioRecord's audio session, on API 16 or later only. The constructor creates all three effects,
 * and any the device does not provide stays null and is skipped afterwards. setEnabled switches
 * every present effect on or off together. release frees them, after which setEnabled returns
 * false.
 */
package com.dalravik.device;

import android.annotation.TargetApi;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.util.Log;

public class AudioEffectEx 
{
    private AcousticEchoCanceler m_aec =null;
    private NoiseSuppressor 	 m_ns =null;
    private AutomaticGainControl m_agc =null;
    private AudioRecord 		 m_rec =null;
    
    /**
     * Below API 16 no effect is created and every field stays null, so setEnabled later returns
     * false.
     */
    AudioEffectEx(AudioRecord _rec)
    {
        if (Build.VERSION.SDK_INT < 16)
        {
            return;
        }
        
        Log.d("WebRtcEffect","WebRtcEffect init  \u9286\u5098\ufffd\u9286\u5098\ufffd");
        
        init(_rec);
    }
    
    @TargetApi(16)
    void init(AudioRecord _rec)
    {
        m_rec = _rec;
        
        // create returns null when the device lacks the effect; that null is kept and checked by
        // release and sf_enable.
        m_aec = AcousticEchoCanceler.create(m_rec.getAudioSessionId());
        if (m_aec == null) 
        { 
        	Log.d("WebRtcEffect","WebRtcEffect init  aec = null"); 
        }
        
        m_ns = NoiseSuppressor.create(m_rec.getAudioSessionId());
        if (m_ns == null) 
        { 
        	Log.d("WebRtcEffect","WebRtcEffect init  ns = null"); 
        }
        
        m_agc = AutomaticGainControl.create(m_rec.getAudioSessionId());
        if (m_agc == null) 
        { 
        	Log.d("WebRtcEffect","WebRtcEffect init  agc = null"); 
        }
    }
    
    void release()
    {
        if (m_aec != null)
        {
        	m_aec.release();
        }
        
        if (m_ns != null)
        {
        	m_ns.release();
        }
        
        if (m_agc != null)
        {
        	m_agc.release();
        }
        
        // Clearing the fields makes a second release do nothing and makes setEnabled return false
        // afterwards.
        m_aec = null;
        m_ns = null;
        m_agc = null;
    }
    
    /**
     * Returns true only when the echo canceller exists and accepted the new state.
     */
    boolean setEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT < 16 || (m_aec == null && m_ns == null && m_agc == null))
        {
            return false;
        }
        
        return sf_enable(enabled);
    }
    @TargetApi(16)
    boolean sf_enable(boolean enabled) 
    {
        // NS and AGC failures are only logged; they never change the returned result.
        if (m_ns != null && m_ns.setEnabled(enabled) != NoiseSuppressor.SUCCESS)
        {
        	Log.d("WebRtcEffect","WebRtcEffect NS.setEnabled failed");
        }
        
        if (m_agc != null && m_agc.setEnabled(enabled) != AutomaticGainControl.SUCCESS)
        {
        	Log.d("WebRtcEffect","WebRtcEffect AGC.setEnabled failed");
        }
        
        if (m_aec != null)
        {
            int res = m_aec.setEnabled(enabled);
            if (res != AcousticEchoCanceler.SUCCESS)
            {
            	Log.d("WebRtcEffect","WebRtcEffect AEC.setEnabled failed");
            }
            else
            {
            	Log.d("WebRtcEffect","WebRtcEffect AEC.getEnabled: "+m_aec.getEnabled());
            	return true;
            }
        }
        
        // Reached when the echo canceller is absent or refused the change, even if NS or AGC
        // succeeded.
        return false;
    }
}
