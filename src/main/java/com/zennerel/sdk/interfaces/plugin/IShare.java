/*
 * Share plugin contract with an activity-based init and a share call that takes a config.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;

import com.zennerel.sdk.models.config.MergeShareConfig;

public interface IShare {
    void init(Activity activity);

    void share(MergeShareConfig shareConfig);
}
