/*
 * Reports any uncaught exception, shows a short toast on a worker thread, waits five seconds, then
 * passes the exception to the handler that was the default when this object was built.
 */
package com.zennerel.sdk;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.obnotix.base.CrashReportManager;
import com.zennerel.sdk.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Weak, so a handler kept alive for the whole process does not also keep the context alive.
     */
    public final WeakReference contextRef;

    public final Thread.UncaughtExceptionHandler defaultHandler;

    public final ExecutorService executor;

    public CrashHandler(Context context) {
        this.contextRef = new WeakReference(context);
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void uncaughtException(final Thread thread, Throwable ex) {
        Logger.error("uncaughtException --> Thread : " + thread + " , Throwable : " + ex);

        // 上报崩溃
        CrashReportManager.getInstance().caughtException(ex);

        // 执行子线程来Toast
        if (this.executor != null) {
            this.executor.execute(() -> {
                // Toast needs a Looper on its thread, and the worker has none until prepared; loop
                // then keeps it processing the toast's messages.
                Looper.prepare();
                Toast.makeText((Context) contextRef.get(), "系统奔溃了,即将退出应用", Toast.LENGTH_SHORT).show();
                Looper.loop();
            });
        }

        // 当前线程等待 5s , 让提示显示出来
        try {
            // Keeps the crashing thread alive long enough for the toast to appear before handing
            // off.
            Thread.sleep(5000L);
        } catch (Exception e) {
            Logger.error(e);
        }

        // Delegating last lets the crash handling installed before this one still run.
        defaultHandler.uncaughtException(thread, ex);
    }
}
