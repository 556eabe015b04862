/*
 * Carries the per-platform MediationAdapterConfig entries. The getter and setter share the list
 * itself rather than a copy. toString embeds the list's own text, so each entry prints through
 * MediationAdapterConfig.toString.
 */
package com.zennerel.ads.platform.models;

import java.util.List;

/**
 * Init data of the ads platform: one mediation config per ad platform.
 */
public class MergeAdsPlatformInitConfig {
    private List<MediationAdapterConfig> mediationAdapterConfigList;

    public List<MediationAdapterConfig> getMediationAdapterConfigList() {
        return mediationAdapterConfigList;
    }

    public void setMediationAdapterConfigList(List<MediationAdapterConfig> mediationAdapterConfigList) {
        this.mediationAdapterConfigList = mediationAdapterConfigList;
    }

    @Override
    public String toString() {
        return "{mediationAdapterConfigList=" + mediationAdapterConfigList + '}';
    }
}
