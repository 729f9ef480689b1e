// Stand-in for the PLDroid player SDK (a vendor AAR, not served): told when the source is ready to play (with the time it took in ms).
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
