package com.obnotix.base.interfaces;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

/**
 * Contract a crash-report backend implements; CrashReportManager calls it only after reporting is
 * enabled.
 */
public interface ICrashReport {

    /**
     * 添加 Javascript Monitor
     */
    void addJavascriptMonitor(WebView webView);

    /**
     * 初始化 App Crash 上报组件
     */
    void applicationCreate(Application application, boolean enabled);

    /**
     * 捕获异常
     */
    void caughtException(Throwable throwable);

    /**
     * Channel Sdk Init
     */
    void channelSdkInit(Context context);

    /**
     * 退出
     */
    void exit();

    /**
     * 设置 App 渠道包属性
     */
    void setAppChannelInfo(String info);

    /**
     * 设置 App 版本
     */
    void setAppVersion(String appVersion);

    /**
     * 设置 App 用户信息
     */
    void setUserInfo(String username, String server);

    /**
     * 上报自定义信息
     */
    void uploadExtensionInfo(String key, String info);
}
