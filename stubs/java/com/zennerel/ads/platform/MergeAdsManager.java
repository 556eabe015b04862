package com.zennerel.ads.platform;

import android.app.Activity;

import com.zennerel.ads.platform.base.IMergeAdsManager;
import com.zennerel.ads.platform.callbacks.MergeRewardedVideoCallback;
import com.zennerel.ads.platform.models.MergeAdBean;
import com.zennerel.ads.platform.models.MergeAdConfig;
import com.zennerel.ads.platform.models.MergeAdsPlatformInitConfig;

import java.util.List;

/**
 * Stand-in for the ads platform (an ad service, not rebuilt). PluginRegistry loads it as type 4
 * and MergeAdsManagerProxy reads its static instance. A rewarded video "plays" the first ad bean
 * the server chose: load, open, reward, close.
 */
public class MergeAdsManager implements IMergeAdsManager {
    public static final IMergeAdsManager instance = new MergeAdsManager();

    public MergeAdsPlatformInitConfig initConfig;

    @Override
    public void init(Activity activity, MergeAdsPlatformInitConfig config) {
        this.initConfig = config;
    }

    @Override
    public void showRewardedVideoAd(Activity activity, MergeAdConfig config, MergeRewardedVideoCallback callback) {
        List<MergeAdBean> beans = config.getMergeAdBeanList();
        if (initConfig == null || beans == null || beans.isEmpty()) {
            callback.onAdFailedToLoad(null, beans, -1, initConfig == null ? "not initialised" : "no ad");
            return;
        }
        MergeAdBean bean = beans.get(0);
        bean.setStatus(MergeAdBean.AD_STATUS_SUCCESS);
        callback.onAdLoaded(bean.getMergeAdUnitId(), beans);
        callback.onAdOpened(bean);
        callback.onAdRewarded(bean);
        callback.onAdClosed(bean);
    }
}
