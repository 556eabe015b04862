/*
 * Relays each Activity lifecycle event to the matching onProxy method of the
 * ActivityLifeCycleProxy singleton. ApplicationProxy.onProxyCreate registers it, so it sees only
 * activities created after that point.
 */
package com.zennerel.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleProxy implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // savedInstanceState is not passed on; the target receives only the Activity.
        ActivityLifeCycleProxy.getInstance().onProxyCreate(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityLifeCycleProxy.getInstance().onProxyStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifeCycleProxy.getInstance().onProxyResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifeCycleProxy.getInstance().onProxyPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityLifeCycleProxy.getInstance().onProxyStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // outState is forwarded as-is, so anything the target writes into it ends up in the saved
        // instance state.
        ActivityLifeCycleProxy.getInstance().onProxySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityLifeCycleProxy.getInstance().onProxyDestroy(activity);
    }

}
