/*
 * Contract for receiving an activity's lifecycle, window-focus, new-intent, saved-state,
 * activity-result, permission-result and configuration events. Every method takes the Activity the
 * event belongs to, followed by that event's own arguments.
 */
package com.zennerel.sdk.interfaces.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

public interface IActivityLifeCycle {

    void onProxyCreate(Activity activity);

    void onProxyStart(Activity activity);

    void onProxyResume(Activity activity);

    void onProxyWindowFocusChanged(Activity activity, boolean hasFocus);

    void onProxyPause(Activity activity);

    void onProxyStop(Activity activity);

    void onProxyDestroy(Activity activity);

    void onProxyNewIntent(Activity activity, Intent newIntent);

    void onProxyRestart(Activity activity);

    void onProxyRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState);

    void onProxySaveInstanceState(Activity activity, Bundle outState);

    void onProxyActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * permissions and grantResults are parallel arrays, as in Android's own permission result
     * callback.
     */
    void onProxyRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onProxyConfigurationChanged(Activity activity, Configuration newConfig);
}
