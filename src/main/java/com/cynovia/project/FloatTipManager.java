/*
 * Shows a toast when the float ball is hidden and starts listening to the accelerometer through a
 * ShakeListener. showTip must run first: it lazily fetches the sensor manager, accelerometer,
 * vibrator and listener, and register does nothing until the sensor manager, sensor and listener
 * are all set. The manager is a lazily built process-wide singleton, and the listener receives it
 * through its constructor.
 */
package com.cynovia.project;

import android.app.Activity;
import android.app.Service;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.widget.Toast;

import com.faw.sdk.utils.Logger;

public final class FloatTipManager {
    /**
     * Declared volatile and paired with the double check in getInstance, so other threads see a
     * fully constructed instance.
     */
    public static volatile FloatTipManager instance;
    public boolean active = false;
    public boolean registered = false;
    public float lastX = 0.0F;
    public float lastY = 0.0F;
    public float lastZ = 0.0F;
    public long lastTime;
    public SensorManager sensorManager;
    public Sensor sensor;
    public Vibrator vibrator;
    public ShakeListener listener;

    public static FloatTipManager getInstance() {
        if (instance == null) {
            synchronized (FloatTipManager.class) {
                if (instance == null) {
                    instance = new FloatTipManager();
                }
            }
        }
        return instance;
    }

    public final void register(Activity activity) {
        if (activity != null) {
            try {
                // Skips silently when showTip has not set up the services, or when the device has
                // no accelerometer, since getDefaultSensor then yields null.
                if (sensorManager != null && sensor != null && listener != null) {
                    // Rate 2 is SensorManager.SENSOR_DELAY_UI. The success flag is stored in
                    // registered, and lastTime is reset to the moment of registration.
                    registered = sensorManager.registerListener(listener, sensor, 2);
                    Logger.debug("register Sensor , " + registered);
                    lastTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * The float ball was dropped into the hide area without the hide dialog: tells the user how to
     * bring it back and listens for the shake.
     */
    public final void showTip(Activity activity) {
        if (activity == null) {
            return;
        }
        // Services and the listener are created only on the first call; later calls reuse them,
        // show the toast and register again.
        if (listener == null) {
            sensorManager = (SensorManager) activity.getSystemService(Service.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
            listener = new ShakeListener(this);
        }
        Toast.makeText(activity, "悬浮球已隐藏，摇晃设备可重新显示", Toast.LENGTH_SHORT).show();
        register(activity);
    }
}
