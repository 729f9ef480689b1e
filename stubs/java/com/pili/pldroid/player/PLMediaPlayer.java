// Stand-in for the PLDroid player SDK (a vendor AAR, not served): plays a URL or file by handing on to
// android.media.MediaPlayer, passing its prepared/completion/error/info events to the listeners.
package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;

import java.io.IOException;

public class PLMediaPlayer {

    private final MediaPlayer mPlayer = new MediaPlayer();
    private long mPrepareStart;
    private PLOnPreparedListener mOnPreparedListener;
    private PLOnCompletionListener mOnCompletionListener;
    private PLOnErrorListener mOnErrorListener;
    private PLOnInfoListener mOnInfoListener;

    /** The options are not used (see AVOptions). */
    public PLMediaPlayer(Context context, AVOptions options) {
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared((int) (SystemClock.elapsedRealtime() - mPrepareStart));
                }
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The listener receives MediaPlayer's "what" code instead of the SDK's own error
                // codes, and "extra" is dropped. With no listener this returns false, so
                // MediaPlayer then calls the completion listener.
                return mOnErrorListener != null && mOnErrorListener.onError(what);
            }
        });
        mPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(what, extra);
                }
                return true;
            }
        });
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) { mOnPreparedListener = listener; }
    public void setOnCompletionListener(PLOnCompletionListener listener) { mOnCompletionListener = listener; }
    public void setOnErrorListener(PLOnErrorListener listener) { mOnErrorListener = listener; }
    public void setOnInfoListener(PLOnInfoListener listener) { mOnInfoListener = listener; }

    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }

    public void setWakeMode(Context context, int mode) {
        mPlayer.setWakeMode(context, mode);
    }

    /** Sets what to play (a new source replaces the old one). */
    public void setDataSource(String path) throws IOException {
        mPlayer.reset();
        mPlayer.setDataSource(path);
    }

    public void prepareAsync() {
        mPrepareStart = SystemClock.elapsedRealtime();
        mPlayer.prepareAsync();
    }

    public void start() {
        mPlayer.start();
    }

    public void stop() {
        mPlayer.stop();
    }

    public void release() {
        mPlayer.release();
    }
}
