package com.faw.sdk.models.activities;

/**
 * 账号的活动配置（sdk.activity.publicConfig）
 */
public class ActivitiesConfig {

    private String type;

    @Override
    public String toString() {
        return "ActivitiesConfig{type='" + type + "'}";
    }
}
