// Stand-in for the PLDroid player SDK (a vendor AAR, not served): told when playback reached the end.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
