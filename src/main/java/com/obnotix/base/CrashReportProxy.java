/*
 * Base ICrashReport whose methods do nothing, except applicationCreate, which keeps the
 * application context and the enable flag in protected fields for subclasses.
 */
package com.obnotix.base;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import com.obnotix.base.interfaces.ICrashReport;

public class CrashReportProxy implements ICrashReport {

    protected Context context;
    protected boolean crashReportEnabled;

    @Override
    public void addJavascriptMonitor(WebView webView) {

    }

    @Override
    public void applicationCreate(Application application, boolean enabled) {
        // Keeps the application context, not the Application. CrashReportManager calls this only
        // when reporting is enabled, so the flag it passes is always true.
        this.context = application.getApplicationContext();
        this.crashReportEnabled = enabled;
    }

    @Override
    public void caughtException(Throwable t) {

    }

    @Override
    public void channelSdkInit(Context context) {

    }

    @Override
    public void exit() {

    }

    @Override
    public void setAppChannelInfo(String info) {

    }

    @Override
    public void setAppVersion(String appVersion) {

    }

    @Override
    public void setUserInfo(String username, String server) {

    }

    @Override
    public void uploadExtensionInfo(String key, String info) {

    }

}
