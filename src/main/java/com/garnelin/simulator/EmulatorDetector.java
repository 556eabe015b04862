/*
 * Decides whether the app runs in an emulator by combining several independent checks on system
 * properties, CPU data, sensors and the dialer. isEmulator returns true as soon as any check
 * passes, in a fixed order, so later and slower checks run only when earlier ones find nothing.
 * Direct property reads give an instant verdict, while isSuspectedEmulator counts weaker clues and
 * needs at least four of seven. Every check that can throw logs the error and falls back to a
 * fixed result, so isEmulator itself does not throw from those checks.
 */
package com.garnelin.simulator;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.garnelin.mobile.manger.MobileCacheManager;
import com.garnelin.mobile.utils.ClassUtils;
import com.garnelin.simulator.jni.PropertiesGet;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Description : 模拟器检测
 */
public abstract class EmulatorDetector {

    /**
     * 检查CPU是否为Intel或AMD
     */
    private static boolean isIntelOrAmdCpu() {
        // Depends on readCpuInfo, which already lowercases the text, so matching on lowercase
        // intel and amd covers any case in the file.
        try {
            String cpuInfo = readCpuInfo();
            SimulatorLogger.debug("Cpu Info : " + cpuInfo);
            // Plain substring matching: any occurrence of amd or intel in the whole joined text
            // counts.
            return cpuInfo.contains("intel") || cpuInfo.contains("amd");
        } catch (Exception e) {
            SimulatorLogger.logError(e);
        }
        return false;
    }

    /**
     * CPU ABI 是否为 x86
     */
    private static boolean isX86Abi() {
        // Contains rather than equals, so both x86 and x86_64 match.
        String cpuAbi = EmulatorUtils.getCpuAbi();
        if (!TextUtils.isEmpty(cpuAbi) && cpuAbi.contains("x86")) {
            return true;
        }

        return false;
    }

