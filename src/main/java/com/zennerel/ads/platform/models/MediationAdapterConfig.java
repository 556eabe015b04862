/*
 * Describes one ad platform's app for the mediation setup. Only adPlatform can be read back.
 * appId, appKey and appName have setters only and appear only in toString, which quotes each one,
 * e.g. appId='x'.
 */
package com.zennerel.ads.platform.models;

/**
 * The media app of one ad platform.
 */
public class MediationAdapterConfig {
    private AdPlatform adPlatform;
    private String appId;
    private String appKey;
    private String appName;

    public AdPlatform getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(AdPlatform adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String toString() {
        return "{adPlatform=" + adPlatform + ", appId='" + appId + "', appKey='" + appKey + "', appName='" + appName + "'}";
    }
}
