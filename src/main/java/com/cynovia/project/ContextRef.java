/*
 * Uncaught exception handler that keeps a weak reference to a context and chains to the default
 * handler captured at construction. On a crash it logs the thread and throwable and passes the
 * throwable to CrashReportManager. It then queues a RunnableDispatcher2 task on its single-thread
 * executor, waits five seconds, and forwards the crash to the previous handler.
 */
package com.cynovia.project;

import android.content.Context;

import com.obnotix.base.CrashReportManager;
import com.zennerel.sdk.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ContextRef implements Thread.UncaughtExceptionHandler
{
    public final WeakReference contextRef;
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final ExecutorService executor;
    
    
    public ContextRef(final Context context) {
        this.contextRef = new WeakReference(context);
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.executor = Executors.newSingleThreadExecutor();
    }
    
    @Override
    public final void uncaughtException(final Thread thread, final Throwable t) {
        final StringBuilder sb = new StringBuilder("uncaughtException --> Thread : ");
        sb.append(thread);
        sb.append(" , Throwable : ");
        sb.append(t);
        Logger.error(sb.toString());
        CrashReportManager.getInstance().caughtException(t);
        if (this.executor != null) {
            this.executor.execute(new RunnableDispatcher2(9, this));
        }
        try {
            // The pause gives the queued task up to five seconds to run before the previous
            // handler is called.
            Thread.sleep(5000L);
        }
        catch (Exception ex) {
            Logger.error(ex);
        }
        this.defaultHandler.uncaughtException(thread, t);
    }
}
