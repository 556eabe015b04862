/*
 * Deprecated Application subclass kept for older integrations: each lifecycle callback logs a
 * compatibility tag and then hands off to MergeApplication unchanged.
 */
package com.cyvatix.mergeSdk;

import android.content.Context;
import android.content.res.Configuration;

import com.zennerel.sdk.MergeApplication;
import com.zennerel.sdk.utils.Logger;

@Deprecated
public class CyvaTixApplication extends MergeApplication {

    @Override
    public void attachBaseContext(Context base) {
        Logger.log("旧版接口兼容 --> attachBaseContext");
        // The super call comes after the log line, so the base class still does its setup; the
        // other overrides keep the same order.
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.log("旧版接口兼容 --> onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        Logger.log("旧版接口兼容 --> onCreate");
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        Logger.log("旧版接口兼容 --> onTerminate");
        super.onTerminate();
    }

}
