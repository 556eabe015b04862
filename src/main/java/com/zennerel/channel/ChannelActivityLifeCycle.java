/*
 * Channel hook into the proxy activity lifecycle: every callback logs its name at debug level.
 * Only resume and stop also forward to the BstSDKManager singleton, calling its onResume and
 * onStop. Every other callback only logs, so activity results, permission results, new intents,
 * configuration changes and saved state never reach the channel SDK. The activity argument is
 * never passed on, and the singleton is fetched through getInstance on each call.
 */
package com.zennerel.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.bstsdk.usrcck.BstSDKManager;
import com.zennerel.sdk.channel.ChannelProxyActivityLifeCycle;
import com.zennerel.sdk.utils.Logger;

public class ChannelActivityLifeCycle extends ChannelProxyActivityLifeCycle {

    @Override
    public void onProxyActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only logged; requestCode, resultCode and data are dropped here.
        Logger.debug("700 --> 调用渠道ActivityLifeCycle , onProxyActivityResult");
    }

    @Override
    public void onProxyConfigurationChanged(Activity activity, Configuration newConfig) {
        Logger.debug("700 --> 调用渠道ActivityLifeCycle , onProxyConfigurationChanged");
    }

    @Override
    public void onProxyCreate(Activity activity) {
        Logger.debug("700 --> 调用渠道ActivityLifeCycle , onProxyCreate");
    }

    @Override
    public void onProxyDestroy(Activity activity) {
        Logger.debug("700 --> 调用渠道ActivityLifeCycle , onProxyDestroy");
    }

    @Override
    public void onProxyNewIntent(Activity activity, Intent intent) {
        Logger.debug("700 --> 调用渠道ActivityLifeCycle , onProxyNewIntent");

    }

    @Override
    public void onProxyPause(Activity activity) {
        Logger.debug("700 --> 调用渠道ActivityLifeCycle , onProxyPause");
    }

    @Override
    public void onProxyRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are only logged and are not handed to the channel SDK.
        Logger.debug("700 --> 调用渠道ActivityLifeCycle , onProxyRequestPermissionsResult");
    }

    @Override
    public void onProxyRestart(Activity activity) {
        Logger.debug("700 --> 调用渠道ActivityLifeCycle , onProxyRestart");
    }

    @Override
    public void onProxyRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        Logger.debug("700 --> 调用渠道ActivityLifeCycle , onProxyRestoreInstanceState");
    }

    @Override
    public void onProxyResume(Activity activity) {
        Logger.debug("700 --> 调用渠道ActivityLifeCycle , onProxyResume");
        // Forwarded after logging; together with onProxyStop, these are the only two callbacks
        // that reach the channel SDK.
        BstSDKManager.getInstance().onResume();
    }

    @Override
    public void onProxySaveInstanceState(Activity activity, Bundle outState) {
        Logger.debug("700 --> 调用渠道ActivityLifeCycle , onProxySaveInstanceState");
    }

    @Override
    public void onProxyStart(Activity activity) {
        Logger.debug("700 --> 调用渠道ActivityLifeCycle , onProxyStart");
    }

    @Override
    public void onProxyStop(Activity activity) {
        Logger.debug("700 --> 调用渠道ActivityLifeCycle , onProxyStop");
        // Stop counterpart of the onResume forwarding; the Activity is not passed, only the
        // singleton is told.
        BstSDKManager.getInstance().onStop();
    }

    @Override
    public void onProxyWindowFocusChanged(Activity activity, boolean hasFocus) {
        Logger.debug("700 --> 调用渠道ActivityLifeCycle , onProxyWindowFocusChanged");
    }
}
