/*
 * CountDownTimer with a one-second tick that passes each tick and the finish to an
 * ICountDownListener.
 */
package com.sdk.common.utils;

import android.os.CountDownTimer;

import com.sdk.common.interfaces.ICountDownListener;

/**
 * 每秒回调一次的倒计时
 */
public class CountTimeUtils extends CountDownTimer {

    private final ICountDownListener listener;

    public CountTimeUtils(long millisInFuture, ICountDownListener listener) {
        // The tick interval is fixed at 1000 ms; only the total length is chosen by the caller.
        super(millisInFuture, 1000L);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null listener is allowed; the timer then runs silently.
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
