/*
 * Plain holder for one ad request's identifiers and platform code; toString prints them as
 * MergeAdBean text, naming the platform through ShellUtils.adNetworkName and printing absent
 * fields as literal null.
 */
package com.cynovia.project;

public final class AdPlatformInfo {
    public String appId;
    public String businessId;
    public String adUnitId;
    public String reqId;
    public int adPlatform;
    public String mergeAdUnitId;

    @Override
    public final String toString() {
        Object[] args = new Object[]{ShellUtils.adNetworkName(this.adPlatform), this.appId, this.businessId, this.mergeAdUnitId, this.adUnitId, this.reqId};
        return String.format("MergeAdBean{status='null', msg='null', adPlatform=%s, appId='%s', businessId='%s', mergeAdUnitId='%s', typeId='null', sourceId='null', adUnitId='%s', reqId='%s', userId='null'}", args);
    }
}
