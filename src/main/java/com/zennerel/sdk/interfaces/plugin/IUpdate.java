/*
 * Update plugin contract with an activity-based init and an update call that takes a config.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;

import com.zennerel.sdk.models.config.MergeUpdateConfig;

public interface IUpdate {
    void init(Activity activity);

    void update(MergeUpdateConfig updateConfig);
}
