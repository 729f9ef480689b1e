// Stand-in for the PLDroid player SDK (a vendor AAR, not served): told of a playback error; true when handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
