package com.update.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zennerel.sdk.interfaces.plugin.IUpdate;
import com.zennerel.sdk.models.config.MergeUpdateConfig;

/**
 * Stand-in for the update plugin (type 13, an outside module not in this tree): it opens the
 * update URL the init data gave in a viewer.
 */
public class BaseUpdate implements IUpdate {
    private Activity activity;

    @Override
    public void init(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void update(MergeUpdateConfig updateConfig) {
        if (activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateConfig.getUpdateUrl())));
        }
    }
}
