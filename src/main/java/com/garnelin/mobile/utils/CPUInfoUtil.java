/*
 * Builds CPU description strings through a lazily created singleton. getBasicCPUInfo lists the
 * ABIs reported by Build, and getDetailedCPUInfo copies the text of /proc/cpuinfo; both log the
 * string before returning it.
 */
package com.garnelin.mobile.utils;

import android.os.Build;

import com.garnelin.mobile.MobileLogger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

public class CPUInfoUtil {

    /**
     * Volatile, so the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    public static volatile CPUInfoUtil cpuInfoInstance;

    public static CPUInfoUtil getInstance() {
        if (cpuInfoInstance == null) {
            synchronized (CPUInfoUtil.class) {
                if (cpuInfoInstance == null) {
                    cpuInfoInstance = new CPUInfoUtil();
                }
            }
        }
        return cpuInfoInstance;
    }

    /**
     * 获取基本的 CPU 信息
     * @return CPU 基本信息
     */
    public String getBasicCPUInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        //本机手机的CPU API版本
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // Only on API 21 or lower are the single CPU_ABI and CPU_ABI2 values added, each on
            // its own line.
            stringBuilder.append("CPU_ABI: ").append(Build.CPU_ABI).append("\n");
            stringBuilder.append("CPU_ABI2: ").append(Build.CPU_ABI2).append("\n");
        }
        // No trailing newline, so the result ends like "SUPPORTED_ABIS: [arm64-v8a, armeabi-v7a]".
        stringBuilder.append("SUPPORTED_ABIS: ").append(Arrays.toString(Build.SUPPORTED_ABIS));

        MobileLogger.getLogger().debug("Basic CPU Info : " + stringBuilder);
        return stringBuilder.toString();
    }

    /**
     * 获取详细的 CPU 信息
     * @return CPU 详细信息
     */
    public String getDetailedCPUInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        String procCpuInfo = "/proc/cpuinfo".trim();
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(procCpuInfo))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line endings, so a newline is added back after every line.
                stringBuilder.append(line).append("\n");
            }
        } catch (IOException ex) {
            // On a read failure the lines collected so far, possibly none, are still returned.
            MobileLogger.getLogger().error("Failed to read /proc/cpuinfo", ex);
        }
        MobileLogger.getLogger().debug("Detail CPU Info : " + stringBuilder);
        return stringBuilder.toString();
    }
}
