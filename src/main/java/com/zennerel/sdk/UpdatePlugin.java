/*
 * Forwards update requests to the channel update plugin that PluginRegistry creates under id 13,
 * using the activity stored by init. update does nothing until init has run and the config reports
 * a game update, and a missing channel plugin only logs a warning at init.
 */
package com.zennerel.sdk;

import android.app.Activity;

import com.zennerel.sdk.interfaces.plugin.IUpdate;
import com.zennerel.sdk.models.config.MergeUpdateConfig;
import com.zennerel.sdk.utils.Logger;

public final class UpdatePlugin implements IUpdate {

    public static volatile com.zennerel.sdk.UpdatePlugin instance;

    public Activity activity;

    public final IUpdate channelUpdatePlugin;

    public UpdatePlugin() {
        // May be null; init then logs a warning and update reaches no plugin.
        this.channelUpdatePlugin = (IUpdate) PluginRegistry.getInstance().createPlugin(13);
    }

    public static com.zennerel.sdk.UpdatePlugin getInstance() {
        if (instance == null) {
            synchronized (com.zennerel.sdk.UpdatePlugin.class) {
                if (instance == null) {
                    instance = new com.zennerel.sdk.UpdatePlugin();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(final Activity activity) {
        this.activity = activity;

        activity.runOnUiThread(() -> {
            if (this.channelUpdatePlugin != null) {
                Logger.debug( "Plugin Update --> 调用渠道init");
                this.channelUpdatePlugin.init(activity);
            } else {
                Logger.warn("不支持更新插件");
            }
        });
    }

    @Override
    public void update(final MergeUpdateConfig config) {
        if (this.activity == null) {
            Logger.error("Plugin Update --> Activity is Null , Please Make Sure has init ");
            return;
        }

        // Stops when the config carries no game update, so the channel plugin is never called.
        if (!config.isUpDateGame()) {
            Logger.error("Plugin Update --> Not Game Update Info ");
            return;
        }

        this.activity.runOnUiThread(() -> {
            if (this.channelUpdatePlugin != null) {
                Logger.log( "Plugin Update --> 调用渠道update");
                this.channelUpdatePlugin.update(config);
            }
        });
    }
}
