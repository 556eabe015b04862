/*
 * Share proxy that passes init and share to the type 3 channel plugin on the UI thread of the
 * Activity given to init. share does nothing until init has stored that Activity. It also does
 * nothing if no plugin could be created.
 */
package com.zennerel.sdk;

import android.app.Activity;

import com.zennerel.sdk.interfaces.plugin.IShare;
import com.zennerel.sdk.interfaces.share.IShareCallback;
import com.zennerel.sdk.models.config.MergeShareConfig;
import com.zennerel.sdk.utils.Logger;

/**
 * 分享代理类
 */
public final class ShareProxy implements IShare {

    public static volatile ShareProxy instance;

    public Activity activity;

    /**
     * 分享结果回调 , set by MergeSdk.showShare , the plugin reports to it
     */
    public IShareCallback callback;

    /**
     * 渠道插件
     */
    public final IShare plugin;

    /**
     * The plugin is fixed at construction, so the registry must already hold type 3 when this
     * object is built.
     */
    public ShareProxy() {
        // 3 : 分享插件
        this.plugin = (IShare) PluginRegistry.getInstance().createPlugin(3);
    }

    @Override
    public void init(Activity activity) {
        this.activity = activity;
        // The Activity is stored before the init is posted, so a share that follows at once still
        // passes its null check.
        this.activity.runOnUiThread(() -> {
            if (null != plugin) {
                Logger.log("Plugin Share --> 调用渠道init");
                plugin.init(activity);
            }
        });
    }

    @Override
    public void share(MergeShareConfig config) {
        if (null == this.activity) {
            Logger.error("Plugin Share --> Activity is Null , Please Make Sure has init ");
            return;
        }

        // Runs later on the UI thread; share returns before the plugin is called.
        this.activity.runOnUiThread(() -> ShareProxy.this.shareWithPlugin(config));
    }

    private void shareWithPlugin(MergeShareConfig config) {
        if (null != plugin) {
            Logger.log("Plugin Share --> 调用渠道share");
            plugin.share(config);
        }
    }

}
