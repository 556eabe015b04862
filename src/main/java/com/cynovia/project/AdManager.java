/*
 * Forwards ad-platform calls to an implementation chosen at run time. The constructor reads a
 * class name from PluginRegistry's pluginClassNames under key 4, loads that class and keeps its
 * static instance field as delegate. init and showRewardedVideoAd then post their arguments to the
 * activity's UI thread inside runnables.
 */
package com.cynovia.project;

import android.app.Activity;

import com.zennerel.ads.platform.base.IMergeAdsManager;
import com.zennerel.ads.platform.callbacks.MergeRewardedVideoCallback;
import com.zennerel.ads.platform.models.MergeAdConfig;
import com.zennerel.ads.platform.models.MergeAdsPlatformInitConfig;
import com.zennerel.sdk.PluginRegistry;
import com.zennerel.sdk.utils.Logger;
import com.sdk.common.utils.ReflectionUtils;

import java.util.Map;

public final class AdManager implements IMergeAdsManager {
    public static final AdManager instance = new AdManager();

    public IMergeAdsManager delegate;

    public AdManager() {
        Exception e;
        try {
            // The implementation class name is stored under config key 4
            PluginRegistry provider = PluginRegistry.getInstance();
            Integer key = 4;
            Map configMap = provider.pluginClassNames;
            // A missing key gives an empty class name, so Class.forName throws
            // ClassNotFoundException, which is logged below and leaves delegate null.
            Class clazz = Class.forName(configMap.containsKey(key) ? (String) configMap.get(Integer.valueOf(4)) : "");
            // Reads the loaded class's static field named instance, typed as IMergeAdsManager.
            delegate = ReflectionUtils.getClassStaticFiledWithType(clazz, IMergeAdsManager.class, "instance");
            Logger.log("mergeAdsManager : " + delegate);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e2) {
            e = e2;
            Logger.error(e);
        }
    }

    public final void init(final Activity activity, final MergeAdsPlatformInitConfig config) {
        activity.runOnUiThread(new TaskRunnable(this, config, activity, 5));
    }

    public final void showRewardedVideoAd(final Activity activity, final MergeAdConfig request, final MergeRewardedVideoCallback callback) {
        activity.runOnUiThread(new QuadArgRunnable(2, this, request, activity, callback));
    }
}
