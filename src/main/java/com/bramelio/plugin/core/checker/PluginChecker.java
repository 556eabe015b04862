/*
 * Checks whether three pay plugins are present by loading one known class from each, and records
 * each absent plugin as a false flag in the shared MessageCache. It also tells the caller whether
 * a requested pay channel may go ahead. isChannelBlocked runs the three probes in a fixed order
 * before it decides. getInstance hands out the object that InstanceHolder builds when
 * InstanceHolder is first used.
 */
package com.bramelio.plugin.core.checker;

import com.bramelio.plugin.conf.code.TRANS_TYPE;
import com.bramelio.plugin.manager.cache.MessageCache;
import com.bramelio.plugin.utils.StringUtils;

import java.util.ArrayList;

public final class PluginChecker {

    private ArrayList extraList;

    private ArrayList permissions;

    public PluginChecker() {
        extraList = new ArrayList();
        permissions = new ArrayList();
        permissions.add("android.permission.INTERNET");
        permissions.add("android.permission.ACCESS_NETWORK_STATE");
        permissions.add("android.permission.ACCESS_WIFI_STATE");
    }

    /**
     * A ClassNotFoundException means the plugin's classes are not packaged; on success,
     * Class.forName also runs that class's static initialiser.
     */
    private static boolean isBaiduPayInstalled() {
        try {
            Class.forName("com.baidu.paysdk.api.BaiduPay");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // Records missing pay plugins; returns false only when the requested channel's plugin is absent
    public static boolean isChannelBlocked(String target) {
        MessageCache messageCache = MessageCache.getInstance();
        boolean isBlank = StringUtils.isBlank(target);
        boolean flag = true;
        // Starts true, so a non-blank target passes unless its own plugin is missing: with only
        // the QQ plugin absent and the UPMP code as target, the result stays true.
        boolean payChannelBlock = true;
        // All three probes run whatever the target is, so cache flags are written even for a blank
        // one, and this method only ever sets them to false.
        if (!isBaiduPayInstalled()) {
            messageCache.setBaiduPayPluginInstalledFlag(false);
            if (StringUtils.isEquals(TRANS_TYPE.BAIDU_PAY.getCode(), target)) {
                payChannelBlock = false;
            } else {
                payChannelBlock = true;
            }
        }
        if (!isQqPayPluginInstalled()) {
            messageCache.setQqPayPluginInstalledFlag(false);
            if (StringUtils.isEquals(TRANS_TYPE.QQ_PAY.getCode(), target)) {
                payChannelBlock = false;
            }
        }
        if (!isUpmpPayInstalled()) {
            messageCache.setUpmpPayPluginInstalledFlag(false);
            if (StringUtils.isEquals(TRANS_TYPE.UPMP.getCode(), target)) {
                payChannelBlock = false;
            }
        }
        // A blank target skips the channel decision and returns true.
        if (!isBlank) {
            return payChannelBlock;
        } else {
            return flag;
        }
    }

    public static PluginChecker getInstance() {
        return InstanceHolder.getInstance();
    }

    private static boolean isQqPayPluginInstalled() {
        try {
            Class.forName("com.bramelio.plugin.inner_plugin.qqwp.activity.QQWapPayActivity");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static boolean isUpmpPayInstalled() {
        try {
            Class.forName("com.unionpay.UPPayAssistEx");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

}
