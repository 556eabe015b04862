/*
 * Sets up CrashReportManager for the test application with a version and a user, puts a recording
 * handler in place as the default, and passes an exception to CrashHandler directly. Afterwards it
 * reads crash_reports.txt in the files directory and checks both the report's first line and that
 * the recorder received the same throwable.
 */
package com.obnotix.base;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zennerel.sdk.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An uncaught exception goes through CrashHandler to CrashReportManager, which hands it to the
 * crash-report plug-in that the manifest's meta-data turns on and names, and then on to the previous handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReportTest {

    @Test
    public void uncaughtCrashIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashReportManager.getInstance().applicationCreate(app);
        CrashReportManager.getInstance().setAppVersion("5.3.4.2");
        CrashReportManager.getInstance().setUserInfo("player1", "s1");

        AtomicReference<Throwable> previous = new AtomicReference<>();
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        // The recorder is the default handler when CrashHandler is built and called on the next
        // lines, so it is the handler CrashHandler passes the crash on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> previous.set(e));
        IllegalStateException crash = new IllegalStateException("boom");
        try {
            // Called directly rather than thrown, so the test thread keeps running to the checks.
            new CrashHandler(app).uncaughtException(Thread.currentThread(), crash);
        } finally {
            // Restored in finally so later tests never inherit the recorder, even if the call
            // throws.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }

        String reports = new String(Files.readAllBytes(new File(app.getFilesDir(), "crash_reports.txt").toPath()), "UTF-8");
        // The report begins with the version, then user and server joined by "@", then the
        // exception's toString.
        assertTrue(reports, reports.startsWith("version=5.3.4.2 user=player1@s1 java.lang.IllegalStateException: boom"));
        assertSame(crash, previous.get());
    }
}
