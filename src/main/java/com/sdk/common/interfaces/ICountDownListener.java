/*
 * Callbacks from CountTimeUtils for each tick and for the end of a countdown.
 */
package com.sdk.common.interfaces;

/**
 * 倒计时回调
 */
public interface ICountDownListener {

    /**
     * Gets the remaining time in milliseconds.
     */
    void onTick(long millisUntilFinished);

    void onFinish();
}
