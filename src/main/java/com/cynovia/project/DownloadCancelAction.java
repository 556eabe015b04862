/*
 * An RxJava Action whose run() does one thing: it calls the static DownloadRequest.cancelAll().
 */
package com.cynovia.project;

import com.garnelin.request.request.DownloadRequest;

import io.reactivex.rxjava3.functions.Action;

public final class DownloadCancelAction implements Action
{

    @Override
    public final void run()
    {
        DownloadRequest.cancelAll();
    }
}
