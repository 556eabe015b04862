/*
 * Records the logged-in uid. For each tracked event it only writes the event name, that uid and
 * the properties to the debug log, and the uid stays null until setLoginUid runs.
 */
package com.sdk.tracking;

import com.sdk.tracking.utils.Logger;

import org.json.JSONObject;

/**
 * 埋点事件管理：记录事件名称与属性
 */
public class MergeEventManager {

    private String loginUid;

    public void setLoginUid(String uid) {
        Logger.debug("Set Login Uid --> " + uid);
        this.loginUid = uid;
    }

    public static void trackEvent(MergeEventManager manager, String event, JSONObject properties) {
        Logger.debug("Track Event --> " + event + " , Uid : " + manager.loginUid + " : " + properties);
    }
}
