/*
 * Drives a resend countdown on a TextView. start disables the view and starts a timer that
 * rewrites its text every second, and cancel or the timer's finish re-enables it and restores the
 * send-code label.
 */
package com.snail.DoSimCard.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.SdkInitManager;

public class CounterViewHelper {
    private TextView mTextView;
    private static final long COUNTER_TIME;
    protected CountTimer countTimer;

    static {
        // Computed once when the class loads, converting the SDK timeout from seconds to
        // milliseconds (60 becomes 60000), so later changes to the timeout are not picked up.
        COUNTER_TIME = SdkInitManager.getInstance().getSmsTimeout() * 1000;
    }

    public CounterViewHelper(TextView textView) {
        mTextView = textView;
        countTimer = new CountTimer(COUNTER_TIME, 1000);
    }

    public void start() {
        lockGetVerCodeBtn();
        countTimer.start();
    }

    public void cancel() {
        unLockGetVerCodeBtn();
        countTimer.cancel();
    }

    private void lockGetVerCodeBtn() {
        mTextView.setEnabled(false);
    }

    protected void unLockGetVerCodeBtn() {
        mTextView.setEnabled(true);
        mTextView.setText(mTextView.getContext().getString(R.string.str_send_validate_code));
    }

    public void onDestroyView() {
        cancel();
    }

    class CountTimer extends CountDownTimer {

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59500 ms remaining shows as 59.
            long i = millisUntilFinished / 1000;
            mTextView.setText(mTextView.getContext().getString(R.string.send_sms_after_seconds, i));
        }

        @Override
        public void onFinish() {
            unLockGetVerCodeBtn();
        }

    }
}
