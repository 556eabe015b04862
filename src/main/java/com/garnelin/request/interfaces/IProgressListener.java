/*
 * Listener that reports progress as a total and a current byte count.
 */
package com.garnelin.request.interfaces;

public interface IProgressListener {

    void onProgress(long totalBytes, long currentBytes);
}
