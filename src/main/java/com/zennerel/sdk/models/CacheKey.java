package com.zennerel.sdk.models;

/**
 * 缓存Key
 */
public class CacheKey {
    /**
     * 最后提示登录时间
     */
    public final static String LAST_REQUIRED_LOGIN_TIME = "lastRequireLoginTime";
    /**
     * APP是否处于活跃状态
     */
    public final static String IS_APP_ACTIVE = "isAppActive";
    /**
     * 最后一次展示广告时间
     */
    public final static String LAST_SHOW_ADVERTISE_TIME = "lastShowAdvertiseTime";


}
