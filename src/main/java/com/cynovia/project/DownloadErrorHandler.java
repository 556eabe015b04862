/*
 * Adapts a download request and its callback to an RxJava predicate, so a stream operator can ask
 * DownloadRequest's retry decision for each error; kind picks which decision applies.
 */
package com.cynovia.project;

import com.garnelin.request.interfaces.IDownloadCallback;
import com.garnelin.request.request.DownloadRequest;

import io.reactivex.rxjava3.functions.Predicate;

public final class DownloadErrorHandler implements Predicate {
    public final int kind;
    public final DownloadRequest request;
    public final IDownloadCallback callback;

    public DownloadErrorHandler(DownloadRequest request, IDownloadCallback callback, int kind) {
        this.kind = kind;
        this.request = request;
        this.callback = callback;
    }

    /**
     * The object must be a Throwable; kind 0 uses shouldRetry and any other kind
     * shouldRetryFallback.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return DownloadRequest.shouldRetry(this.request, this.callback, (Throwable) obj);
            default:
                return DownloadRequest.shouldRetryFallback(this.request, this.callback, (Throwable) obj);
        }
    }
}
