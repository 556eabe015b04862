/*
 * Mutable result object for one ad request: a status string, a message, the AdPlatform and several
 * string ids, each with a getter and setter, plus a toString for logging. Nothing validates or
 * defaults any field, so a field that was never set stays null. The two public constants name the
 * status values "0" for failure and "1" for success.
 */
package com.zennerel.ads.platform.models;

/**
 * 统计广告结果的返回对象
 */
public class MergeAdBean {

    /**
     * 广告状态-- 失败
     */
    public static final String AD_STATUS_FAILURE = "0";
    /**
     * 广告状态-- 成功
     */
    public static final String AD_STATUS_SUCCESS = "1";

    /**
     * setStatus accepts any string, not just AD_STATUS_FAILURE or AD_STATUS_SUCCESS, and the field
     * is null until it is set.
     */
    private String status;
    private String msg;
    /**
     * Holds the enum itself rather than its id, so toString prints the nested AdPlatform{...}
     * form.
     */
    private AdPlatform adPlatform;
    private String appId;
    private String businessId;
    private String mergeAdUnitId;
    private String typeId;
    private String sourceId;
    private String adUnitId;
    private String reqId;
    private String userId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getMergeAdUnitId() {
        return mergeAdUnitId;
    }

    public void setMergeAdUnitId(String mergeAdUnitId) {
        this.mergeAdUnitId = mergeAdUnitId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public AdPlatform getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(AdPlatform adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Unset string fields print as 'null' inside quotes (for example msg='null'), while an
        // unset adPlatform prints as adPlatform=null without quotes.
        return "MergeAdBean{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", adPlatform=" + adPlatform +
                ", appId='" + appId + '\'' +
                ", businessId='" + businessId + '\'' +
                ", mergeAdUnitId='" + mergeAdUnitId + '\'' +
                ", typeId='" + typeId + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", adUnitId='" + adUnitId + '\'' +
                ", reqId='" + reqId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
