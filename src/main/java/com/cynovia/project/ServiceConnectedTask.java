package com.cynovia.project;

import android.os.IBinder;
import android.os.StrictMode;

/**
 * Runnable of two callers: mode 0 hands a connected binder to the waiting ServiceBinder; mode 6
 * runs a task on a NamedThreadFactory thread.
 */
public final class ServiceConnectedTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object value;

    public ServiceConnectedTask(int mode, Object owner, Object value) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // Only mode 0 is special. Every other mode treats owner as a NamedThreadFactory.
        switch (mode) {
            case 0:
                // If the thread is interrupted while waiting to put, the binder is never
                // delivered.
                try {
                    ((ServiceBinder) owner).queue.put((IBinder) value);
                } catch (InterruptedException ignored) {
                }
                break;
            default:
                NamedThreadFactory factory = (NamedThreadFactory) owner;
                // The flag forbids network access on the thread, as Glide's executors do.
                if (factory.daemon) {
                    // penaltyDeath makes any network call on this thread kill the process instead
                    // of just logging it.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) value).run();
                } catch (Throwable t) {
                    factory.throwableStrategy.handle(t);
                }
                break;
        }
    }
}
