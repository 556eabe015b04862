/*
 * Shell Application with the SDK's lifecycle entry points. The static onProxy methods take the
 * Application explicitly, so another Application can call them from its own callbacks. Each method
 * logs, records a burial point and delegates to the ApplicationProxy singleton. Order matters:
 * onProxyAttachBaseContext installs the crash handler and loads the plugins that the later hooks
 * forward to.
 */
package com.zennerel.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.zennerel.sdk.utils.Logger;
import com.sdk.common.utils.MetaDataUtils;

/**
 * 代理壳 Application
 */
public class MergeApplication extends MultiDexApplication {

    /**
     * 代理Application的生命周期 : 附加到Context
     */
    public static void onProxyAttachBaseContext(Application application, Context base) {
        Logger.log("调用Application --> onProxyAttachBaseContext");
        // A null base returns before plugin loading, so ApplicationProxy keeps no plugin and its
        // later hooks forward nothing.
        if (null == base) {
            Logger.error("onProxyAttachBaseContext , Context is Null");
            return;
        }
        // Installed before plugin loading, it replaces the default handler for every thread that
        // has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(base));
        Logger.burialPoint("调用Application onProxyAttachBaseContext");
        ApplicationProxy.getInstance().onProxyAttachBaseContext(application, base);
    }

    /**
     * 代理Application的生命周期 : 配置变化
     */
    public static void onProxyConfigurationChanged(Application application, Configuration newConfig) {
        Logger.log("调用Application --> onProxyConfigurationChanged");
        Logger.burialPoint("调用Application onProxyConfigurationChanged");
        ApplicationProxy.getInstance().onProxyConfigurationChanged(application, newConfig);
    }

    /**
     * 代理Application的生命周期 : Application 创建
     */
    public static void onProxyCreate(Application application, Context context) {
        Logger.log("调用Application --> onProxyCreate");
        // A null context here skips the lifecycle relay and crash reporter set up in
        // ApplicationProxy.onProxyCreate.
        if (null == context) {
            Logger.error("onProxyCreate , Context is Null");
            return;
        }

        Logger.burialPoint("调用Application onProxyCreate");

        MultiDex.install(context);

        ApplicationProxy.getInstance().onProxyCreate(application, context, MetaDataUtils.getAllMetaData(context));
    }

    /**
     * 代理Application的生命周期 : Application 销毁
     */
    public static void onProxyTerminate(Application application) {
        Logger.log("调用Application --> onProxyTerminate");
        Logger.burialPoint("调用Application onProxyTerminate");
        ApplicationProxy.getInstance().onProxyTerminate(application);
    }

    @Override
    public void attachBaseContext(Context base) {
        // super runs first, so the base context is attached before the proxy uses it.
        super.attachBaseContext(base);
        MergeApplication.onProxyAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MergeApplication.onProxyConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Passes the application context rather than this.
        MergeApplication.onProxyCreate(this, getApplicationContext());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        MergeApplication.onProxyTerminate(this);
    }

}
