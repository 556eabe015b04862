/*
 * Lazily created singleton that passes crash-report calls to an ICrashReport implementation chosen
 * at run time from application metadata. applicationCreate must run first: it reads the
 * reportCrash flag, loads and creates the class named by CrashReportSdkProxyName, and hands it the
 * application. Every other method returns without forwarding while the flag is false or no proxy
 * exists, so calls made before applicationCreate are dropped.
 */
package com.obnotix.base;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import com.obnotix.base.interfaces.ICrashReport;
import com.obnotix.base.utils.Logger;
import com.garnelin.mobile.utils.ClassUtils;
import com.sdk.common.utils.MetaDataUtils;

public class CrashReportManager {
    private ICrashReport proxy;
    /**
     * Stays false until applicationCreate reads the metadata; loadProxy can set it back to false.
     */
    private boolean enabled = false;

    private static volatile CrashReportManager instance;

    private CrashReportManager() {

    }

    private void loadProxy(Context context) {
        try {
            String crashReportSdkProxyName = MetaDataUtils.loadMetaDataValue(context, "CrashReportSdkProxyName", "");
            // An empty class name turns reporting off even when reportCrash is true, so no later
            // call is forwarded.
            if (crashReportSdkProxyName.isEmpty()) {
                this.enabled = false;
                return;
            }
            Logger.debug("Crash Report Proxy Class : " + crashReportSdkProxyName);
            Class<?> proxyClass = ClassUtils.getInstance().loadClass(context, crashReportSdkProxyName);
            if (proxyClass != null) {
                // newInstance needs an accessible no-arg constructor; a class that does not
                // implement ICrashReport throws ClassCastException here, which the catch below
                // handles.
                this.proxy = (ICrashReport) proxyClass.newInstance();
            }
        } catch (Exception ex) {
            // After any failure the proxy stays as it was (null on a first call) while enabled may
            // stay true, so the forwarding methods do nothing.
            Logger.error(ex);
        }
    }

    /**
     * Double-checked locking: because the field is volatile, the unsynchronized first check sees a
     * fully built instance.
     */
    public static CrashReportManager getInstance() {
        if (instance == null) {
            synchronized (CrashReportManager.class) {
                if (instance == null) {
                    instance = new CrashReportManager();
                }
            }
        }
        return instance;
    }

    public void addJavascriptMonitor(WebView webView) {
        Logger.debug("addJavascriptMonitor , " + webView);
        if (!enabled) {
            return;
        }
        if (this.proxy != null) {
            this.proxy.addJavascriptMonitor(webView);
        }
    }

    public void applicationCreate(Application application) {
        Logger.debug("Application onCreate");
        this.enabled = MetaDataUtils.loadMetaDataValue(application.getApplicationContext(), "reportCrash", Boolean.FALSE);
        Logger.debug("是否开启Crash信息上报功能 : " + this.enabled);
        if (!enabled) {
            return;
        }
        // A second call reads the metadata again and replaces the previous proxy when a class
        // loads.
        this.loadProxy(application.getApplicationContext());
        if (this.proxy != null) {
            this.proxy.applicationCreate(application, this.enabled);
        }
    }

    public void caughtException(Throwable t) {
        // The local log entry is written even when reporting is off; only forwarding depends on
        // the flag.
        Logger.caughtException(t);
        if (!enabled) {
            return;
        }
        if (this.proxy != null) {
            this.proxy.caughtException(t);
        }
    }

    public void channelSdkInit(Context context) {
        Logger.debug("Channel Sdk onInit");
        if (!enabled) {
            return;
        }
        if (this.proxy != null) {
            this.proxy.channelSdkInit(context);
        }
    }

    public void exit() {
        if (!enabled) {
            return;
        }
        if (this.proxy != null) {
            this.proxy.exit();
        }
    }

    public void setAppChannelInfo(String info) {
        Logger.debug("setAppChannelInfo , " + info);
        if (!enabled) {
            return;
        }
        if (this.proxy != null) {
            this.proxy.setAppChannelInfo(info);
        }
    }

    public void setAppVersion(String appVersion) {
        Logger.debug("setAppVersion , " + appVersion);
        if (!enabled) {
            return;
        }
        if (this.proxy != null) {
            this.proxy.setAppVersion(appVersion);
        }
    }

    public void setUserInfo(String username, String server) {
        Logger.debug("setUserInfo , " + username + " , " + server);
        if (!enabled) {
            return;
        }
        if (this.proxy != null) {
            this.proxy.setUserInfo(username, server);
        }
    }

    public void uploadExtensionInfo(String key, String info) {
        Logger.debug("uploadExtensionInfo , " + key + " -> " + info);
        if (!enabled) {
            return;
        }
        if (this.proxy != null) {
            this.proxy.uploadExtensionInfo(key, info);
        }
    }

}
