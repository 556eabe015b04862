/*
 * Holds a Glide resource callback together with an executor as one immutable value.
 */
package com.cynovia.project;

import com.bumptech.glide.request.ResourceCallback;

import java.util.concurrent.Executor;

public final class CallbackExecutorPair {
    public final ResourceCallback callback;
    public final Executor executor;

    public CallbackExecutorPair(ResourceCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof CallbackExecutorPair)) {
            return false;
        } else {
            CallbackExecutorPair pair = (CallbackExecutorPair)other;
            // The executor is ignored, so pairs that share a callback are equal whatever their
            // executors; this matches hashCode, which also hashes only the callback.
            return this.callback.equals(pair.callback);
        }
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
