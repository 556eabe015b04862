/*
 * Receives download progress as total and current byte counts.
 */
package com.garnelin.request.interfaces;

/**
 * 下载进度监听
 */
public interface IDownloadProgressCallback {

    void onProgress(long totalBytes, long currentBytes);
}
