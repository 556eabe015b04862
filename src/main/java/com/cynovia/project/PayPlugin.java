/*
 * Front for the pay plugin: a lazily built singleton that wraps the channel IPay created by
 * PluginRegistry when the instance is made. init must be called first to store the activity; until
 * then, initPayChannelExtension returns an empty JSON object and pay only logs an error. Work for
 * init and pay is posted to the UI thread as ShowGamePageTask runnables.
 */
package com.cynovia.project;

import android.app.Activity;

import com.zennerel.sdk.PluginRegistry;
import com.zennerel.sdk.interfaces.plugin.IPay;
import com.zennerel.sdk.models.MergePayParams;
import com.zennerel.sdk.utils.Logger;

import org.json.JSONObject;

public final class PayPlugin implements IPay {
    public static volatile PayPlugin instance;
    public final IPay channelPay = (IPay) PluginRegistry.getInstance().createPlugin(2);
    public Activity activity;

    public static PayPlugin getInstance() {
        if (instance == null) {
            synchronized (PayPlugin.class) {
                if (instance == null) {
                    instance = new PayPlugin();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Activity activity2) {
        activity = activity2;
        activity2.runOnUiThread(new ShowGamePageTask(6, this, activity2));
    }

    @Override
    public JSONObject initPayChannelExtension() {
        JSONObject extension = new JSONObject();
        if (activity == null) {
            Logger.error("Plugin Pay --> Activity is Null , Please Make Sure has init ");
            return extension;
        }
        IPay iPay = this.channelPay;
        // Without a channel plugin, the caller also gets an empty JSON object rather than null.
        if (iPay != null) {
            Logger.log("Plugin Pay --> 调用渠道pay");
            return iPay.initPayChannelExtension();
        }
        return extension;
    }

    @Override
    public void pay(MergePayParams mergePayParams) {
        Activity activity2 = this.activity;
        if (activity2 == null) {
            Logger.error("Plugin Pay --> Activity is Null , Please Make Sure has init ");
        } else {
            activity2.runOnUiThread(new ShowGamePageTask(5, this, mergePayParams));
        }
    }
}
