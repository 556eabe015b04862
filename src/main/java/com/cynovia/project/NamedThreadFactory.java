/*
 * Creates threads through a delegate factory. Each runnable is wrapped in a ServiceConnectedTask
 * tied to this factory, and each thread is named from a fixed prefix, the given name and a running
 * counter.
 */
package com.cynovia.project;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory
{
    public final GlideExecutor.UncaughtThrowableStrategy throwableStrategy;
    public final boolean daemon;
    public final ThreadFactory delegate;
    public final String threadName;
    public final AtomicInteger threadCounter = new AtomicInteger();

    public NamedThreadFactory(ThreadFactory delegateThreadFactory, String s, boolean flag)
    {
        // Always the DEFAULT strategy, whatever the arguments.
        GlideExecutor.UncaughtThrowableStrategy uncaughtthrowablestrategy = GlideExecutor.UncaughtThrowableStrategy.DEFAULT;
        delegate = delegateThreadFactory;
        threadName = s;
        throwableStrategy = uncaughtthrowablestrategy;
        daemon = flag;
    }

    @Override
    public final Thread newThread(Runnable runnable)
    {
        Thread thread = delegate.newThread(new ServiceConnectedTask(6, this, runnable));
        StringBuilder stringbuilder = new StringBuilder("glide-");
        stringbuilder.append(threadName);
        stringbuilder.append("-thread-");
        // getAndIncrement is atomic, so concurrent calls get distinct numbers: with the name
        // "source", the first threads are glide-source-thread-0, then glide-source-thread-1.
        stringbuilder.append(threadCounter.getAndIncrement());
        thread.setName(stringbuilder.toString());
        return thread;
    }
}
