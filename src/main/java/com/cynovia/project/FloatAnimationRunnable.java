/*
 * Runs one of three actions on a floating view manager, chosen by the int given at construction.
 * Action 0 stops the view's animation and, when the user account allows the red packet float,
 * loads a drawable into the manager's target through Glide, with a fallback drawable on error.
 * Action 1 unregisters a sensor listener and cancels vibration on the FloatTipManager singleton.
 * Any other value restarts the manager's animation set.
 */
package com.cynovia.project;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.faw.sdk.utils.Logger;
import com.sdk.common.utils.ResourceHelper;

public final class FloatAnimationRunnable implements Runnable {
    public final int action;
    public final FloatViewManager2 floatView;

    public FloatAnimationRunnable(FloatViewManager2 floatview, int action) {
        this.action = action;
        floatView = floatview;
    }

    @Override
    public final void run() {
        int action;
        FloatViewManager2 floatView;
        action = this.action;
        floatView = this.floatView;
        switch(action) {
            case 0:
                View view = floatView.view;
                // A null or detached view makes this action do nothing, so a late run has no
                // effect.
                if(view != null && view.isAttachedToWindow()) {
                    floatView.view.clearAnimation();
                    // The drawable is looked up by resource name; if loading it fails, the error
                    // drawable is shown instead.
                    if(SdkManager.getInstance().userAccount.isShowRedPacketFloat()) {
                        ((RequestBuilder) Glide.with(floatView.activity)
                                .load(Integer.valueOf(ResourceHelper.
                                        getDrawableId(floatView.activity, "faw_red_bag_float_view_3")))
                                .error(ResourceHelper.
                                        getDrawableId(floatView.activity, "faw_red_bag_float_view")))
                                .into(floatView.target);
                    }
                }
                return;
            case 1:
                floatView.getClass();
                FloatTipManager channelmanager1 = FloatTipManager.getInstance();
                Activity activity = floatView.activity;
                channelmanager1.getClass();

                try {
                    // The listener is unregistered only when the activity, sensor manager, sensor
                    // and listener all exist and the registered flag is set; this code does not
                    // clear the flag.
                    if (activity != null) {
                        SensorManager sensormanager = channelmanager1.sensorManager;
                        if (sensormanager != null) {
                            Sensor sensor = channelmanager1.sensor;
                            if (sensor != null) {
                                SensorEventListener sensoreventlistener = channelmanager1.listener;
                                if (sensoreventlistener != null) {
                                    if (channelmanager1.registered)
                                        sensormanager.unregisterListener(sensoreventlistener, sensor);
                                }
                            }
                        }
                    }
                    // Vibration is cancelled even when the activity is null.
                    Vibrator vibrator = channelmanager1.vibrator;
                    if (vibrator != null)
                        vibrator.cancel();
                } catch (Exception exc) {
                    Logger.error(exc);
                }
                return;
            // Covers 2 and any other value.
            default:
                View view_ = floatView.view;
                if(view_ != null && view_.isAttachedToWindow()) {
                    floatView.view.startAnimation(floatView.animationSet);
                }
                return;
        }
    }
}
