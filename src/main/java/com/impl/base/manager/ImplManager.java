/*
 * Process-wide singleton for attribution events. In the shown code, each call only writes a debug
 * log line. The line includes the manifest meta-data value ImplSdkName, or an empty string when it
 * is absent, read again on every call.
 */
package com.impl.base.manager;

import android.app.Activity;

import com.faw.sdk.utils.Logger;
import com.impl.base.models.ReportType;
import com.sdk.common.utils.MetaDataUtils;

/**
 * 归因（投放）Sdk 的事件上报入口。meta-data ImplSdkName 名称所指的投放 Sdk（KuaiShou , Tt）不在本工程中，
 * 这里只记录所上报的事件。
 */
public class ImplManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ImplManager instance;

    public static ImplManager getInstance() {
        if (instance == null) {
            synchronized (ImplManager.class) {
                if (instance == null) {
                    instance = new ImplManager();
                }
            }
        }
        return instance;
    }

    private ImplManager() {
    }

    public void channelSdkInit(Activity activity, String channel) {
        Logger.debug("Impl Sdk Init --> " + MetaDataUtils.loadMetaDataValue(activity, "ImplSdkName", "") + " , Channel : " + channel);
    }

    public void eventReport(Activity activity, ReportType type) {
        // Reports the event with an empty data string.
        eventReport(activity, type, "");
    }

    public void eventReport(Activity activity, ReportType type, String data) {
        Logger.debug("Impl Event Report --> " + MetaDataUtils.loadMetaDataValue(activity, "ImplSdkName", "") + " , " + type + " : " + data);
    }
}
