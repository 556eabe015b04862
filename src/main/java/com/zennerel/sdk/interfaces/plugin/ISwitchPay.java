/*
 * Payment contract with a per-order init, a check for whether init has run, a pay call and a hook
 * that receives forwarded activity results.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.sdk.models.MergePayParams;

public interface ISwitchPay {
    void init(Activity activity, MergePayParams payParams);

    boolean hasInitialized();

    void pay(MergePayParams payParams);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
