/*
 * Receives download lifecycle events: start, byte progress, completion and an error message.
 */
package com.garnelin.request.interfaces;

public interface IDownloadCallback {

    void onDownloadStart();

    void onProgress(long totalBytes, long currentBytes);

    void onDownloadComplete();

    void onDownloadError(String errorMsg);
}
