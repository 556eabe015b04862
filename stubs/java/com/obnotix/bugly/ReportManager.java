/*
 * Stand-in for the crash-report SDK plug-in that CrashReportManager loads by the class named in
 * the meta-data "CrashReportSdkProxyName" (and that BaseWebChrome looks up by this name). The real
 * plug-in uploads to its vendor's crash service; this one appends each report to the app's file
 * crash_reports.txt, with the app version and user it was told.
 */
package com.obnotix.bugly;

import android.app.Application;
import android.util.Log;
import android.webkit.WebView;

import com.obnotix.base.CrashReportProxy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ReportManager extends CrashReportProxy {

    private static ReportManager instance;

    private String appVersion;
    private String user;

    public static ReportManager getInstance() {
        return instance;
    }

    @Override
    public void applicationCreate(Application application, boolean enabled) {
        super.applicationCreate(application, enabled);
        instance = this;
    }

    public void setJavascriptMonitor(WebView webView, boolean enabled) {
    }

    @Override
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public void setUserInfo(String username, String server) {
        this.user = username + "@" + server;
    }

    @Override
    public void caughtException(Throwable throwable) {
        if (!crashReportEnabled) {
            return;
        }
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), "crash_reports.txt"), true)) {
            writer.write("version=" + appVersion + " user=" + user + " " + Log.getStackTraceString(throwable).replace('\n', ' ') + "\n");
        } catch (IOException e) {
            Log.e("ReportManager", "crash report not written", e);
        }
    }
}
