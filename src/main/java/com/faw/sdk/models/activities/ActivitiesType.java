/*
 * Each constant's value is spelled the same as its name, so getValue() equals name().
 */
package com.faw.sdk.models.activities;

/**
 * 活动类型：红包活动或 VIP 活动
 */
public enum ActivitiesType {
    redEnvelope("redEnvelope"),
    vip("vip");

    private final String value;

    ActivitiesType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
