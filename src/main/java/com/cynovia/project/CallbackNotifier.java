/*
 * Delivers an EngineJob's outcome to one ResourceCallback: mode 0 reports the job's load
 * exception, and any other mode reports the ready resource. Both paths take the callback's lock
 * first and then the job's, in that order. Each delivers only if the callback is still among the
 * job's callbacks, then calls releasePending whether or not anything was delivered.
 */
package com.cynovia.project;

import com.bumptech.glide.request.ResourceCallback;

public final class CallbackNotifier implements Runnable
{
    public final int mode;
    public final EngineJob engineJob;
    public final ResourceCallback callback;
    
    public CallbackNotifier(final EngineJob engineJob, final ResourceCallback callback, final int mode) {
        this.mode = mode;
        this.engineJob = engineJob;
        this.callback = callback;
    }
    
    private void notifyReady() {
        synchronized (this.callback.getLock()) {
            synchronized (this.engineJob) {
                // Membership is checked against the job's callback entries, so a callback that has
                // already been removed from the job receives nothing.
                if (this.engineJob.callbacks.entries.contains(new CallbackExecutorPair(this.callback, ApkSignatureUtils.oneScheme))) {
                    // The resource is acquired before it is handed out. The callback is removed
                    // afterwards so this job does not notify it again.
                    this.engineJob.engineResource.acquire();
                    try {
                        this.callback.onResourceReady(this.engineJob.engineResource, this.engineJob.dataSource, this.engineJob.fromAlternateCache);
                    } catch (Throwable e) {
                        // A throwable from the callback is wrapped in CallbackException. This
                        // skips removeCallback and releasePending for this run.
                        throw new CallbackException(e);
                    }
                    this.engineJob.removeCallback(this.callback);
                }
                this.engineJob.releasePending();
            }
        }
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                this.notifyReady();
                return;
            }
            case 0: {
                synchronized (this.callback.getLock()) {
                    synchronized (this.engineJob) {
                        if (this.engineJob.callbacks.entries.contains(new CallbackExecutorPair(this.callback, ApkSignatureUtils.oneScheme))) {
                            try {
                                this.callback.onLoadFailed(this.engineJob.loadException);
                            } catch (Throwable e) {
                                throw new CallbackException(e);
                            }
                        }
                        this.engineJob.releasePending();
                    }
                }
                return;
            }
        }
    }
}