    /**
     * 是否含 Intel 或者 AMD 处理器
     */
    private static boolean hasIntelOrAmdCpuOutput() {
        // Reads the same file as isIntelOrAmdCpu but through ExtensionManager; this check runs for
        // every isEmulator call that gets this far, with no pre-authorization test.
        String cpuInfo = ExtensionManager.execCommand("cat /proc/cpuinfo", false).output;
        if (!TextUtils.isEmpty(cpuInfo)) {
            if (cpuInfo.toLowerCase().contains("intel") || cpuInfo.toLowerCase().contains("amd")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any one of the three property matches returns true; all matches are case-insensitive
     * substrings, so a device name such as generic_x86 counts.
     */
    public static boolean hasEmulatorProperties(Context context) {
        String productModel = PropertiesGet.getString("ro.product.model");
        String productBrand = PropertiesGet.getString("ro.product.manufacturer");
        String productDevice = PropertiesGet.getString("ro.product.device");

        if (!TextUtils.isEmpty(productModel) && productModel.toLowerCase().contains("sdk")) {
            return true;
        }

        if (!TextUtils.isEmpty(productBrand) && productBrand.toLowerCase().contains("unknown")) {
            return true;
        }

        if (!TextUtils.isEmpty(productDevice) && productDevice.toLowerCase().contains("generic")) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否是模拟器
     * @param context context
     * @return true 模拟器 、 false 非模拟器
     */
    public static boolean isEmulator(Context context) {
        // Order matters: the property checks come first, and the reflection, sensor, dialer and
        // process work run only when all earlier checks return false.
        return isQemu(context) || hasEmulatorProperties(context) || isX86Abi() || isSuspectedEmulator(context) || hasIntelOrAmdCpuOutput();
    }

    /**
     * 是否为模拟器《特征：ro.kernel.qemu 为 1》
     * @param context Context
     * @return true 模拟器 、 false 非模拟器
     */
    public static boolean isQemu(Context context) {
        String qemuProperty = PropertiesGet.getString("ro.kernel.qemu");

        // Only the exact text 1 counts; an empty or missing value gives false.
        return "1".equals(qemuProperty);
    }


    /**
     * Checks that throw are caught below and give false, so an error in any step means the device
     * is not flagged by this method.
     */
    private static boolean isSuspectedEmulator(Context context) {
        try {
            // SystemProperties.get is static, so the object passed to invoke is ignored and only
            // the key argument matters.
            String baseBandVersion = String.valueOf(ClassUtils.getInstance().loadClass(context, "android.os.SystemProperties").getMethod("get", String.class).invoke("null", "gsm.version.baseband"));
            String.valueOf(ClassUtils.getInstance().loadClass(context, "android.os.SystemProperties").getMethod("get", String.class).invoke("null", "ro.board.platform"));
            String flavor = String.valueOf(ClassUtils.getInstance().loadClass(context, "android.os.SystemProperties").getMethod("get", String.class).invoke("null", "ro.build.flavor"));

            String deviceBoard = Build.BOARD;
            String brand = Build.BRAND;
            String model = Build.MODEL;
            String fingerPrint = Build.FINGERPRINT;
            String manufacturer = Build.MANUFACTURER;

            boolean isCpuAllOneType = false;
            // The CPU check only runs with pre-authorization; without it, isCpuAllOneType stays
            // false and adds no doubt below.
            if (MobileCacheManager.isGrantedPreAuthor(context)) {
                isCpuAllOneType = isIntelOrAmdCpu();
            }
            // Despite the name, gravity is true when the light sensor is missing, so a missing
            // sensor adds a doubt.
            boolean gravity = lacksLightSensor(context);
            // Both sensor and dialer lookups run before the baseband test, so they are always
            // performed even when that test returns early.
            boolean isDialUp = canResolveDial(context);

            // An empty baseband is treated as certain on its own and returns true without counting
            // the other clues.
            if (TextUtils.isEmpty(baseBandVersion)) {
                SimulatorLogger.warn("Device BaseBand Info is Null , this device is Simulator");
                return true;
            }

            // Each clue below adds one; the total is compared with 3 at the end.
            int doubt = 0;

            //Board 信息
            if (TextUtils.isEmpty(deviceBoard)) {
                SimulatorLogger.warn("Device Board Info is Null or Platform Info is Null , or the Board Info is not equals the Platform Info , this device maybe Simulator");
                doubt++;
            }

            //Flavor 版本类型
            if (flavor.isEmpty() || flavor.contains("vbox")) {
                SimulatorLogger.warn("Device Flavor Info is Null or the Flavor Info contains 'vbox' , this device maybe is Simulator");
                doubt++;
            }

            if (fingerPrint.contains("test-keys") || fingerPrint.contains("vbox")) {
                SimulatorLogger.warn("Device FingerPrint Info contains 'vbox' or contains 'test-keys' , this device maybe is Simulator");
                doubt++;
            }

            // This match is case-sensitive, unlike the property checks in hasEmulatorProperties.
            if (manufacturer.contains("Tencent")) {
                SimulatorLogger.warn("Device Manufacturer contains 'Tencent' , this device maybe is Simulator");
                doubt++;
            }

            //是否存在 拨号 接口
            if (!isDialUp) {
                SimulatorLogger.warn("Device can't open the Dial-Up Interface , this device maybe is Simulator");
                doubt++;
            }

            //光传感器
            if (gravity) {
                SimulatorLogger.warn("Device can't open the Dial-Up Interface , this device maybe is Simulator");
                doubt++;
            }

            //CPU 信息
            if (isCpuAllOneType) {
                SimulatorLogger.warn("Device can't read Cpu Info , this device maybe is Simulator");
                doubt++;
            }

            // Needs at least 4 of the 7 clues; for example, no dialer, a missing light sensor and
            // an Intel or AMD CPU give only 3, so the result is false.
            if (doubt > 3) {
                SimulatorLogger.warn("Device Suspected Number more than 3 , this device mostly is Simulator");
                return true;
            }

        } catch (Exception e) {
            SimulatorLogger.logError(e);
        }
        return false;
    }


    /**
     * 缺少光传感器为模拟器
     */
    private static boolean lacksLightSensor(Context context) {
        // A device with no light sensor, or one where the lookup throws, is reported as lacking
        // it.
        try {
            SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor8 = sm.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (sensor8 == null) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            SimulatorLogger.logError(e);
        }
        return true;
    }


    /**
     * 是否可以拨号
     */
    private static boolean canResolveDial(Context context) {
        try {
            Intent intent = new Intent();
            // The number only makes a valid tel URI; the intent is resolved, never started, so
            // nothing is dialed.
            intent.setData(Uri.parse("tel:" + 10000));
            intent.setAction("android.intent.action.DIAL");
            // True when some installed activity can handle a DIAL intent.
            boolean resolveDial = intent.resolveActivity(context.getPackageManager()) != null;
            return resolveDial;

        } catch (Exception e) {
            SimulatorLogger.logError(e);
        }
        return false;
    }


    /**
     * 读取cpu配置
     */
    private static String readCpuInfo() {
        // Returns an empty string if anything fails; the result is set only after all output is
        // read, so a failure midway also gives an empty string.
        String result = "";
        try {
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuilder sb = new StringBuilder();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while ((readLine = responseReader.readLine()) != null) {
                // Lines are joined with no separator, so text from the end of one line and the
                // start of the next runs together.
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();

        } catch (Exception e) {
            SimulatorLogger.logError(e);
        }
        return result;
    }

}
