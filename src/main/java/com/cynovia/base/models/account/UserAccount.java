/*
 * Login account passed between the JS bridge and the presenter as Gson JSON. userId, username,
 * url, channelId and subChannel can be set in code, but floatUrl, enterpriseId and showFloatRedDot
 * have only getters, so here they get values only from Gson.
 */
package com.cynovia.base.models.account;

/**
 * 壳的登录用户，经 Gson 在 JS 桥与 Presenter 之间传递
 */
public class UserAccount {

    private String userId;
    private String username;
    private String url;
    private String channelId;
    private String subChannel;
    private String floatUrl;
    private String enterpriseId;
    /**
     * Primitive, so it reads false when the JSON lacks the key.
     */
    private boolean showFloatRedDot;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public String getFloatUrl() {
        return floatUrl;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public boolean isShowFloatRedDot() {
        return showFloatRedDot;
    }

    @Override
    public String toString() {
        // Includes every field; null strings print as 'null' and the flag as true or false.
        return "UserAccount{" +
                "userId='" + userId + '\'' +
                ", username='" + username + '\'' +
                ", url='" + url + '\'' +
                ", channelId='" + channelId + '\'' +
                ", subChannel='" + subChannel + '\'' +
                ", floatUrl='" + floatUrl + '\'' +
                ", enterpriseId='" + enterpriseId + '\'' +
                ", showFloatRedDot=" + showFloatRedDot +
                '}';
    }
}
