package com.garnelin.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garnelin.simulator.jni.EmulatorDetectUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The emulator check reads the system properties an emulator sets: an SDK model marks one where
 * a phone's own properties don't, and ro.kernel.qemu=1 marks QEMU. The shell commands it runs end
 * even when they write much to their error stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmulatorCheckTest {

    @Test
    public void emulatorPropertiesAreDetected() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSystemProperties.override("ro.product.model", "SM-S9180");
        ShadowSystemProperties.override("ro.product.manufacturer", "samsung");
        ShadowSystemProperties.override("ro.product.device", "e3q");
        assertFalse(EmulatorDetector.hasEmulatorProperties(app));
        ShadowSystemProperties.override("ro.product.model", "sdk_gphone64_arm64");
        assertTrue(EmulatorDetector.hasEmulatorProperties(app));
        assertTrue(EmulatorDetectUtil.isSimulator(app));

        assertFalse(EmulatorDetector.isQemu(app));
        ShadowSystemProperties.override("ro.kernel.qemu", "1");
        assertTrue(EmulatorDetector.isQemu(app));
    }

    @Test
    public void aCommandThatWritesMuchToItsErrorStreamStillEnds() throws Exception {
        // 200 kB of warnings is more than the error pipe holds.
        ExtensionManager.CommandResult result = Executors.newSingleThreadExecutor().submit(() ->
                ExtensionManager.execCommand("yes warning | head -c 200000 >&2; echo done", false)).get(20, TimeUnit.SECONDS);
        assertEquals(0, result.result);
        assertTrue(result.output.endsWith("done\n"));
    }
}
