/*
 * Wraps an ads manager found by reflection and forwards init and rewarded-video calls to it on the
 * activity's UI thread. The plugin registry gives the class name, and that class's static
 * "instance" field gives the object. If the lookup fails, the proxy stays empty and both calls do
 * nothing.
 */
package com.zennerel.sdk;

import android.app.Activity;

import com.zennerel.ads.platform.base.IMergeAdsManager;
import com.zennerel.ads.platform.callbacks.MergeRewardedVideoCallback;
import com.zennerel.ads.platform.models.MergeAdConfig;
import com.zennerel.ads.platform.models.MergeAdsPlatformInitConfig;
import com.zennerel.sdk.utils.Logger;
import com.sdk.common.utils.ReflectionUtils;

public final class MergeAdsManagerProxy implements IMergeAdsManager {
	
	public final IMergeAdsManager adsManager;
	
	/**
	 * Created eagerly when this class is initialised, so the reflective lookup runs on first use
	 * of the class.
	 */
	public static final MergeAdsManagerProxy instance = new MergeAdsManagerProxy();
	
	@SuppressWarnings("unchecked")
	public MergeAdsManagerProxy() {
		IMergeAdsManager iMergeAdsManager = null;
		try {
			final Class<?> cls = Class.forName(PluginRegistry.getInstance().getPluginClassName(4));
			iMergeAdsManager = ReflectionUtils.getClassStaticFiledWithType((Class<? extends IMergeAdsManager>) cls, IMergeAdsManager.class, "instance");
			Logger.log("mergeAdsManager : " + iMergeAdsManager);
		} catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
			// Lookup errors are only logged. adsManager is then null instead of construction
			// failing.
			Logger.error(e);
		}
		adsManager = iMergeAdsManager;
	}
	
	
	@Override
	public void init(Activity activity, MergeAdsPlatformInitConfig config) {
		// The null check sits inside the posted runnable, and the call may return before the ads
		// SDK has run.
		activity.runOnUiThread(() -> {
			if (adsManager != null) {
				Logger.log("Plugin Advertise --> 调用渠道init , Config : " + config);
				adsManager.init(activity, config);
			}
		});
	}
	
	@Override
	public void showRewardedVideoAd(Activity activity, MergeAdConfig config, MergeRewardedVideoCallback mergeRewardedVideoCallback) {
		activity.runOnUiThread(() -> {
			if (adsManager != null) {
				Logger.log("Plugin Advertise --> 调用渠道showRewardedVideoAd , Config : " + config);
				adsManager.showRewardedVideoAd(activity, config, mergeRewardedVideoCallback);
			}
		});
	}
	
}
