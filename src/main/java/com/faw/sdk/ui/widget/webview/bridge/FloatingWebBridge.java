package com.faw.sdk.ui.widget.webview.bridge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cynovia.project.BridgeClickListener;
import com.cynovia.project.RunnableDispatcher2;
import com.faw.sdk.utils.Logger;

import org.json.JSONObject;

/**
 * The JS bridge ("FawBridge") of the floating web page: the page asks the user through a native
 * dialog and hears back in its own function, or closes the floating window.
 */
public class FloatingWebBridge {
    public final Dialog host;
    public final WebView webView;

    public FloatingWebBridge(Dialog host, WebView webView) {
        this.host = host;
        this.webView = webView;
    }

    /** A native dialog; confirming calls jsFunction(params) in the page. */
    @JavascriptInterface
    public void showDialog(String title, String content, String jsFunction, String params) {
        // Only the title and callback name are logged; content and params are left out.
        Logger.debug("FloatingWebBridge showDialog : " + title + " , " + jsFunction);
        // JavascriptInterface methods run off the UI thread, so the dialog is built and shown on
        // the WebView's thread.
        webView.post(() -> new AlertDialog.Builder(host.getContext())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("确定", new BridgeClickListener(this, jsFunction, params))
                .setNegativeButton("取消", null)
                .show());
    }

    @JavascriptInterface
    public void close() {
        // Also called from the bridge thread, so the work is posted to the WebView's thread.
        webView.post(new RunnableDispatcher2(7, this));
    }

    /**
     * Runs jsFunction with params in the page. Its result is ignored because the callback is null.
     */
    public static void handleDialogClick(FloatingWebBridge bridge, String jsFunction, String params) {
        // JSONObject.quote turns params into one JS string literal: a"b becomes "a\"b", and null
        // becomes "". jsFunction goes in as written. evaluateJavascript must run on the WebView's
        // thread.
        bridge.webView.evaluateJavascript(jsFunction + "(" + JSONObject.quote(params) + ")", null);
    }

    /** Closes the floating window the page is in. */
    public static void runDeferred(FloatingWebBridge bridge) {
        bridge.host.dismiss();
    }
}
