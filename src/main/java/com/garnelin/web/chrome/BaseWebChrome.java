/*
 * Extends the WebView chrome client so that each callback logs its arguments at debug level and
 * then defers to the default WebChromeClient behaviour. Two callbacks do more. Progress updates
 * try, through reflection, to switch on JavaScript monitoring in a reporting class loaded by name.
 * Custom-view requests are answered as hidden before the default handling runs. The Context given
 * at construction is used only to load that reporting class.
 */
package com.garnelin.web.chrome;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garnelin.web.utils.Logger;
import com.garnelin.mobile.utils.ClassUtils;

import java.lang.reflect.Method;

public class BaseWebChrome extends WebChromeClient {

    /**
     * Context handed to ClassUtils when the reporting class is loaded by name in
     * onProgressChanged.
     */
    private final Context mContext;

    public BaseWebChrome(Context context) {
        mContext = context;
    }

    @Override
    public void onCloseWindow(WebView window) {
        Logger.debug("Base WebChrome onCloseWindow");
        super.onCloseWindow(window);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Logs the level, text, source line and source id of each console message; the default
        // handling decides the return value.
        Logger.debug("Base WebChrome onConsoleMessage --> " +
                consoleMessage.messageLevel() + " , " +
                consoleMessage.message() + " , " +
                consoleMessage.lineNumber() + " , " +
                consoleMessage.sourceId());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        Logger.debug("Base WebChrome onGeolocationPermissionsShowPrompt --> Origin : " + origin + " , GeolocationPermissions : " + callback);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        Logger.debug("Base WebChrome onHideCustomView");
        super.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.debug("Base WebChrome onJsAlert --> Url : " + url + " , Message : " + message + " , JsResult : " + result);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        Logger.debug("Base WebChrome onJsBeforeUnload --> Url : " + url + " , Message : " + message + " , JsResult : " + result);
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Logger.debug("Base WebChrome onJsConfirm --> Url : " + url + " , Message : " + message + " , JsResult : " + result);
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Logger.debug("Base WebChrome onJsPrompt --> Url : " + url + " , Message : " + message + " , DefaultValue : " + defaultValue + " , JsResult : " + result);
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger.debug("Base WebChrome onProgressChanged --> Progress : " + newProgress);
        try {
            // Runs on every progress update, so the lookup and invocation repeat for each call;
            // loading by fully qualified name leaves no compile-time reference to the class.
            Class<?> mReportMgrClass = ClassUtils.getInstance().loadClass(mContext, "com.obnotix.bugly.ReportManager");
            // getInstance is treated as a static no-argument method, which is why invoke gets null
            // as its target.
            Method mGetInstance = mReportMgrClass.getDeclaredMethod("getInstance");
            mGetInstance.setAccessible(true);
            Object mReportManager = mGetInstance.invoke(null);
            // A null instance skips monitoring without logging the warning below.
            if (null != mReportManager) {
                // The lookup needs the exact parameter types WebView and primitive boolean; any
                // mismatch throws NoSuchMethodException, caught below.
                Method mSetJavascriptMonitor = mReportMgrClass.getDeclaredMethod("setJavascriptMonitor", WebView.class, boolean.class);
                mSetJavascriptMonitor.setAccessible(true);
                mSetJavascriptMonitor.invoke(mReportManager, view, true);
            }
        } catch (Exception e) {
            // Any failure, such as a class not found, a missing method or an invocation error,
            // only logs a warning, and the update still reaches super.
            Logger.warn("不支持Crash信息上报功能");
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Logger.debug("Base WebChrome onShowCustomView --> CustomViewCallback : " + callback);
        // Reports the custom view as hidden as soon as it is offered, before the default handling
        // runs.
        callback.onCustomViewHidden();
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Logger.debug("Base WebChrome onShowFileChooser --> ValueCallback : " + filePathCallback + " , FileChooserParams : " + fileChooserParams);
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
