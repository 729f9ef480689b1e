// Stand-in for the PLDroid player SDK (a vendor AAR, not served): player options by name ("timeout" in ms,
// "mediacodec" 0/1). The android.media.MediaPlayer this stand-in hands on to has no such settings,
// so they are only kept.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> mOptions = new HashMap<>();

    public void setInteger(String key, int value) {
        mOptions.put(key, value);
    }

}
