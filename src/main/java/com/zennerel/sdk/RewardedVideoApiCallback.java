/*
 * Turns the server's ad-source reply into a rewarded video request and starts it through
 * MergeAdsManagerProxy. RewardedVideoListener then reports ad events back through this object's
 * fields. Both an error while building the request and a failed API call reach the game's listener
 * as code 404110.
 */
package com.zennerel.sdk;

import android.app.Activity;

import com.zennerel.ads.platform.models.AdPlatform;
import com.zennerel.ads.platform.models.MergeAdBean;
import com.zennerel.ads.platform.models.MergeAdConfig;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class RewardedVideoApiCallback implements IApiCallback {

    public final String mergeAdUnitId;
    public final Activity activity;
    public final ICpConcernedADListener listener;
    public final String rewardData;

    /**
     * The listener parameter is a TimestampedAdListener, so rewards and closes sent to it also
     * record the last ad time.
     */
    public RewardedVideoApiCallback(String id, Activity activity, TimestampedAdListener listener, String data) {
        this.mergeAdUnitId = id;
        this.activity = activity;
        this.listener = listener;
        this.rewardData = data;
    }

    @Override
    public final void onSuccess(String msg, String rsp) {
        try {
            ArrayList<MergeAdBean> beans = new ArrayList<>();
            JSONObject data = new JSONObject(rsp);
            Iterator<?> keyItr = data.keys();
            // Every top-level value must itself be a JSON object describing one ad source, and its
            // key is ignored. A value that is not an object throws, which ends in onError.
            while (keyItr.hasNext()) {
                JSONObject child = data.getJSONObject((String) keyItr.next());
                Logger.debug("Child : " + child);
                MergeAdBean msgBean = new MergeAdBean();
                String platformId = child.optString("adPlatformId", "");
                // Only the UC and Douyin platforms get an app id. For Douyin, mediaAppid falls
                // back to 100 when absent, and the same value is set as the business id.
                if (AdPlatform.fromId(platformId).equals(AdPlatform.HARDCORE_UC)) {
                    msgBean.setAppId(child.optString("mediaAppid", ""));
                } else if (AdPlatform.fromId(platformId).equals(AdPlatform.HARDCORE_DOUYIN)) {
                    String mediaId = child.optString("mediaAppid", "100");
                    msgBean.setAppId(mediaId);
                    msgBean.setBusinessId(mediaId);
                }
                msgBean.setAdPlatform(AdPlatform.fromId(platformId));
                msgBean.setReqId(child.optString("request_id", ""));
                msgBean.setAdUnitId(child.optString("source_id", ""));
                msgBean.setMergeAdUnitId(mergeAdUnitId);
                beans.add(msgBean);
            }

            MergeAdConfig config = new MergeAdConfig();
            config.setParallelCount(1);
            config.setMergeAdBeanList(beans);
            MergeAdsManagerProxy.instance.showRewardedVideoAd(activity , config, new RewardedVideoListener(this));
        } catch (Exception e) {
            listener.onError(404110, e.getLocalizedMessage());
        }
    }

    @Override
    public final void onFailed(String msg) {
        listener.onError(404110, msg);
    }
}
