/*
 * Holds the meta-data key whose Boolean value selects the lower-version OkHttp3 API calls.
 */
package com.garnelin.request.models;

public class MetaData {

    /**
     * 是否适配OkHttp3低版本,如果配置为Boolean类型的true,
     * 底层会兼容OkHttp3的低版本API
     */
    public static final String FIT_LOWER_VERSION = "OkHttpFitLowerVersion";

}
