/*
 * Detects a shake from accelerometer readings and calls an ISensorListener, and can give a short
 * vibration. init takes the sensor service, accelerometer, vibrator and event listener from an
 * Activity; register starts delivery at UI rate and unRegister stops it and cancels vibration, so
 * init has to run before register does anything. The one shared instance keeps the previous axis
 * values and the last shake time across readings, and calling init again replaces the listener.
 */
package com.cynovia.base.manager;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.cynovia.base.ShellLog;
import com.cynovia.base.interfaces.ISensorListener;

/**
 * <p>Sensor 拓展</p>
 *
 */
@SuppressWarnings("FieldCanBeLocal")
public class SensorManager {

    //重力传感器
    private Sensor mSensor;
    //传感器管理
    private android.hardware.SensorManager mSensorManager;
    //震动
    private Vibrator mVibrator;
    //传感器监听
    private SensorEventListener mEventListener;
    //单次识别间隔(2 秒)
    private final long timeInterval = 2 * 1000L;
    //识别加速度
    private final double acceleration = 15;
    //上次时间
    private long lastTime;
    //是否为初始位置
    private boolean isInitPosition = false;
    //是否注册成功
    private boolean isRegisterSuccess = false;
    //x轴上次值
    private float lastX = 0.0f;
    //y轴上次值
    private float lastY = 0.0f;
    //z轴上次值
    private float lastZ = 0.0f;
    private volatile static SensorManager instance;

    private SensorManager() {

    }

    /**
     * 单例模式
     *
     * @return SensorManager
     */
    public static SensorManager getInstance() {
        if (null == instance) {
            synchronized (SensorManager.class) {
                if (null == instance) {
                    instance = new SensorManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化监听器
     */
    public void init(Activity activity, ISensorListener listener) {
        ShellLog.logDebug("init Sensor  , " + activity + " , Listener : " + listener);
        // A null activity leaves every field unset, which makes register and unRegister skip the
        // sensor.
        if (activity != null) {
            // 获取SensorManager实例
            mSensorManager = (android.hardware.SensorManager) activity.getSystemService(Service.SENSOR_SERVICE);
            // 获取加速度感应的Sensor对象
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            //震动管理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31 the default vibrator comes from VibratorManager; older levels ask
                // for the vibrator service directly.
                VibratorManager vibratorManager = (VibratorManager) activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                mVibrator = vibratorManager.getDefaultVibrator();
            } else {
                mVibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
            }
            //监听器
            mEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    // Any exception from reading values or from the callback is logged here and
                    // not thrown into sensor delivery.
                    try {
                        //记录时间
                        long currentTime = System.currentTimeMillis();
                        // 间隔时间内不重复识别
                        if (timeInterval > currentTime - lastTime)
                            return;
                        //获取加速度数据
                        float[] values = event.values;
                        // The first accepted reading seeds the previous values, so its own
                        // differences are zero and it can never count as a shake.
                        if (!isInitPosition) {
                            lastX = values[0];
                            lastY = values[1];
                            lastZ = values[2];
                            isInitPosition = true;
                        }
                        float x = values[0];
                        float y = values[1];
                        float z = values[2];
                        //计算三个轴向上的差值
                        float deltaX = x - lastX;
                        float deltaY = y - lastY;
                        float deltaZ = z - lastZ;
                        // Only a NaN Z difference is replaced by zero; X and Y are used as they
                        // are.
                        if (Double.isNaN(deltaZ)) {
                            deltaZ = 0.0f;
                        }
                        // 刷新上次位置
                        lastX = x;
                        lastY = y;
                        lastZ = z;
                        ShellLog.logDebug("deltaX : " + deltaX + " , deltaY : " + deltaY + " , deltaZ : " + deltaZ);
                        // 计算空间距离
                        double distance = Math.sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ));
                        // 计算速度
                        double speed = distance / (timeInterval) * 1000;
                        ShellLog.logDebug("Speed : " + speed);
                        // lastTime is reset only on a shake, so readings for the next 2 seconds
                        // return before updating the previous values, and the first one after that
                        // is compared with the reading that triggered.
                        if (speed > acceleration) {
                            //回调摇晃事件
                            if (null != listener) {
                                listener.action();
                            }
                            //记录时间
                            lastTime = System.currentTimeMillis();
                        }
                    } catch (Exception e) {
                        ShellLog.logException(e);
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
        }
    }

    /**
     * 注册传感器
     */
    public void register(Activity activity) {
        if (activity != null && mSensorManager != null && mSensor != null && mEventListener != null) {
            // registerListener returns false when the listener was not registered; the flag
            // decides whether unRegister detaches it.
            isRegisterSuccess = mSensorManager.registerListener(mEventListener, mSensor, android.hardware.SensorManager.SENSOR_DELAY_UI);
            ShellLog.logDebug("register Sensor , " + isRegisterSuccess);
            // Starting the clock here means readings in the first 2 seconds after registering are
            // ignored.
            lastTime = System.currentTimeMillis();
        }
    }

    /**
     * 反注册传感器
     */
    public void unRegister(Activity activity) {
        // The listener is detached only if registering succeeded, while any vibration is cancelled
        // either way.
        if (activity != null && mSensorManager != null && mSensor != null && mEventListener != null && isRegisterSuccess) {
            mSensorManager.unregisterListener(mEventListener, mSensor);
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }

    /**
     * 震动
     */
    public void vibrate() {
        ShellLog.logDebug("Vibrator : " + mVibrator);
        if (mVibrator != null) {
            boolean hasVibrator = mVibrator.hasVibrator();
            ShellLog.logDebug("Vibrator , Support " + hasVibrator);
            if (hasVibrator) {
                // Up to API 26 the pattern form is used; later levels build a one-shot 300 ms
                // effect at default amplitude.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                    //四个参数的意思分别是 静止时间1 震动时间1 静止时间2 震动时间2
                    long[] pattern = {0, 300, 0, 0};
                    //第二个参数表示要重复第几个参数 如果为0
                    // 则静止时间1(0毫秒)震动时间1(300毫秒)然后静止时间2(0毫秒)再震动时间2(0毫秒),
                    //然后从pattern的指定下标开始重复,直到cancel,第二个参数是不用循环传-1
                    mVibrator.vibrate(pattern, -1);
                } else {
                    //新API
                    VibrationEffect vibrationEffect = VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE);
                    mVibrator.vibrate(vibrationEffect);
                }
            }
        }
    }
}
