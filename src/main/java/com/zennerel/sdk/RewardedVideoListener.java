/*
 * Receives rewarded video events from the ad layer and relays them two ways. Events the game cares
 * about go to the request's listener. Load, show, click and reward events are reported to the
 * server with each bean's request id and message. Open and click are only reported. Reward and
 * close reach the game through the listener, which the request's constructor takes as a
 * TimestampedAdListener.
 */
package com.zennerel.sdk;

import com.zennerel.ads.platform.callbacks.MergeRewardedVideoCallback;
import com.zennerel.ads.platform.models.MergeAdBean;
import com.zennerel.sdk.manager.ApiManager;
import com.zennerel.sdk.models.type.MergeAdvertiseEvent;
import com.zennerel.sdk.utils.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RewardedVideoListener implements MergeRewardedVideoCallback {

    public final RewardedVideoApiCallback request;

    public RewardedVideoListener(RewardedVideoApiCallback request) {
        this.request = request;
    }

    @Override
    public final void onAdOpened(MergeAdBean bean) {
        Logger.log("激励视频广告 --> onAdOpened , MergeAdBean : " + bean);
        ApiManager.getInstance().reportAdvertiseEvent(request.activity, bean.getReqId(), bean.getMsg(), MergeAdvertiseEvent.AdShow);
    }

    @Override
    public final void onAdClicked(MergeAdBean bean) {
        Logger.log("激励视频广告 --> onAdClicked , MergeAdBean : " + bean);
        ApiManager.getInstance().reportAdvertiseEvent(request.activity, bean.getReqId(), bean.getMsg(), MergeAdvertiseEvent.AdClicked);
    }

    @Override
    public final void onAdRewarded(MergeAdBean bean) {
        Logger.log("激励视频广告 --> onAdRewarded , MergeAdBean : " + bean);
        // The game hears of the reward before the server report. It receives the reward data that
        // was fixed when the request was made.
        request.listener.onRewarded(bean.getReqId(), request.rewardData);
        ApiManager.getInstance().reportAdvertiseEvent(request.activity, bean.getReqId(), bean.getMsg(), MergeAdvertiseEvent.AdRewarded);
    }

    @Override
    public final void onAdClosed(MergeAdBean bean) {
        Logger.log("激励视频广告 --> onAdClosed , MergeAdBean : " + bean);
        // Close is passed to the game but is not reported to the server.
        request.listener.onClose();
    }

    @Override
    public final void onAdLoaded(String group, List list) {
        Logger.log("激励视频广告 --> onAdLoaded , Id : " + group + " , List : " + list);
        try {
            // Builds a comma-joined id list and a JSON array of id and msg pairs. For ids a and b,
            // the text is a,b, before the trailing comma is cut below, leaving a,b.
            StringBuilder idBuilder = new StringBuilder();
            JSONArray msgBuilder = new JSONArray();
            for (MergeAdBean bean : (List<MergeAdBean>) list) {
                idBuilder.append(bean.getReqId()).append(",");
                JSONObject item = new JSONObject();
                item.put("id", bean.getReqId()).put("msg", bean.getMsg());
                msgBuilder.put(item);
            }
            // An empty list makes the end index -1, so substring throws. The catch logs it and no
            // AdLoad report is sent.
            StringBuilder idSb = new StringBuilder(idBuilder.substring(0, idBuilder.length() - 1));
            ApiManager.getInstance().reportAdvertiseEvent(request.activity, idSb.toString(), msgBuilder.toString(), MergeAdvertiseEvent.AdLoad);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public final void onAdFailedToLoad(String group, List list, int code, String msg) {
        Logger.warn("激励视频广告 --> onAdFailedToLoad , Id : " + group + " ,  Code : " + code + " , Message : " + msg + " , List : " + list);
        // The game hears of the failure first. The beans are then reported under AdLoad, the same
        // event a successful load uses, and an empty list ends in the catch with no report.
        request.listener.onError(code, msg);
        try {
            StringBuilder idBuilder = new StringBuilder();
            JSONArray msgBuilder = new JSONArray();
            for (MergeAdBean bean : (List<MergeAdBean>) list) {
                idBuilder.append(bean.getReqId()).append(",");
                JSONObject item = new JSONObject();
                item.put("id", bean.getReqId()).put("msg", bean.getMsg());
                msgBuilder.put(item);
            }
            StringBuilder idSb = new StringBuilder(idBuilder.substring(0, idBuilder.length() - 1));
            ApiManager.getInstance().reportAdvertiseEvent(request.activity, idSb.toString(), msgBuilder.toString(), MergeAdvertiseEvent.AdLoad);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public final void onError(MergeAdBean bean, int code, String msg) {
        Logger.error("激励视频广告 --> onError , MergeAdBean : " + bean + " , Code : " + code + " , Message : " + msg);
        request.listener.onError(code, msg);
    }
}
