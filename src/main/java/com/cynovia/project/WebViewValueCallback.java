package com.cynovia.project;

import android.webkit.ValueCallback;

import com.cynovia.base.web.GameWebView;

public final class WebViewValueCallback implements ValueCallback {
    public final int kind;

    /**
     * kind picks which GameWebView handler receives the script value.
     */
    public WebViewValueCallback(int i) {
        this.kind = i;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // Values 0–2 pick a handler, and any other value goes to logResumeResult. The value is
        // cast to String.
        switch (this.kind) {
            case 0:
                GameWebView.logLogoutResult((String) obj);
                return;
            case 1:
                GameWebView.logPayResult((String) obj);
                return;
            case 2:
                GameWebView.logPauseResult((String) obj);
                return;
            default:
                GameWebView.logResumeResult((String) obj);
                return;
        }
    }
}
