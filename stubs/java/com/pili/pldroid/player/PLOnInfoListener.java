// Stand-in for the PLDroid player SDK (a vendor AAR, not served): told of player information (android.media.MediaPlayer's info codes).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
