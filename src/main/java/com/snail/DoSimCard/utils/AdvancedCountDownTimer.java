package com.snail.DoSimCard.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A countdown on the main thread, like the system CountDownTimer, that also passes the number of
 * ticks so far and can be cancelled and started again.
 */
public abstract class AdvancedCountDownTimer {

    private static final int MSG = 1;

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private int mTickCount;
    private boolean mCancelled;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (AdvancedCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }
                long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                    return;
                }
                long lastTickStart = SystemClock.elapsedRealtime();
                mTickCount++;
                onTick(millisLeft, mTickCount);
                // Wait for the next interval, less the time onTick took, but never past the end.
                long delay = Math.min(millisLeft,
                        lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime());
                while (delay < 0) {
                    delay += mCountdownInterval;
                }
                sendMessageDelayed(obtainMessage(MSG), delay);
            }
        }
    };

    /**
     * @param millisInFuture    length of the countdown in ms
     * @param countDownInterval ms between two onTick calls
     */
    public AdvancedCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Starts (or restarts) the countdown; the first onTick comes at once.
     */
    public final synchronized AdvancedCountDownTimer start() {
        mHandler.removeMessages(MSG);
        mCancelled = false;
        mTickCount = 0;
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    /**
     * Stops the countdown; onFinish is not called.
     */
    public final synchronized void cancle() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * @param millisUntilFinished time left
     * @param onTickCount         ticks so far, 1 for the first
     */
    public abstract void onTick(long millisUntilFinished, int onTickCount);

    public abstract void onFinish();
}
