/*
 * Drives a resend-code countdown on a TextView. start disables and restyles the view and starts a
 * one-second timer that shows the remaining seconds. When the timer finishes, or cancel or
 * onDestroyView is called, the view is enabled again with the resend text.
 */
package com.snail.DoSimCard.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.SdkInitManager;

/**
 * 辅助类.
 */
public class BuyPkgCounterViewHelper {

    /**
     * Read once, when the class is loaded, from the SDK's SMS timeout in seconds, converted to
     * milliseconds. Later changes to that setting do not affect this value.
     */
    private static final long COUNTER_TIME = SdkInitManager.getInstance().getSmsTimeout() * 1000;

    private Context mContext;
    private TextView mTextView;
    /**
     * Each helper keeps one timer. Calling start again restarts the same countdown.
     */
    private CountTimer countTimer;

    public BuyPkgCounterViewHelper(TextView tv) {
        mTextView = tv;
        mContext = tv.getContext();
        // Each tick shows the remaining whole seconds. With a 60 s timeout, the first tick arrives
        // at once and shows 59 or 60, depending on how much time has already passed.
        countTimer = new CountTimer(COUNTER_TIME, 1000);//每秒刷新一次
    }

    public void start() {
        // Locking sets no text. The countdown text only appears on the first onTick.
        lockGetVerCodeBtn();
        countTimer.start();
    }

    public void cancel() {
        unLockGetVerCodeBtn();
        countTimer.cancel();
    }

    private void lockGetVerCodeBtn() {
        mTextView.setEnabled(false);
        mTextView.setTextSize(12);
        mTextView.setBackgroundColor(mContext.getResources().getColor(R.color.weekfenge));
    }

    private void unLockGetVerCodeBtn() {
        mTextView.setEnabled(true);
        mTextView.setText(mTextView.getContext().getString(R.string.str_re_send));
        mTextView.setTextSize(15);
        mTextView.setBackgroundColor(mContext.getResources().getColor(R.color.new_green));
    }

    private class CountTimer extends CountDownTimer {

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTextView.setText(mTextView.getContext().getString(R.string.str_send_sms_after_seconds, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            unLockGetVerCodeBtn();
        }
    }

    /**
     * Call this when the view is destroyed, so that the timer stops and the TextView it holds is
     * released.
     */
    public void onDestroyView() {
        cancel();
    }
}
