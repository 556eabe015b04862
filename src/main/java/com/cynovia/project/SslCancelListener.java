/*
 * Dialog button handler for an SSL error: it cancels the pending WebView load through
 * SslErrorHandler, logs the denial, stores a freshly parsed payment result in
 * PayResultParser.cachedResult, then finishes the activity, in that order.
 */
package com.cynovia.project;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class SslCancelListener implements DialogInterface.OnClickListener {
    public final SslDialogContext context;

    public SslCancelListener(SslDialogContext context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SslDialogContext context = this.context;
        ((SslErrorHandler) context.handler).cancel();
        MspUtils.logFields(((com.alipay.sdk.m.x.d) context.dialog).f, "net", "SSLDenied", "2");
        PayResultParser.cachedResult = PayResultParser.parse();
        ((Activity) context.activity).finish();
    }
}
