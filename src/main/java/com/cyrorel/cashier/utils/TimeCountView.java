package com.cyrorel.cashier.utils;

import android.os.CountDownTimer;
import android.view.View;

/**
 * A countdown for a view (a resend button, a tick label): the view is not clickable while it runs;
 * ticks and the end go to the listener, which sets the texts.
 */
public class TimeCountView extends CountDownTimer {
    private final View view;
    private final TimeCountViewListener listener;

    public interface TimeCountViewListener {
        void onCountViewTick(long millisUntilFinished);

        void onCountViewFinish();
    }

    public TimeCountView(long millisInFuture, long countDownInterval, View view,
                         TimeCountViewListener listener) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setClickable(false);
        listener.onCountViewTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        view.setClickable(true);
        listener.onCountViewFinish();
    }
}
