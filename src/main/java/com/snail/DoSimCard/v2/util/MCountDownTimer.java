/*
 * Countdown timer that logs the whole seconds left on each tick and calls the callback's finish
 * when time runs out.
 */
package com.snail.DoSimCard.v2.util;

import android.os.CountDownTimer;
import android.util.Log;

public class MCountDownTimer extends CountDownTimer {
    private final String TAG = MCountDownTimer.class.getSimpleName();

    public MCountDownTimer(long millisInFuture, long countDownInterval, MCDTCallback callback) {
        super(millisInFuture, countDownInterval);

        mCallback = callback;
    }

    private MCDTCallback mCallback;

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms is logged as 2.
        Log.d(TAG, "MCountDownTimer seconds remaining: " + (int) (millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        // The callback is called without a null check, so one must be supplied.
        mCallback.finish();
    }

    public interface MCDTCallback {
        void finish();
    }
}
