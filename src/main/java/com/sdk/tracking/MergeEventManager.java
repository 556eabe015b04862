package com.sdk.tracking;

import com.sdk.tracking.utils.Logger;

import org.json.JSONObject;

/**
 * 埋点事件管理：记录事件名称与属性
 */
public class MergeEventManager {

    public static void trackEvent(MergeEventManager manager, String event, JSONObject properties) {
        Logger.debug("Track Event --> " + event + " : " + properties);
    }
}
