package com.share.base;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.sdk.ShareProxy;
import com.zennerel.sdk.interfaces.plugin.IShare;
import com.zennerel.sdk.models.config.MergeShareConfig;

/**
 * Stand-in for a share plugin (type 3, an outside module not in this tree): it hands the text to
 * the system share sheet and reports to the callback MergeSdk.showShare set on ShareProxy.
 */
public class BaseShare implements IShare {
    private Activity activity;

    @Override
    public void init(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(MergeShareConfig shareConfig) {
        if (shareConfig.getUrl() == null || shareConfig.getUrl().isEmpty()) {
            ShareProxy.instance.callback.onFailed(404111, "share url is empty");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareConfig.getTitle())
                .putExtra(Intent.EXTRA_TEXT, shareConfig.getContent() + " " + shareConfig.getUrl());
        activity.startActivity(Intent.createChooser(send, shareConfig.getTitle()));
        ShareProxy.instance.callback.onSuccess();
    }
}
