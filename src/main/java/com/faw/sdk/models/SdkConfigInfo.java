/*
 * Plain holder for the init response: appId and appKey can be set but have no getter here, and
 * logoVisible has no setter, so it stays false unless its field is written directly.
 */
package com.faw.sdk.models;

/**
 * Sdk 初始化接口返回的配置信息
 */
public class SdkConfigInfo {

    private String appId;
    private String appKey;
    private String sdkName;
    private String company;
    private boolean logoVisible;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSdkName() {
        return sdkName;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public boolean isLogoVisible() {
        return logoVisible;
    }

    @Override
    public String toString() {
        // appKey is left out, so logging this object does not print it.
        return "SdkConfigInfo{appId='" + appId + "', sdkName='" + sdkName + "', company='" + company + "', logoVisible=" + logoVisible + '}';
    }
}
