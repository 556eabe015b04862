/*
 * Reads SDK settings from manifest metadata: the data domain name used to build request hosts, and
 * an offline-game flag that defaults to false.
 */
package com.zennerel.sdk.manager;

import android.content.Context;

import com.sdk.common.utils.MetaDataUtils;

public class MergeConfigs {

    /**
     * SDK自身的数据域名
     *
     * @return 域名
     */
    public static String getDomainName(Context context) {
        return MetaDataUtils.loadMetaDataValue(context, "MergeDomainName", "sdkdomain.example");
    }

    public static boolean isOfflineGame(Context context) {
        return MetaDataUtils.loadMetaDataValue(context, "isOfflineGame", Boolean.FALSE);
    }
}
