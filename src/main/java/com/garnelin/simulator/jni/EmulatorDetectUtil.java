/*
 * Static entry point that passes emulator detection on to EmulatorDetector.
 */
package com.garnelin.simulator.jni;

import android.content.Context;

import com.garnelin.simulator.EmulatorDetector;

/**
 * 模拟器检测入口（无原生库，由 EmulatorDetector 完成检测）
 */
public class EmulatorDetectUtil {

    public static boolean isSimulator(Context context) {
        return EmulatorDetector.isEmulator(context);
    }
}
