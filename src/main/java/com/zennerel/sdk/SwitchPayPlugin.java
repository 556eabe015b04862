/*
 * Routes payment calls to the channel switch-pay plugin that PluginRegistry creates under id 10,
 * keeping the activity from init and running channel calls on its UI thread. init must come first:
 * pay and onActivityResult check hasInitialized, which needs both that activity and a channel
 * plugin, and report error 404104 when it fails.
 */
package com.zennerel.sdk;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.sdk.interfaces.plugin.ISwitchPay;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.utils.Logger;

public final class SwitchPayPlugin implements ISwitchPay {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * object visible to other threads.
     */
    public static volatile SwitchPayPlugin instance;

    public Activity activity;

    /**
     * Null when the registry supplies no plugin for id 10; every call then fails or does nothing.
     */
    public final ISwitchPay channelPayPlugin;

    public static SwitchPayPlugin getInstance() {
        if (instance == null) {
            synchronized (SwitchPayPlugin.class) {
                if (instance == null) {
                    instance = new SwitchPayPlugin();
                }
            }
        }
        return instance;
    }

    public SwitchPayPlugin() {
        this.channelPayPlugin = (ISwitchPay) PluginRegistry.getInstance().createPlugin(10);
    }

    @Override
    public boolean hasInitialized() {
        // Without an activity the plugin counts as uninitialized, whatever the channel's own
        // state.
        if (this.activity == null) {
            Logger.error("Plugin SwitchPay --> Activity is Null , Please Make Sure has init ");
            return false;
        }

        if (this.channelPayPlugin != null) {
            Logger.log( "Plugin SwitchPay --> 调用渠道hasInitialized");
            return this.channelPayPlugin.hasInitialized();
        }
        return false;
    }

    @Override
    public void init(final Activity activity, final MergePayParams payParams) {
        this.activity = activity;

        activity.runOnUiThread(() -> {
            if (this.channelPayPlugin != null) {
                Logger.log( "Plugin SwitchPay --> 调用渠道init");
                this.channelPayPlugin.init(activity, payParams);
            } else {
                // Reported from the UI thread, after init has already stored the activity.
                MergeManager.getInstance().onResult(404104, "切支付插件加载失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!hasInitialized()) {
            MergeManager.getInstance().onResult(404104, "切支付插件初始化失败");
            return;
        }

        if (this.channelPayPlugin != null) {
            Logger.log( "Plugin SwitchPay --> 调用渠道onActivityResult");
            this.channelPayPlugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void pay(final MergePayParams payParams) {
        // A missing activity is only logged, unlike the uninitialized case below, which reports
        // 404104 to the game.
        if (this.activity == null) {
            Logger.error("Plugin SwitchPay --> Activity is Null , Please Make Sure has init ");
            return;
        }

        Logger.log( "Plugin SwitchPay --> 调用渠道pay");
        if (!hasInitialized()) {
            MergeManager.getInstance().onResult(404104, "切支付插件初始化失败");
            return;
        }
        // If pay is already called on the UI thread, runOnUiThread runs the channel call at once
        // rather than queuing it.
        this.activity.runOnUiThread(() -> {
            if (this.channelPayPlugin != null) {
                this.channelPayPlugin.pay(payParams);
            }
        });
    }
}
