/*
 * Thin static entry point to emulator detection: isEmulator forwards to EmulatorDetector, and
 * getCpuAbi reads the primary CPU ABI property, which EmulatorDetector uses for its x86 check.
 */
package com.garnelin.simulator;

import android.content.Context;

import com.garnelin.simulator.jni.PropertiesGet;

public abstract class EmulatorUtils {

    public static boolean isEmulator(Context context) {
        return EmulatorDetector.isEmulator(context);
    }

    public static String getCpuAbi() {
        return PropertiesGet.getString("ro.product.cpu.abi");
    }
}
