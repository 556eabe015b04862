/*
 * Only logs the start, end and repeat of an animation together with its toString; it changes
 * nothing else.
 */
package com.cynovia.project;

import android.view.animation.Animation;

import com.faw.sdk.utils.Logger;

/** Logs the float ball's edge animation. */
public final class FloatAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
        Logger.debug("动画开始 , " + animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.debug("动画结束 , " + animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Logger.debug("动画循环 , " + animation);
    }
}
