/*
 * Keeps its state on the shared FloatTipManager: lastTime for the quiet period, active and lastX,
 * lastY, lastZ for the previous reading, and the vibrator. Each event is compared with the
 * previous reading, and a big enough change shows the ball on its activity's UI thread and
 * schedules FloatAnimationRunnable kind 1.
 */
package com.cynovia.project;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.VibrationEffect;

import com.faw.sdk.utils.Logger;
import com.sdk.common.manager.ThreadPoolManager;

import java.util.concurrent.TimeUnit;

/**
 * Shake detection for the hidden 5aw float ball (after com.cynovia.base.manager.SensorManager): a
 * shake over 15 m/s² at most once in 2 s shows the ball again, vibrates, and stops listening 2 s later.
 */
public final class ShakeListener implements SensorEventListener {
    public final FloatTipManager manager;

    public ShakeListener(FloatTipManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            long currentTime = System.currentTimeMillis();
            // lastTime changes only on a detected shake, so readings in that window don't even
            // update the previous values.
            if (2000L > currentTime - manager.lastTime) {
                return;
            }
            float[] values = event.values;
            // The first reading after active is cleared seeds the previous values, giving zero
            // change.
            if (!manager.active) {
                manager.lastX = values[0];
                manager.lastY = values[1];
                manager.lastZ = values[2];
                manager.active = true;
            }
            float deltaX = values[0] - manager.lastX;
            float deltaY = values[1] - manager.lastY;
            float deltaZ = values[2] - manager.lastZ;
            manager.lastX = values[0];
            manager.lastY = values[1];
            manager.lastZ = values[2];
            // The change's length is halved: (30, 40, 0) has length 50 and gives 25, above 15;
            // (24, 18, 0) gives 15, which does not count.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / 2000L * 1000;
            Logger.debug("Speed : " + speed);
            if (speed > 15) {
                manager.lastTime = System.currentTimeMillis();
                FloatViewManager2 floatViewManager = FloatViewManager2.getInstance();
                floatViewManager.activity.runOnUiThread(() -> floatViewManager.setShowing(true));
                // VibrationEffect needs API 26; this check only admits levels above 26.
                if (manager.vibrator != null && manager.vibrator.hasVibrator() && Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    manager.vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
                }
                ThreadPoolManager.getInstance().scheduleTask(new FloatAnimationRunnable(floatViewManager, 1), 2, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
