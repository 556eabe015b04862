/*
 * Application start-up hook: it registers the app with a crash-report manager, tags reports with
 * an app version and two module versions, and then initializes the ORM manager with this context.
 */
package com.cynovia.base;

import androidx.multidex.MultiDexApplication;

import com.obnotix.base.CrashReportManager;
import com.cynovia.base.manager.OrmManager;

public class ShellApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        CrashReportManager.getInstance().applicationCreate(this);
        CrashReportManager.getInstance().setAppVersion("1.1.0");
        CrashReportManager.getInstance().uploadExtensionInfo("Web","1.1.0");
        CrashReportManager.getInstance().uploadExtensionInfo("ShellBase", "1.2.2");
        OrmManager.getInstance().init(this);
    }
}
