/*
 * Singleton around one shared scheduled pool of four core threads, used for one-off, delayed and
 * repeating background work.
 */
package com.sdk.common.manager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理：后台任务与定时任务
 */
public class ThreadPoolManager {

    private static volatile ThreadPoolManager instance;

    /**
     * Shared by every caller for the life of the process; nothing here shuts it down.
     */
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(4);

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public ScheduledFuture<?> scheduleTask(Runnable runnable, long delay, TimeUnit unit) {
        return executor.schedule(runnable, delay, unit);
    }

    public ScheduledFuture<?> scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        // If one run throws, later runs are suppressed, as the ScheduledExecutorService contract
        // states.
        return executor.scheduleAtFixedRate(runnable, initialDelay, period, unit);
    }

    public boolean cancelScheduledTask(ScheduledFuture<?> future) {
        // A null future returns false. cancel(false) lets a run already in progress finish; it
        // only stops future runs.
        return future != null && future.cancel(false);
    }
}
