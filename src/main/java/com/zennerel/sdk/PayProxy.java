/*
 * Pay proxy that forwards init, channel extension and pay calls to the type 2 channel plugin. init
 * must come first: it stores the Activity, and the other calls need it to run the plugin on the UI
 * thread. When MergeManager.isSwitchPay is set, pay goes to SwitchPayPlugin instead, but only
 * while a channel plugin exists.
 */
package com.zennerel.sdk;

import android.app.Activity;

import com.zennerel.sdk.interfaces.plugin.IPay;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.utils.Logger;

import org.json.JSONObject;

/**
 * 支付代理类
 */
public final class PayProxy implements IPay {

    /**
     * Lazy singleton; the first getInstance call also creates the plugin.
     */
    public static volatile PayProxy instance;

    public static PayProxy getInstance() {
        if (null == instance) {
            synchronized (PayProxy.class) {
                if (null == instance) {
                    instance = new PayProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Set by init; pay and initPayChannelExtension refuse to run while it is null.
     */
    public Activity activity;

    /**
     * 渠道插件
     */
    public final IPay plugin;

    /**
     * The plugin is final, so it is chosen once at construction. If the registry lacked type 2
     * then, it stays null for the life of the process.
     */
    public PayProxy() {
        // 2 : 支付插件
        this.plugin = (IPay) PluginRegistry.getInstance().createPlugin(2);
    }

    @Override
    public void init(Activity activity) {
        this.activity = activity;
        // The Activity is stored before this, so a pay call that arrives before the posted init
        // runs still finds it set.
        this.activity.runOnUiThread(() -> {
            if (null != plugin) {
                Logger.log("Plugin Pay --> 调用渠道init");
                plugin.init(activity);
            }
        });
    }

    @Override
    public JSONObject initPayChannelExtension() {
        // The caller always gets an object back: an empty one when init has not run or no plugin
        // exists.
        JSONObject extension = new JSONObject();
        if (null == this.activity) {
            Logger.error("Plugin Pay --> Activity is Null , Please Make Sure has init ");
            return extension;
        }
        if (null != plugin) {
            Logger.log("Plugin Pay --> 调用渠道pay");
            extension = plugin.initPayChannelExtension();
        }
        return extension;
    }

    @Override
    public void pay(MergePayParams paymentParams) {
        if (null == this.activity) {
            Logger.error("Plugin Pay --> Activity is Null , Please Make Sure has init ");
            return;
        }

        // Payment is posted to the UI thread, so pay returns before the plugin sees the
        // parameters.
        this.activity.runOnUiThread(() -> this.payWithPlugin(paymentParams));
    }

    private void payWithPlugin(MergePayParams paymentParams) {
        if (null != plugin) {
            // The switch only applies when a channel plugin exists; with no plugin, the payment is
            // silently dropped.
            if (MergeManager.isSwitchPay) {
                SwitchPayPlugin.getInstance().pay(paymentParams);
            } else {
                Logger.log("Plugin Pay --> 调用渠道pay");
                plugin.pay(paymentParams);
            }
        }
    }

}
