package com.faw.sdk.models.activities;

/**
 * 账号的活动配置（sdk.activity.publicConfig）
 */
public class ActivitiesConfig {

    private String type;
    private String url;

    /** The activity page of the floating menu, or none. */
    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Only type is printed. url is left out.
        return "ActivitiesConfig{type='" + type + "'}";
    }
}
