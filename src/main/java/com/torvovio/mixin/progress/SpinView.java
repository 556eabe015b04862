/*
 * Shows the drawable named kprogresshud_spinner and spins it endlessly while the view is attached
 * to a window.
 */
package com.torvovio.mixin.progress;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 旋转的加载图标
 */
public class SpinView extends ImageView {

    public SpinView(Context context) {
        super(context);
        // The drawable is looked up by name at run time; getIdentifier returns 0 when no such
        // resource exists.
        setImageResource(context.getResources().getIdentifier("kprogresshud_spinner", "drawable", context.getPackageName()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pivot at 0.5 of its own size on both axes, so it turns about its centre. Each full turn
        // takes 1000 ms, and the linear interpolator keeps the speed even across every restart.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
