/*
 * Builds the web address of an agreement page from app metadata, a bundled properties asset and
 * the agreement type. The channel picks one of three hosts and the type becomes a numeric query
 * code. The game app id decides whether an app-specific key is added. Failures are logged and fall
 * back to defaults.
 */
package com.sdk.treaty;

import android.content.Context;
import android.text.TextUtils;

import com.garnelin.logger.BaseLogger;
import com.sdk.common.utils.AssetsUtils;
import com.sdk.common.utils.MetaDataUtils;
import com.sdk.treaty.models.TreatyType;

import java.util.Map;

public abstract class TreatyUrlBuilder {

    public static String buildUrl(Context context, TreatyType treatyType) {
        // Returned unchanged when an exception escapes before a host is chosen; for example, a
        // null treatyType fails the switch below.
        String url = "blank";
        try {
            String sdkName = MetaDataUtils.loadMetaDataValue(context, "SdkName", "SDK");
            String companyName = MetaDataUtils.loadMetaDataValue(context, "Company", "某公司");
            // A missing, empty or non-numeric GAME_APP_ID leaves -1, which drops the app key from
            // the query. Parse errors are caught here, not in the outer block.
            int gameAppId;
            try {
                Map<String, String> propMap = AssetsUtils.getAssetPropConfig(context, "merge_developer_config.properties");
                if (propMap != null && propMap.containsKey("GAME_APP_ID")) {
                    String appId = propMap.get("GAME_APP_ID");
                    if (appId != null && !TextUtils.isEmpty(appId)) {
                        gameAppId = Integer.parseInt(appId);
                    } else {
                        gameAppId = -1;
                    }
                } else {
                    gameAppId = -1;
                }
            } catch (Exception e) {
                if (null == TreatyLog.logger) {
                    TreatyLog.logger = new BaseLogger("Treaty");
                }
                TreatyLog.logger.error(e);
                gameAppId = -1;
            }
            // Same lookup for MERGE_CHANNEL, defaulting to 2; only 26 and 19 choose other hosts.
            int channelId;
            try {
                Map<String, String> propMap = AssetsUtils.getAssetPropConfig(context, "merge_developer_config.properties");
                if (propMap != null && propMap.containsKey("MERGE_CHANNEL")) {
                    String channelCode = propMap.get("MERGE_CHANNEL");
                    if (channelCode != null && !TextUtils.isEmpty(channelCode)) {
                        channelId = Integer.parseInt(channelCode);
                    } else {
                        channelId = 2;
                    }
                } else {
                    channelId = 2;
                }
            } catch (Exception e) {
                if (null == TreatyLog.logger) {
                    TreatyLog.logger = new BaseLogger("Treaty");
                }
                TreatyLog.logger.error(e);
                channelId = 2;
            }
            int subChannelId = MetaDataUtils.loadMetaDataValue(context, "subChannelId", 0);
            // Each of the six agreement types has its own code from 1 to 6; 0 is only the default
            // branch.
            int xyType;
            switch (treatyType) {
                case USER_TREATY: {
                    xyType = 1;
                    break;
                }
                case USER_PRIVACY: {
                    xyType = 2;
                    break;
                }
                case VIRTUAL_CURRENCY: {
                    xyType = 3;
                    break;
                }
                case DATA_SHARING: {
                    xyType = 4;
                    break;
                }
                case USER_INFO_MANIFEST: {
                    xyType = 5;
                    break;
                }
                case UNION_TREATY: {
                    xyType = 6;
                    break;
                }
                default: {
                    xyType = 0;
                }
            }
            String mainUrl;
            switch (channelId) {
                case 26: {
                    mainUrl = "https://m.treaty-second.example";
                    break;
                }
                case 19: {
                    mainUrl = "https://m.treaty-third.example";
                    break;
                }
                default: {
                    mainUrl = "https://m.treaty-main.example";
                    break;
                }
            }
            // buoy and showBack are always sent as the constants 1 and "0".
            int buoy = 1;
            url = mainUrl;
            String xyApp;
            if (gameAppId > 0) {
                // Example: app id 1001, channel 26 and subChannelId 0 give xyApp "1001_26_0" on
                // the second host.
                xyApp = gameAppId + "_" + channelId + "_" + subChannelId;
                url += String.format("/xieyi_location.php?xyType=%1$s&xyApp=%2$s&buoy=%3$s&showBack=%4$s&short_name=%5$s&company=%6$s", xyType, xyApp, buoy, 0 + "", sdkName, companyName);
            } else {
                // Without a positive app id, the query omits xyApp and the remaining placeholders
                // shift down by one.
                url += String.format("/xieyi_location.php?xyType=%1$s&buoy=%2$s&showBack=%3$s&short_name=%4$s&company=%5$s", xyType, buoy, 0 + "", sdkName, companyName);
            }
        } catch (Exception e) {
            // Logs the failure and returns whatever url holds: "blank", or the bare host if
            // formatting failed after it was set.
            if (null == TreatyLog.logger) {
                TreatyLog.logger = new BaseLogger("Treaty");
            }
            TreatyLog.logger.error(e);
        }
        return url;
    }
}
