package com.cynovia.project;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * 支付 SDK 的限时任务：在后台线程池里运行任务，限时等待它的结果
 */
public final class TaskExecutor {

    private TaskExecutor() {
    }

    /**
     * Runs the task on a pool of at most maxThreads threads (idle threads end after keepAlive) and waits at most
     * timeout for it. A result the validator refuses, a failure or a timeout gives null, logged to the request
     * when logErrors is set; cancelLate cancels a task that timed out.
     */
    public static Object runWithTimeout(int maxThreads, long timeout, TimeUnit unit, Predicate<Object> validator,
            Callable<?> task, boolean cancelLate, long keepAlive, TimeUnit keepAliveUnit, PaymentRequest request,
            boolean logErrors) {
        // A new pool is made for every call and shut down in finally. maxThreads must be at least
        // 1, or the constructor throws IllegalArgumentException.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(maxThreads, maxThreads, keepAlive, keepAliveUnit,
                new LinkedBlockingQueue<>());
        // Core threads may now time out, so keepAlive must be above zero or this throws
        // IllegalArgumentException.
        executor.allowCoreThreadTimeOut(true);
        Future<?> future = executor.submit(task);
        try {
            Object result = future.get(timeout, unit);
            // A task returning null still reaches the validator, so the validator must accept
            // null.
            return validator.test(result) ? result : null;
        } catch (Throwable e) {
            if (cancelLate) {
                // cancel(true) interrupts the task. Without cancelLate, a task that timed out
                // keeps running after null is returned.
                future.cancel(true);
            }
            if (logErrors) {
                MspUtils.logBizError(request, "biz", "TaskExecutorException", e);
            }
            return null;
        } finally {
            // shutdown() neither waits nor interrupts, so a task that is still running goes on.
            executor.shutdown();
        }
    }
}
